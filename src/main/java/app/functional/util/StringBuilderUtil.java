package app.functional.util;

public final class StringBuilderUtil {
    /**
     * appendLong(5, "id=", ";") yields "id=5;". A null prefix throws NullPointerException.
     */
    public static StringBuilder appendLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
}
