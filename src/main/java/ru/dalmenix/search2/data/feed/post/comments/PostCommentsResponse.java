/*
 * Gson target for a page of comments: counter totals plus the items list, with each item pairing a
 * comment and its author.
 */
package ru.dalmenix.search2.data.feed.post.comments;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostCommentsResponse {
    @SerializedName("counter")
    public CommentsCounterResponse counter;

    @SerializedName("items")
    public List<PostCommentData> items;
}
