/*
 * Lists the reasons a user can give for deleting a profile. Each reason ties together a numeric
 * id, an Android string resource for display and a lowercase token. parse turns a stored id back
 * into its constant, and the getters expose the three values.
 */
package ru.dalmenix.search2.data.enums;

import mint.dating.R;

public enum DeleteProfileReason {
    FOUND(1, R.string.delete_profile_reason_found, "found"),
    PRESENT(2, R.string.delete_profile_reason_have_another_profile, "present"),
    COMEBACK(3, R.string.delete_profile_reason_temp, "comeback"),
    FAIL(4, R.string.delete_profile_reason_not_found, "fail"),
    HATE(5, R.string.delete_profile_reason_not_liked, "hate"),
    INSULT(6, R.string.delete_profile_reason_insult, "insult"),
    INTIMACY(7, R.string.delete_profile_reason_messages, "intimacy"),
    OTHER(8, R.string.delete_profile_reason_another, "other");

    /**
     * parse matches on this value rather than on ordinal, so reordering the constants leaves each
     * id unchanged.
     */
    private final int id;
    private final int stringRes;
    /**
     * Lowercase token per reason, returned unchanged by getServerReason.
     */
    private final String serverReason;

    DeleteProfileReason(int id, int stringRes, String serverReason) {
        this.id = id;
        this.stringRes = stringRes;
        this.serverReason = serverReason;
    }

    /**
     * Maps 1 to 8 onto their constants. Any other id, including 0 or a negative value, throws
     * IllegalStateException instead of returning null, so callers with unchecked input need to
     * handle that exception.
     */
    public static DeleteProfileReason parse(int id) {
        switch (id) {
            case 1:
                return FOUND;
            case 2:
                return PRESENT;
            case 3:
                return COMEBACK;
            case 4:
                return FAIL;
            case 5:
                return HATE;
            case 6:
                return INSULT;
            case 7:
                return INTIMACY;
            case 8:
                return OTHER;
            default:
                throw new IllegalStateException("no such type for DeleteProfileReason");
        }
    }

    public int getId() {
        return id;
    }

    public String getServerReason() {
        return serverReason;
    }

    public int getStringRes() {
        return stringRes;
    }
}
