package ru.dalmenix.search2.data.feed.post.comments;

import java.util.List;

import json.JsonName;

/**
 * One page of comments together with the counter totals.
 */
public class PostCommentsResponse {
    @JsonName("counter")
    public CommentsCounterResponse counter;

    @JsonName("items")
    public List<PostCommentData> items;
}
