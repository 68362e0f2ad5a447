package d.a.a;

/**
 * Stands where PdfActivity's hidden strings are read. It holds no table and decodes nothing:
 * every call gives null, so PdfActivity stops at its first required extra.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(long key) {
        return null;
    }
}
