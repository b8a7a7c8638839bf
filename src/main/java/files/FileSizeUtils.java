package files;

import java.util.Locale;

public final class FileSizeUtils {
    /**
     * A byte count as a short size text: "512 B", "1.5 KB", "2.0 MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        int unit = (int) (Math.log(size) / Math.log(1024));
        return String.format(Locale.US, "%.1f %cB", size / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }
}
