package ru.dalmenix.search2.activities.feeds.utils

import android.os.Parcel
import android.os.Parcelable
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

/** The like state of one post, as a list screen hands it back to the list that opened it. */
class FeedLikesStatusWithPostId(
    val likesStatus: FeedLikesStatus?,
    val postId: Long
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(FeedLikesStatus::class.java.classLoader),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(likesStatus, flags)
        parcel.writeLong(postId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FeedLikesStatusWithPostId> {
        override fun createFromParcel(parcel: Parcel) = FeedLikesStatusWithPostId(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FeedLikesStatusWithPostId>(size)
    }
}
