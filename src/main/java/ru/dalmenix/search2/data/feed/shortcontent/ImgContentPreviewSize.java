/*
 * Carries the large and small preview dimensions of an image as four ints and flattens them into a
 * Parcel, which is how FeedShortContentObject embeds it.
 */
package ru.dalmenix.search2.data.feed.shortcontent;

import android.os.Parcel;
import android.os.Parcelable;

public class ImgContentPreviewSize implements Parcelable {

    public int widthLg;
    public int heightLg;
    public int widthSm;
    public int heightSm;

    public ImgContentPreviewSize(int widthLg, int heightLg, int widthSm, int heightSm) {
        this.widthLg = widthLg;
        this.heightLg = heightLg;
        this.widthSm = widthSm;
        this.heightSm = heightSm;
    }

    // region Parcelable

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order large width, large height, small width, small height is the wire format. The
        // Parcel constructor reads the same four ints in the same order, and swapping two of them
        // would silently exchange dimensions rather than fail.
        dest.writeInt(widthLg);
        dest.writeInt(heightLg);
        dest.writeInt(widthSm);
        dest.writeInt(heightSm);
    }

    public ImgContentPreviewSize(Parcel in) {
        widthLg = in.readInt();
        heightLg = in.readInt();
        widthSm = in.readInt();
        heightSm = in.readInt();
    }

    public static final Parcelable.Creator<ImgContentPreviewSize> CREATOR = new Parcelable.Creator<ImgContentPreviewSize>() {
        @Override
        public ImgContentPreviewSize createFromParcel(Parcel in) {
            return new ImgContentPreviewSize(in);
        }

        @Override
        public ImgContentPreviewSize[] newArray(int size) {
            return new ImgContentPreviewSize[size];
        }
    };

    // endregion Parcelable
}
