/*
 * Describes one short media item: a preview image, its sizes, a kind, and up to four media links
 * (mp4, gif, webm and a video link). It can be sent as a Parcel. The Parcel field order differs
 * from the constructor's argument order. The Parcel constructor and writeToParcel must therefore
 * stay in step with each other, not with the constructor.
 */
package ru.dalmenix.structures.feed.shortcontent;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedShortContentObject implements Parcelable {

    public String imgPreview;

    public String mp4;

    public String gif;

    public String webm;

    public String utube;

    public ImgContentPreviewSize size;

    public ShortContentType type;

    public FeedShortContentObject(String imgPreview, String mp4, String gif, String webm, ImgContentPreviewSize size, ShortContentType type, String utube) {
        this.imgPreview = imgPreview;
        this.mp4 = mp4;
        this.gif = gif;
        this.webm = webm;
        this.size = size;
        this.type = type;
        this.utube = utube;
    }

    /**
     * Uses the same rule as PostContent: the id is the text after the last slash, or the whole
     * link when there is no slash.
     */
    public String getYoutubeVideoId() {
        if (utube == null) {
            return null;
        }
        int lastSlash = utube.lastIndexOf('/');
        return utube.substring(lastSlash + 1);
    }

    protected FeedShortContentObject(Parcel in) {
        imgPreview = in.readString();
        size = in.readParcelable(ImgContentPreviewSize.class.getClassLoader());
        // The kind travels as its ordinal, so both sides must share the same ShortContentType
        // declaration order. An ordinal outside the array throws ArrayIndexOutOfBoundsException.
        type = ShortContentType.values()[in.readInt()];
        webm = in.readString();
        mp4 = in.readString();
        gif = in.readString();
        utube = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgPreview);
        dest.writeParcelable(size, flags);
        // A null type throws NullPointerException here, so every parcelled object needs a kind.
        dest.writeInt(type.ordinal());
        dest.writeString(webm);
        dest.writeString(mp4);
        dest.writeString(gif);
        dest.writeString(utube);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedShortContentObject> CREATOR = new Creator<FeedShortContentObject>() {
        @Override
        public FeedShortContentObject createFromParcel(Parcel in) {
            return new FeedShortContentObject(in);
        }

        @Override
        public FeedShortContentObject[] newArray(int size) {
            return new FeedShortContentObject[size];
        }
    };
}
