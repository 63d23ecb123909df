/*
 * Parses an online-status name, ignoring letter case, into a platform constant.
 */
package ru.dalmenix.structures.enums;

public enum OnlineStatus {
    Offline, Web, Mobile, Android, Ios;

    /**
     * Null, the literal text "null" and any unrecognised name all yield Offline, while "mobile",
     * "web", "android" and "ios" match in any letter case.
     */
    public static OnlineStatus fromName(String name) {
        if (name == null) {
            return Offline;
        }

        if (name.equalsIgnoreCase("null")) {
            return Offline;
        } else if (name.equalsIgnoreCase("mobile")) {
            return Mobile;
        } else if (name.equalsIgnoreCase("web")) {
            return Web;
        } else if (name.equalsIgnoreCase("android")) {
            return Android;
        } else if (name.equalsIgnoreCase("ios")) {
            return Ios;
        }
        return Offline;
    }
}
