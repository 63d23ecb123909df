/*
 * Holds one short feed media item (a preview image with its sizes, a content type and alternative
 * video sources) and moves it between Android components through Parcel. Fields are written and
 * read back in one fixed order, so writeToParcel and the Parcel constructor must always be changed
 * together.
 */
package ru.dalmenix.search2.data.feed.shortcontent;

import android.os.Parcel;
import android.os.Parcelable;

import ru.dalmenix.structures.feed.shortcontent.ShortContentType;

public class FeedShortContentObject implements Parcelable {

    public String imgPreview;
    public ImgContentPreviewSize size;
    public ShortContentType type;

    public String webm;
    public String mp4;
    public String gif;
    public String utube;

    public FeedShortContentObject(String imgPreview, String mp4, String gif, String webm, ImgContentPreviewSize size, ShortContentType type, String utube) {
        this.imgPreview = imgPreview;
        this.mp4 = mp4;
        this.gif = gif;
        this.webm = webm;
        this.size = size;
        this.type = type;
        this.utube = utube;
    }

    public String getYoutubeVideoId() {
        if (utube == null) {
            return null;
        }

        // Keeps whatever follows the last slash. For "a/b/xyz" lastIndexOf gives 3 and the result
        // is "xyz". A value with no slash gives -1 + 1 = 0 and comes back whole, and a trailing
        // slash yields an empty string.
        return utube.substring(utube.lastIndexOf('/') + 1);
    }
    // region Parcelable

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgPreview);
        dest.writeParcelable(size, flags);
        // The type travels as its ordinal, so reordering the ShortContentType constants changes
        // how previously written parcels decode.
        dest.writeInt(type.ordinal());
        dest.writeString(webm);
        dest.writeString(mp4);
        dest.writeString(gif);
        dest.writeString(utube);
    }

    public FeedShortContentObject(Parcel in) {
        imgPreview = in.readString();
        size = in.readParcelable(ImgContentPreviewSize.class.getClassLoader());
        type = ShortContentType.values()[in.readInt()];
        webm = in.readString();
        mp4 = in.readString();
        gif = in.readString();
        utube = in.readString();
    }

    public static final Parcelable.Creator<FeedShortContentObject> CREATOR = new Parcelable.Creator<FeedShortContentObject>() {
        @Override
        public FeedShortContentObject createFromParcel(Parcel in) {
            return new FeedShortContentObject(in);
        }

        @Override
        public FeedShortContentObject[] newArray(int size) {
            return new FeedShortContentObject[size];
        }
    };

    // endregion Parcelable
}
