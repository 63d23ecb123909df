/*
 * Appends the string and then the character to the given builder and returns the builder's entire
 * content. The builder is modified in place, so repeated calls accumulate.
 */
package androidx.compose.runtime;

import yads.ax5;

public final class StringBuilderAppender implements ax5 {
    public static String appendAndBuild(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }
}
