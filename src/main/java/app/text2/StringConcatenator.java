package app.text2;

public final class StringConcatenator {
    /**
     * concat("a", 1, "-", 2, "b") gives "a1-2b"; a null prefix throws NullPointerException.
     */
    public static String concat(String prefix, int first, String middle, int second, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first).append(middle).append(second).append(suffix);
        return sb.toString();
    }
}
