/*
 * Joins prefix, count, separator, total and suffix in that order. For example, "Page ", 2, " of ",
 * 9 and "" give "Page 2 of 9".
 */
package app.text3;

public final class StringFormatter {
    public static StringBuilder buildLabel(String prefix, int count, String separator, int total, String suffix) {
        return new StringBuilder(prefix).append(count).append(separator).append(total).append(suffix);
    }
}
