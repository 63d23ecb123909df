package ru.dalmenix.structures;

import java.io.Serializable;

import org.joda.time.DateTime;

import ru.dalmenix.search2.data.ProfileData;

/**
 * A comment on a photo: who wrote it (profileData), on which photo (photoData), and what was
 * written (photoCommentInfo, stored serialized). page and position place it in the cached list
 * of the photo's comments.
 */
public class PhotoCommentData implements Serializable {
    public int page;
    public int position;
    public long id;
    public ProfileData profileData = new ProfileData();
    public PhotoData photoData = new PhotoData();
    public PhotoCommentInfo photoCommentInfo = new PhotoCommentInfo();

    /** The comment's text and when it was written. */
    public static class PhotoCommentInfo implements Serializable {
        public String text = "";
        public DateTime putDate = DateTime.now();
    }
}
