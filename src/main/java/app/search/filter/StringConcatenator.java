/*
 * Joins two strings with +, and a null argument appears as "null".
 */
package app.search.filter;

public final class StringConcatenator {
    public static String concat(String first, String second) {
        return first + second;
    }
}
