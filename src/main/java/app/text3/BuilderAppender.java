/*
 * Appends count and then the delimiter to the caller's builder and returns all of its text,
 * earlier contents included. For example, "ab", 3 and ',' give "ab3,".
 */
package app.text3;

public final class BuilderAppender {
    public static String appendAndGet(StringBuilder builder, int count, char delimiter) {
        builder.append(count);
        builder.append(delimiter);
        return builder.toString();
    }
}
