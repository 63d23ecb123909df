/*
 * Carries a post's like count, dislike count and rating so they can move between Android
 * components as a Parcelable; the class is also marked Serializable. writeToParcel and the Parcel
 * constructor must keep the same three-int order.
 */
package ru.dalmenix.search2.data.feed.likes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FeedLikesPost implements Serializable, Parcelable {
    /**
     * The Android framework uses this to rebuild instances; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<FeedLikesPost> CREATOR = new Creator<FeedLikesPost>() {
        @Override
        public FeedLikesPost createFromParcel(Parcel in) {
            return new FeedLikesPost(in);
        }

        @Override
        public FeedLikesPost[] newArray(int size) {
            return new FeedLikesPost[size];
        }
    };
    public int totalLikeCount;
    public int totalNolikeCount;
    public int rating;

    public FeedLikesPost(int totalLikeCount, int totalNolikeCount, int rating) {
        this.totalLikeCount = totalLikeCount;
        this.totalNolikeCount = totalNolikeCount;
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes likes, then dislikes, then rating. The Parcel constructor reads in that same order,
     * so changing either one means changing the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalLikeCount);
        dest.writeInt(this.totalNolikeCount);
        dest.writeInt(this.rating);
    }

    public FeedLikesPost(Parcel in) {
        this.totalLikeCount = in.readInt();
        this.totalNolikeCount = in.readInt();
        this.rating = in.readInt();
    }
}
