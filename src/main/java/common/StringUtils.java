package common;

public final class StringUtils {
    private StringUtils() {
    }

    /** Starts a builder with the text followed by the separator, ready for the next part. */
    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
