package ru.dalmenix.search2.data;

import java.io.Serializable;

import org.joda.time.DateTime;

import ru.dalmenix.search2.data.enums.GuestListType;

/**
 * A visit in one of the guest lists: who came (or whom the user visited) and when; invisible
 * marks a visit made in invisible mode. page and position place it in the cached list.
 */
public class GuestData implements Serializable {
    public ProfileData profileData = new ProfileData();
    public GuestListType listType = GuestListType.In;
    public DateTime guestTime = DateTime.now();
    public boolean invisible;
    public int page;
    public int position;
    /** Set for a visit shown through the VelsaVik service. */
    public boolean isVelsaVik;
}
