/*
 * Helpers that each return a new StringBuilder holding either one string or three strings joined
 * in the order given.
 */
package app.activityresult;

public final class StringBuilderUtils {

	public static StringBuilder startBuilder(String s) {
		StringBuilder builder = new StringBuilder();
		builder.append(s);
		return builder;
	}

	public static StringBuilder concatBuilder(String a, String b, String c) {
		StringBuilder builder = new StringBuilder(a);
		builder.append(b).append(c);
		return builder;
	}
}
