package ru.dalmenix.search2.data.feed;

import ru.dalmenix.structures.enums.Gender;

/**
 * The author of a feed post as the feed lists show it: id, login, gender and avatar.
 */
public class FeedUserData {
    public long id;
    public String username;
    public Gender gender;
    public String avatarUrl;

    public FeedUserData(long id, String username, Gender gender) {
        this(id, username, gender, null);
    }

    public FeedUserData(long id, String username, Gender gender, String avatarUrl) {
        this.id = id;
        this.username = username;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
    }
}
