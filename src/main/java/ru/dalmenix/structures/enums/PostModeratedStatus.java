/*
 * Maps a post's moderation state to and from its lowercase server string.
 */
package ru.dalmenix.structures.enums;

public enum PostModeratedStatus {

    MODERATED("moderated"),
    CHECK("check"),
    BLOCKED("blocked");

    private final String status;

    PostModeratedStatus(String status) {
        this.status = status;
    }

    /**
     * Matching is exact and case-sensitive, and any other string throws IllegalStateException. A
     * null argument makes the string switch throw NullPointerException.
     */
    public static PostModeratedStatus parse(String type) {
        switch (type) {
            case "moderated":
                return MODERATED;
            case "check":
                return CHECK;
            case "blocked":
                return BLOCKED;
            default:
                throw new IllegalStateException("no such type");
        }
    }

    public String getStatus() {
        return status;
    }
}
