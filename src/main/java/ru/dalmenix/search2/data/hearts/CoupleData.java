package ru.dalmenix.search2.data.hearts;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * A couple of the hearts list: the user who sent the heart, the one who got it, and when. A user
 * is null when the reply did not list it.
 */
public class CoupleData implements Serializable {

    public final CoupleUser fromUser;
    public final CoupleUser toUser;
    public final DateTime putDate;

    public CoupleData(CoupleUser fromUser, CoupleUser toUser, DateTime putDate) {
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.putDate = putDate;
    }
}
