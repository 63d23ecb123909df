/*
 * Lists the reasons a user can give for deleting a profile, each with a numeric id, a string
 * resource for its label and the token sent to the server. parse maps ids 1 to 8 back to constants
 * and throws IllegalStateException for any other id, so callers reading stored or received ids
 * must handle that.
 */
package ru.dalmenix.structures.enums;

import ru.dalmenix.structures.R;

public enum DeleteProfileReason {

    FOUND(1, R.string.delete_profile_reason_found, "found"),
    PRESENT(2, R.string.delete_profile_reason_have_another_profile, "present"),
    COMEBACK(3, R.string.delete_profile_reason_temp, "comeback"),
    FAIL(4, R.string.delete_profile_reason_not_found, "fail"),
    HATE(5, R.string.delete_profile_reason_not_liked, "hate"),
    INSULT(6, R.string.delete_profile_reason_insult, "insult"),
    INTIMACY(7, R.string.delete_profile_reason_messages, "intimacy"),
    OTHER(8, R.string.delete_profile_reason_another, "other");

    DeleteProfileReason(int id, int stringRes, String serverReason) {
        this.id = id;
        this.stringRes = stringRes;
        this.serverReason = serverReason;
    }

    /**
     * The switch mirrors the ids passed to the constructors, so a new constant needs a matching
     * case here or parse throws for its id.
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
                throw new IllegalStateException("no such type for " + DeleteProfileReason.class.getSimpleName());
        }
    }

    public int getId() {
        return id;
    }

    public int getStringRes() {
        return stringRes;
    }

    public String getServerReason() {
        return serverReason;
    }

    private final int id;
    private final int stringRes;
    private final String serverReason;
}
