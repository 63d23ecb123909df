/*
 * Holds large and small preview dimensions as four ints. They are parcelled as large width, large
 * height, small width, small height, and the Parcel constructor reads them back in the same
 * sequence.
 */
package ru.dalmenix.structures.feed.shortcontent;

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

    /**
     * The read order must match writeToParcel exactly. Swapping two reads would transpose
     * dimensions with no error, so a 640 by 480 large preview would come back as 480 by 640.
     */
    protected ImgContentPreviewSize(Parcel in) {
        widthLg = in.readInt();
        heightLg = in.readInt();
        widthSm = in.readInt();
        heightSm = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(widthLg);
        dest.writeInt(heightLg);
        dest.writeInt(widthSm);
        dest.writeInt(heightSm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImgContentPreviewSize> CREATOR = new Creator<ImgContentPreviewSize>() {
        @Override
        public ImgContentPreviewSize createFromParcel(Parcel in) {
            return new ImgContentPreviewSize(in);
        }

        @Override
        public ImgContentPreviewSize[] newArray(int size) {
            return new ImgContentPreviewSize[size];
        }
    };
}
