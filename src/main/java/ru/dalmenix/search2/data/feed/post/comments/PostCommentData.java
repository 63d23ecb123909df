/*
 * Pairs a comment with the user who wrote it, read by Gson from the comment and user keys; both
 * types are Serializable.
 */
package ru.dalmenix.search2.data.feed.post.comments;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import ru.dalmenix.structures.feed.post.comments.PostCommentUser;

public class PostCommentData implements Serializable {
    @SerializedName("comment")
    public PostComment comment;

    @SerializedName("user")
    public PostCommentUser user;

    public PostCommentData(PostComment comment, PostCommentUser user) {
        this.comment = comment;
        this.user = user;
    }
}
