/*
 * Holds a post's like count, dislike count and rating as plain ints. It can be passed between
 * Android components by Java serialization or as a Parcel. In a Parcel the three ints are written
 * and read back in one fixed order.
 */
package ru.dalmenix.structures.feed.likes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FeedLikesPost implements Serializable, Parcelable {

    public int totalLikeCount;

    public int totalNolikeCount;

    public int rating;

    public FeedLikesPost(int totalLikeCount, int totalNolikeCount, int rating) {
        this.totalLikeCount = totalLikeCount;
        this.totalNolikeCount = totalNolikeCount;
        this.rating = rating;
    }

    /**
     * Reads the ints in exactly the order writeToParcel writes them. Reordering either side would
     * silently swap the counts rather than fail.
     */
    protected FeedLikesPost(Parcel in) {
        totalLikeCount = in.readInt();
        totalNolikeCount = in.readInt();
        rating = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalLikeCount);
        dest.writeInt(totalNolikeCount);
        dest.writeInt(rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedLikesPost> CREATOR = new Parcelable.Creator<FeedLikesPost>() {
        @Override
        public FeedLikesPost createFromParcel(Parcel in) {
            return new FeedLikesPost(in);
        }

        @Override
        public FeedLikesPost[] newArray(int size) {
            return new FeedLikesPost[size];
        }
    };
}
