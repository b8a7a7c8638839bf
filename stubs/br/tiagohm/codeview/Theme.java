// Stand-in for the code viewer library's theme type; that library isn't served.
package br.tiagohm.codeview;

import java.util.Arrays;
import java.util.List;

public final class Theme {
    /** The themes offered. */
    public static final List<Theme> ALL = Arrays.asList(
            new Theme("Light", "#FFFFFF", "#1E1E1E"),
            new Theme("Dark", "#1E1E1E", "#D4D4D4"),
            new Theme("Solarized", "#FDF6E3", "#586E75"),
            new Theme("Ocean", "#0B2942", "#D6DEEB"));

    public final String name;
    public final String background;
    public final String foreground;

    public Theme(String name, String background, String foreground) {
        this.name = name;
        this.background = background;
        this.foreground = foreground;
    }
}
