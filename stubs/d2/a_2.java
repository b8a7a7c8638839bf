// Stand-in for the code viewer library's language type; that library isn't served.
package d2;

public enum a_2 {
    CPP("cpp");

    /** The language's name in the rendered page's markup. */
    public final String name;

    a_2(String name) {
        this.name = name;
    }
}
