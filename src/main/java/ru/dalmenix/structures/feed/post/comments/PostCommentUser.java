/*
 * Holds the profile shown for a comment author. Gson fills the fields from JSON, using the
 * serialized names as keys and a custom adapter for each of gender, avatar, country, online status
 * and last visit time. fromProfileData builds the same object from an already loaded profile
 * instead. Implementing Serializable lets the whole object be passed along as is.
 */
package ru.dalmenix.structures.feed.post.comments;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;

import ru.dalmenix.structures.Avatar;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.structures.enums.OnlineStatus;
import ru.dalmenix.structures.feed.typeadapters.AvatarAdapter;
import ru.dalmenix.search2.data.feed.typeadapters.CountryAdapter;
import ru.dalmenix.search2.data.feed.typeadapters.DateTimeAdapter;
import ru.dalmenix.structures.feed.typeadapters.GenderAdapter;
import ru.dalmenix.structures.feed.typeadapters.OnlineStatusAdapter;

public class PostCommentUser implements Serializable {

    @SerializedName("id")
    public long id;

    /**
     * The JSON key is "username" although the field is name. Renaming the field keeps parsing
     * working, but changing the annotation breaks it.
     */
    @SerializedName("username")
    public String name;

    @SerializedName("age")
    public int age;

    /**
     * From here on, the named adapter classes, not Gson's defaults, decide how each raw JSON value
     * becomes the typed field.
     */
    @JsonAdapter(GenderAdapter.class)
    @SerializedName("sex")
    public Gender gender;

    @JsonAdapter(AvatarAdapter.class)
    @SerializedName(value = "avatar_url")
    public Avatar avatar;

    @SerializedName("city")
    public String city;

    /**
     * The JSON key is "country_id", and CountryAdapter turns that value into a Country.
     */
    @JsonAdapter(CountryAdapter.class)
    @SerializedName("country_id")
    public Country country;

    @JsonAdapter(OnlineStatusAdapter.class)
    @SerializedName("online_status")
    public OnlineStatus onlineStatus;

    @JsonAdapter(DateTimeAdapter.class)
    @SerializedName("last_visit_time")
    public DateTime lastVisitTime;


    public PostCommentUser(
            long id,
            String name,
            int age,
            Gender gender,
            Avatar avatar,
            String city,
            Country country,
            OnlineStatus onlineStatus,
            DateTime lastVisitTime
    ) {
        this.id = id;
        this.name = name;
        this.age = age;
        this.gender = gender;
        this.avatar = avatar;
        this.city = city;
        this.country = country;
        this.onlineStatus = onlineStatus;
        this.lastVisitTime = lastVisitTime;
    }

    /**
     * Takes id from profileData and every other field from profileData.profileInfo. Both must be
     * non-null, or this throws NullPointerException.
     */
    public static PostCommentUser fromProfileData(ProfileData profileData) {
        return new PostCommentUser(
                profileData.id,
                profileData.profileInfo.name,
                profileData.profileInfo.age,
                profileData.profileInfo.gender,
                profileData.profileInfo.avatar,
                profileData.profileInfo.city,
                profileData.profileInfo.country,
                profileData.profileInfo.onlineStatus,
                profileData.profileInfo.lastVisitTime
        );
    }
}
