/*
 * Pairs the current user's like and dislike flags with the post's counters for passing through a
 * Parcel. Both flags are flattened to bytes, and the FeedLikesPost is nested as a Parcelable.
 * Writing and reading must follow the same order: liked, disliked, then post.
 */
package ru.dalmenix.search2.data.feed.likes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FeedLikesStatus implements Serializable, Parcelable {
    public static final Creator<FeedLikesStatus> CREATOR = new Creator<FeedLikesStatus>() {
        @Override
        public FeedLikesStatus createFromParcel(Parcel in) {
            return new FeedLikesStatus(in);
        }

        @Override
        public FeedLikesStatus[] newArray(int size) {
            return new FeedLikesStatus[size];
        }
    };
    public boolean isLikedByMe;
    public boolean isDislikedByMe;
    public FeedLikesPost post;

    public FeedLikesStatus(boolean isLikedByMe, boolean isDislikedByMe, FeedLikesPost post) {
        this.isLikedByMe = isLikedByMe;
        this.isDislikedByMe = isDislikedByMe;
        this.post = post;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a byte of 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.isLikedByMe ? 1 : 0));
        dest.writeByte((byte) (this.isDislikedByMe ? 1 : 0));
        // Records the post's class with its data, which is why the reader supplies FeedLikesPost's
        // class loader; a null post comes back as null.
        dest.writeParcelable(this.post, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    public FeedLikesStatus(Parcel in) {
        this.isLikedByMe = in.readByte() != 0;
        this.isDislikedByMe = in.readByte() != 0;
        this.post = in.readParcelable(FeedLikesPost.class.getClassLoader());
    }
}
