/*
 * Parcelable carrying a post id and its like status. The CREATOR reads fields in the order
 * writeToParcel writes them, the long first and then the status.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable
import ru.dalmenix.search2.data.feed.likes.FeedLikesPost
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

class LikeStateParcelable(val postId: Long, val likesStatus: FeedLikesStatus) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(postId)
        dest.writeParcelable(likesStatus, flags)
    }

    companion object {
        @JvmField
        val CREATOR = LikeStateCreator()
    }

    class LikeStateCreator : Parcelable.Creator<LikeStateParcelable> {
        override fun createFromParcel(source: Parcel): LikeStateParcelable {
            // When the parcel yields a null status, a status with both flags false and zero counts
            // is used instead.
            return LikeStateParcelable(
                source.readLong(),
                source.readParcelable(FeedLikesStatus::class.java.classLoader)
                    ?: FeedLikesStatus(false, false, FeedLikesPost(0, 0, 0)),
            )
        }

        override fun newArray(size: Int): Array<LikeStateParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
