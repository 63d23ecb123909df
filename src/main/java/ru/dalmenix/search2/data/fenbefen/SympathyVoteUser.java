/*
 * Describes a user returned by sympathy operations and offers two factories: one with full profile
 * details, one for the liked list with those details absent. Instances are used as values. copy
 * builds a new object from chosen overrides and carries the two super-vote flags across.
 * toProfileData maps the basic fields onto a ProfileData for code that works with that type.
 */
package ru.dalmenix.search2.data.fenbefen;

import java.util.List;

import ru.dalmenix.structures.Avatar;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.structures.enums.Gender;

/**
 * Информация о пользователе в ответ на операции с симпатиями
 */
public class SympathyVoteUser {
    public long id;

    // Имя пользователя
    public String username;
    // Возраст
    public int age;
    // Пол
    public Gender gender;
    // Аватар
    public Avatar avatar;
    // Город
    public String city;
    // Страна
    public Country country;
    // Является пользователем с рекламой
    public Boolean isAdUser;

    public ProfileData.ProfileInfo profileInfo;
    public List<String> photos;

    /**
     * The super-vote flags are not constructor parameters; they start false, are set directly on
     * the object and are preserved by copy.
     */
    public boolean superVoteIn;
    public boolean superVoteOut;

    private SympathyVoteUser(long id, String username, int age, Gender gender, Avatar avatar, String city,
                             Country country, Boolean isAdUser, ProfileData.ProfileInfo profileInfo, List<String> photos) {
        this.id = id;
        this.username = username;
        this.age = age;
        this.gender = gender;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.isAdUser = isAdUser;
        this.profileInfo = profileInfo;
        this.photos = photos;
    }

    public static SympathyVoteUser forSearch(long id, String username, int age, Gender gender, Avatar avatar, String city, Country country, Boolean isAdUser, ProfileData.ProfileInfo profileInfo, List<String> photos) {
        return new SympathyVoteUser(id, username, age, gender, avatar, city, country, isAdUser, profileInfo, photos);
    }

    /**
     * Users from the liked list never carry the ad flag, profile details or photos.
     */
    public static SympathyVoteUser forYouLiked(long id, String username, int age, Gender gender, Avatar avatar, String city, Country country) {
        return new SympathyVoteUser(id, username, age, gender, avatar, city, country, false, null, null);
    }

    /**
     * Shortcut that replaces only profileInfo and photos; every other argument is null, which
     * keeps the current value.
     */
    public SympathyVoteUser copy(ProfileData.ProfileInfo profileInfo, List<String> photos) {
        return copy(null, null, null, null, null, null, null, null, profileInfo, photos);
    }

    public SympathyVoteUser copy(Long id,
                                 String username,
                                 Integer age,
                                 Gender gender,
                                 Avatar avatar,
                                 String city,
                                 Country country,
                                 Boolean isAdUser,
                                 ProfileData.ProfileInfo profileInfo,
                                 List<String> photos) {
        // Each null argument falls back to this object's field, so copy can change a field but can
        // never clear it to null. For example, copy(null, "x", 30, null, ...) keeps the id and
        // replaces username and age. The boxed Long and Integer parameters make "not given"
        // expressible for the primitive fields.
        SympathyVoteUser copy = new SympathyVoteUser(
                id != null ? id : this.id,
                username != null ? username : this.username,
                age != null ? age : this.age,
                gender != null ? gender : this.gender,
                avatar != null ? avatar : this.avatar,
                city != null ? city : this.city,
                country != null ? country : this.country,
                isAdUser != null ? isAdUser : this.isAdUser,
                profileInfo != null ? profileInfo : this.profileInfo,
                photos != null ? photos : this.photos);

        // The constructor does not take these flags, so they are copied by hand; without these
        // lines a copy would lose its superlike state.
        copy.superVoteIn = this.superVoteIn;
        copy.superVoteOut = this.superVoteOut;

        return copy;
    }

    /**
     * True when a super vote exists in either direction.
     */
    public boolean isSuperlike() {
        return superVoteIn || superVoteOut;
    }

    public ProfileData toProfileData() {
        // Only name, avatar, gender, age, country and city go into the nested profileInfo.
        // isAdUser, photos, the super-vote flags and this object's own profileInfo are not carried
        // over.
        ProfileData profileData = new ProfileData();
        profileData.id = id;
        profileData.profileInfo.name = username;
        profileData.profileInfo.avatar = avatar;
        profileData.profileInfo.gender = gender;
        profileData.profileInfo.age = age;
        profileData.profileInfo.country = country;
        profileData.profileInfo.city = city;
        return profileData;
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
                ", profileInfo=" + profileInfo +
                ", photos=" + photos +
                '}';
    }
}
