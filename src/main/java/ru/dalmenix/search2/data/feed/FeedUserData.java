package ru.dalmenix.search2.data.feed;

import ru.dalmenix.structures.enums.Gender;

/**
 * The author of a feed post; a gender of Unknown hides the name.
 */
public class FeedUserData {
    public long id;
    public String username;
    public Gender gender;

    public FeedUserData(long id, String username, Gender gender) {
        this.id = id;
        this.username = username;
        this.gender = gender;
    }
}
