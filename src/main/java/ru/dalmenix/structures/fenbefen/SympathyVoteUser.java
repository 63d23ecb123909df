/*
 * Holds one user entry for sympathy voting, built through two factories that differ only in how
 * isAdUser is set, and can copy its profile fields into a ProfileData.
 */
package ru.dalmenix.structures.fenbefen;

import ru.dalmenix.structures.Avatar;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Country;
import ru.dalmenix.structures.enums.Gender;

public class SympathyVoteUser {
    public long id;
    public String username;
    public int age;
    public Gender gender;
    public Avatar avatar;
    public String city;
    public Country country;
    public Boolean isAdUser;

    private SympathyVoteUser(long id, String username, int age, Gender gender, Avatar avatar, String city, Country country, Boolean isAdUser) {
        this.id = id;
        this.username = username;
        this.age = age;
        this.gender = gender;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.isAdUser = isAdUser;
    }

    /**
     * Takes isAdUser straight from the caller, so as a Boolean it may also be null.
     */
    public static SympathyVoteUser forSearch(long id, String username, int age, Gender gender, Avatar avatar, String city, Country country, Boolean isAdUser) {
        return new SympathyVoteUser(id, username, age, gender, avatar, city, country, isAdUser);
    }

    /**
     * Fixes isAdUser to false, e.g. forYouLiked(5, "a", 20, g, av, "c", co) yields an entry whose
     * isAdUser is false.
     */
    public static SympathyVoteUser forYouLiked(long id, String username, int age, Gender gender, Avatar avatar, String city, Country country) {
        return new SympathyVoteUser(id, username, age, gender, avatar, city, country, false);
    }

    /**
     * Copies id to ProfileData.id and name, avatar, gender, age, country and city into
     * data.profileInfo, while isAdUser is not carried over. It relies on a new ProfileData already
     * having a non-null profileInfo, otherwise the first nested assignment throws.
     */
    public ProfileData toProfileData() {
        ProfileData data = new ProfileData();
        data.id = id;
        data.profileInfo.name = username;
        data.profileInfo.avatar = avatar;
        data.profileInfo.gender = gender;
        data.profileInfo.age = age;
        data.profileInfo.country = country;
        data.profileInfo.city = city;
        return data;
    }

    @Override
    public String toString() {
        return "SympathyVoteUser{" +
                "id=" + id +
                ", username='" + username + '\'' +
                ", age=" + age +
                ", gender=" + gender +
                ", avatar=" + avatar +
                ", city='" + city + '\'' +
                ", country=" + country +
                ", isAdUser=" + isAdUser +
                '}';
    }
}
