/*
 * Pairs a profile with a sympathy type, incoming and outgoing super-vote flags and a page and
 * position.
 */
package ru.dalmenix.search2.data;

import java.io.Serializable;

import ru.dalmenix.search2.data.enums.SympathyType;

public class SympathyData implements Serializable {
    public ProfileData profileData;
    public SympathyType sympathyType;
    public boolean superVoteIn;
    public boolean superVoteOut;
    public int page;
    public int position;

    /**
     * Mutual counts either flag, YouLiked only superVoteIn, YouLike only superVoteOut; a null or
     * other type returns false.
     */
    public boolean isSuperlike() {
        if(sympathyType == null) {
            return false;
        }

        switch (sympathyType) {
            case Mutual: return superVoteOut || superVoteIn;
            case YouLiked: return superVoteIn;
            case YouLike: return superVoteOut;
        }

        return false;
    }
}
