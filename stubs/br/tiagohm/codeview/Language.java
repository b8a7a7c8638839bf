// Stand-in for the code viewer library's language type; that library isn't served.
package br.tiagohm.codeview;

public enum Language {
    CPP("cpp");

    /** The language's name in the rendered page's markup. */
    public final String name;

    Language(String name) {
        this.name = name;
    }
}
