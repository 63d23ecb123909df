/*
 * Holds one block of a post's content. Which fields are set depends on the factory used: text, an
 * image URL, a video URL with a preview image, or a short-content object for GIFs. The type is
 * passed in separately, so nothing checks that it matches the fields that were filled.
 */
package ru.dalmenix.search2.data.feed.post;

import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject;
import ru.dalmenix.structures.feed.post.PostContentType;

public class PostContent {
    public long id;

    public PostContentType type;

    public String text;
    public String img;
    public String utube;
    public FeedShortContentObject contentObject;

    /**
     * Private, so instances come only from the factories, and each factory leaves its unused
     * fields null.
     */
    private PostContent(long id, PostContentType type, String text, String img, String utube, FeedShortContentObject object) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.img = img;
        this.utube = utube;
        this.contentObject = object;
    }

    public static PostContent forGif(long id, PostContentType type, FeedShortContentObject object) {
        return new PostContent(id, type, null, null, null, object);
    }

    public static PostContent forImage(long id, PostContentType type, String img) {
        return new PostContent(id, type, null, img, null, null);
    }

    public static PostContent forText(long id, PostContentType type, String text) {
        return new PostContent(id, type, text, null, null, null);
    }

    /**
     * The video URL is stored in utube, and img keeps the preview image.
     */
    public static PostContent forVideo(long id, PostContentType type, String url, String img) {
        return new PostContent(id, type, null, img, url, null);
    }


    /**
     * Returns whatever follows the last slash, so "a/b/xyz" yields "xyz". A string with no slash
     * is returned whole, because lastIndexOf gives -1 and substring starts at 0. A trailing slash
     * yields an empty string.
     */
    public String getYoutubeVideoId() {
        if (utube == null) {
            return null;
        }
        return utube.substring(utube.lastIndexOf('/') + 1);
    }
}
