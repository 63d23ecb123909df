/*
 * Lists the three short media kinds with their wire strings. parse maps a string back to a
 * constant, and toString returns the string.
 */
package ru.dalmenix.structures.feed.shortcontent;

public enum ShortContentType {

    /**
     * Declaration order fixes each constant's ordinal used when FeedShortContentObject is
     * parcelled. Reordering the constants changes how parcelled kinds decode.
     */
    PHOTO("photo"),

    VIDEO("video"),

    GIF("gif");

    private final String type;

    ShortContentType(String type) {
        this.type = type;
    }

    /**
     * Unlike PostContentType, there is no text kind here, so "text" throws IllegalStateException.
     */
    static public ShortContentType parse(String type) {
        switch (type) {
            case "photo":
                return PHOTO;
            case "video":
                return VIDEO;
            case "gif":
                return GIF;
            default:
                throw new IllegalStateException("no such type for " + ShortContentType.class.getSimpleName());
        }
    }

    @Override
    public String toString() {
        return type;
    }
}
