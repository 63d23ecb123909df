package app.search.filter;

public final class IntPairFormatter {
    /**
     * Builds prefix, i, suffix, i2. For example, (1, 5, "from ", " to ") gives "from 1 to 5".
     */
    public static String formatIntPair(int i, int i2, String prefix, String suffix) {
        String result = new StringBuilder(prefix).append(i).append(suffix).append(i2).toString();
        return result;
    }
}
