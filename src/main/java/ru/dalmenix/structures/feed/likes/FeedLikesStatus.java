/*
 * Pairs two "by me" flags with the post's counts held in a FeedLikesPost. It parcels them as two
 * bytes followed by the nested parcelable, and reads them back in the same order.
 */
package ru.dalmenix.structures.feed.likes;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FeedLikesStatus implements Serializable, Parcelable {

    public boolean isLikedByMe;

    public boolean isDislikedByMe;

    public FeedLikesPost post;

    public FeedLikesStatus(boolean isLikedByMe, boolean isDislikedByMe, FeedLikesPost post) {
        this.isLikedByMe = isLikedByMe;
        this.isDislikedByMe = isDislikedByMe;
        this.post = post;
    }

    protected FeedLikesStatus(Parcel in) {
        // Each boolean travels as one byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        isLikedByMe = in.readByte() != 0;
        isDislikedByMe = in.readByte() != 0;
        // The nested post is read after both flags, with its own class loader, to match the write
        // order. A null post written by writeParcelable reads back as null.
        post = in.readParcelable(FeedLikesPost.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isLikedByMe ? 1 : 0));
        dest.writeByte((byte) (isDislikedByMe ? 1 : 0));
        dest.writeParcelable(post, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
}
