package ru.dalmenix.search2.data.feed.shortcontent;

import java.util.List;

/**
 * What the feed list shows of a post: its text lines, and the media preview when it has one
 * (content stays null for a text-only post).
 */
public class FeedShortContent {
    public List<String> bodyText;
    public FeedShortContentObject content;

    public FeedShortContent(List<String> bodyText, FeedShortContentObject content) {
        this.bodyText = bodyText;
        this.content = content;
    }

    public FeedShortContent(List<String> bodyText) {
        this(bodyText, null);
    }
}
