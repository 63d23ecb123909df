/*
 * Names the two post visibilities, each with an int code and a string form. parse reads the
 * string, toString gives it back, and getIntType exposes the int.
 */
package ru.dalmenix.structures.feed.post;

public enum PostType {
    PUBLIC(0, "public"),
    PRIVATE(1, "private");

    private final int intType;
    private final String type;

    PostType(int intType, String type) {
        this.intType = intType;
        this.type = type;
    }

    /**
     * Any string other than the two exact names throws IllegalStateException, and null throws
     * NullPointerException. There is no lookup by the int code.
     */
    public static PostType parse(String type) {
        switch (type) {
            case "public":
                return PUBLIC;
            case "private":
                return PRIVATE;
            default:
                throw new IllegalStateException("no such type for " + PostType.class.getSimpleName());
        }
    }

    @Override
    public String toString() {
        return type;
    }

    public int getIntType() {
        return intType;
    }
}
