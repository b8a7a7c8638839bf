package models;

import java.io.File;

// A converted PDF as the list shows it
public class PdfFileItem {
    public final String path;
    public final String size;
    public final String lastModified;
    public final File file;

    public PdfFileItem(String path, String size, String lastModified, File file) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
        this.file = file;
    }
}
