package ru.dalmenix.search2.data;

import java.io.Serializable;

import ru.dalmenix.search2.data.enums.FriendListType;

/**
 * A profile in one of the friend lists; page and position place it in the cached list.
 */
public class FriendData implements Serializable {
    public ProfileData profileData = new ProfileData();
    public FriendListType listType = FriendListType.AllFriends;
    public int page;
    public int position;
}
