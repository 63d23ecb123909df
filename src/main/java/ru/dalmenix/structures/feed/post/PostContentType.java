/*
 * Lists the four post content kinds, each with its wire string. parse maps a string back to a
 * constant, and toString and getType both return the string.
 */
package ru.dalmenix.structures.feed.post;

public enum PostContentType {
    TEXT("text"),
    PHOTO("photo"),
    VIDEO("video"),
    GIF("gif");

    private final String type;

    PostContentType(String type) {
        this.type = type;
    }

    /**
     * Matching is exact and case sensitive. An unknown string throws IllegalStateException, and a
     * null one throws NullPointerException from the switch.
     */
    public static PostContentType parse(String type) {
        switch (type) {
            case "text":
                return TEXT;
            case "photo":
                return PHOTO;
            case "video":
                return VIDEO;
            case "gif":
                return GIF;
            default:
                throw new IllegalStateException("no such type for " + PostContentType.class.getSimpleName());
        }
    }

    @Override
    public String toString() {
        return type;
    }

    public String getType() {
        return type;
    }
}
