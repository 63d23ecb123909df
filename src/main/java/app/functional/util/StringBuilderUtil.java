package app.functional.util;

public final class StringBuilderUtil {
    /**
     * appendLong(5, "id=", ";") yields "id=5;". A null str throws NullPointerException.
     */
    public static StringBuilder appendLong(long j, String str, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }
}
