// Stand-in for the code viewer library's theme type; that library isn't served.
package d2;

import java.util.Arrays;
import java.util.List;

public final class b_2 {
    /** The themes offered. */
    public static final List<b_2> c = Arrays.asList(
            new b_2("Light", "#FFFFFF", "#1E1E1E"),
            new b_2("Dark", "#1E1E1E", "#D4D4D4"),
            new b_2("Solarized", "#FDF6E3", "#586E75"),
            new b_2("Ocean", "#0B2942", "#D6DEEB"));

    public final String name;
    public final String background;
    public final String foreground;

    public b_2(String name, String background, String foreground) {
        this.name = name;
        this.background = background;
        this.foreground = foreground;
    }
}
