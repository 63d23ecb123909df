package ru.dalmenix.search2.data;

import java.io.Serializable;

/**
 * A dialog in the dialog list: the companion's profile and the number of messages. page and
 * position place it in the cached list.
 */
public class DialogData implements Serializable {
    public ProfileData profileData = new ProfileData();
    public int messagesCount;
    public int page;
    public int position;
}
