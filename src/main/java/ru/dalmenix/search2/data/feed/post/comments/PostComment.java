/*
 * Serializable comment record that Gson fills from the id, putdate and text keys. putdate is
 * parsed into a Joda DateTime by a custom adapter.
 */
package ru.dalmenix.search2.data.feed.post.comments;

import java.io.Serializable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import ru.dalmenix.search2.data.TaborCommentString;
import ru.dalmenix.search2.data.feed.typeadapters.DateTimeAdapter;

public class PostComment implements Serializable {
    @SerializedName("id")
    public long id;

    @JsonAdapter(DateTimeAdapter.class)
    @SerializedName("putdate")
    public DateTime putDate;

    @SerializedName("text")
    public String text;

    public PostComment(long id, DateTime putDate, String text) {
        this.id = id;
        this.putDate = putDate;
        this.text = text;
    }

    /**
     * Builds a new TaborCommentString from the raw text on every call rather than caching it; text
     * may be null if the JSON lacked it.
     */
    public TaborCommentString getTaborCommentString() {
        return new TaborCommentString(text);
    }
}
