package ru.dalmenix.search2.data.hearts;

import java.io.Serializable;

import ru.dalmenix.structures.Avatar;
import ru.dalmenix.structures.enums.Gender;

/**
 * One user of a couple in the hearts list, as the "users" array of GetCouplesCommand gives it.
 */
public class CoupleUser implements Serializable {

    public final long id;
    public final String name;
    public final Avatar avatar;
    public final Gender gender;

    public CoupleUser(long id, String name, Avatar avatar, Gender gender) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
    }
}
