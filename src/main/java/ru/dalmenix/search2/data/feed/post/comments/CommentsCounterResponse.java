package ru.dalmenix.search2.data.feed.post.comments;

import json.JsonName;

/**
 * Comment totals: the overall count and the number of pages.
 */
public class CommentsCounterResponse {
    @JsonName("count")
    public int count;

    @JsonName("page_count")
    public int pageCount;
}
