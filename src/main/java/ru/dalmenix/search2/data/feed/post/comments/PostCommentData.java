package ru.dalmenix.search2.data.feed.post.comments;

import java.io.Serializable;

import json.JsonName;

/**
 * One comment paired with the user shown with it.
 */
public class PostCommentData implements Serializable {
    @JsonName("comment")
    public PostComment comment;

    @JsonName("user")
    public PostCommentUser user;

    public PostCommentData(PostComment comment, PostCommentUser user) {
        this.comment = comment;
        this.user = user;
    }
}
