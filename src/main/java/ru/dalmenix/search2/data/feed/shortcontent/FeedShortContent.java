package ru.dalmenix.search2.data.feed.shortcontent;

import java.util.List;

/**
 * The short form of a post in a feed list: its text lines and, when the post has media, the
 * preview object.
 */
public class FeedShortContent {
    public List<String> bodyText;
    public FeedShortContentObject content;

    public FeedShortContent(List<String> bodyText) {
        this(bodyText, null);
    }

    public FeedShortContent(List<String> bodyText, FeedShortContentObject content) {
        this.bodyText = bodyText;
        this.content = content;
    }
}
