package ru.dalmenix.search2.data;

import java.io.Serializable;

import org.joda.time.DateTime;

import ru.dalmenix.structures.PhotoData;

/**
 * A vote on a photo: who voted, on which photo, and the vote itself. page and position place it
 * in the cached list of the photo's votes.
 */
public class PhotoVoteData implements Serializable {
    public ProfileData profileData = new ProfileData();
    public PhotoData photoData;
    public VoteInfo voteInfo = new VoteInfo();
    public int page;
    public int position;

    /** The rating given (1 a like, 5 a wow) and when. */
    public static class VoteInfo implements Serializable {
        public int rating;
        public DateTime putTime = DateTime.now();
    }
}
