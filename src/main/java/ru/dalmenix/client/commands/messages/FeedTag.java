/*
 * Holds the post id of a feed tag. Both "[feed#123]" and "feed#123" parse to 123, and toTag
 * rebuilds "feed#123" without the brackets.
 */
package ru.dalmenix.client.commands.messages;

import java.util.Locale;

public final class FeedTag {
    public int post_id;

    FeedTag() {}

    public FeedTag(String text) {
        if(text.length() >= 2 && text.startsWith("[") && text.endsWith("]"))
            text = text.substring(1, text.length() - 1);
        String[] p = text.split("#");
        // A missing or non-numeric id becomes 0.
        post_id = p.length > 1 ? safeInt(p[1]) : 0;
    }

    String toTag() {
        return String.format(Locale.getDefault(), "feed#%d", post_id);
    }

    private int safeInt(String s) {
        int result = 0;
        try {
            result = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
