package app.search.filter;

public final class IntPairFormatter {
    /**
     * Builds prefix, first, suffix, second. For example, (1, 5, "from ", " to ") gives "from 1 to 5".
     */
    public static String formatIntPair(int first, int second, String prefix, String suffix) {
        return new StringBuilder(prefix).append(first).append(suffix).append(second).toString();
    }
}
