/*
 * Describes one block of post content: text, image, GIF or video. Each kind has its own factory
 * that fills only the fields that kind uses and leaves the rest null. The private constructor
 * forces creation through these factories. The type is passed in separately and is not checked
 * against the factory used.
 */
package ru.dalmenix.structures.feed.post;

import ru.dalmenix.structures.feed.shortcontent.FeedShortContentObject;

public class PostContent {

    public long id;

    public PostContentType type;

    public String text;

    public String img;

    public String utube;

    public FeedShortContentObject contentObject;

    private PostContent(long id, PostContentType type, String text, String img, String utube, FeedShortContentObject contentObject) {
        this.id = id;
        this.type = type;
        this.text = text;
        this.img = img;
        this.utube = utube;
        this.contentObject = contentObject;
    }

    /**
     * Takes everything after the last slash of the link as the id, so "a/b/xyz" gives "xyz". With
     * no slash the whole string comes back, and a trailing slash gives an empty string.
     */
    public String getYoutubeVideoId() {
        if (utube == null) {
            return null;
        }
        int lastSlash = utube.lastIndexOf('/');
        return utube.substring(lastSlash + 1);
    }

    public static PostContent forText(long id, PostContentType type, String text) {
        return new PostContent(id, type, text, null, null, null);
    }

    public static PostContent forImage(long id, PostContentType type, String img) {
        return new PostContent(id, type, null, img, null, null);
    }

    public static PostContent forGif(long id, PostContentType type, FeedShortContentObject contentObject) {
        return new PostContent(id, type, null, null, null, contentObject);
    }

    /**
     * Video content keeps an image alongside the link, so img is set here as well as utube.
     */
    public static PostContent forVideo(long id, PostContentType type, String utube, String img) {
        return new PostContent(id, type, null, img, utube, null);
    }
}
