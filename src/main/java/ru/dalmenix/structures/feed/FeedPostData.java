/*
 * Holds one feed post's counters, its moderation and draft state, the viewer's like and dislike
 * marks, its publish time and its post type. All of these are set once by the constructor and kept
 * in public fields.
 */
package ru.dalmenix.structures.feed;

import org.joda.time.DateTime;

import ru.dalmenix.structures.enums.PostModeratedStatus;
import ru.dalmenix.structures.feed.post.PostType;

public class FeedPostData {

    public long id;
    public int interestId;
    public String interest;
    public int totalLikeCount;
    public int totalNolikeCount;
    public int rating;
    public int commentCount;
    public int totalShows;
    public PostModeratedStatus moderated;
    public boolean draft;
    public boolean readMore;
    public boolean isLikedByMe;
    public boolean isDislikedByMe;
    public DateTime putDate;
    public PostType postType;

    /**
     * The id arrives as an int and is widened into the long field. interest is not among the
     * parameters and stays null until it is set directly.
     */
    public FeedPostData(int id,
                        int interestId,
                        int totalLikeCount,
                        int totalNolikeCount,
                        int rating,
                        PostType postType,
                        PostModeratedStatus moderated,
                        boolean draft,
                        int commentCount,
                        DateTime putDate,
                        boolean readMore,
                        boolean isLikedByMe,
                        boolean isDislikedByMe,
                        int totalShows) {

        this.id = id;
        this.interestId = interestId;
        this.totalLikeCount = totalLikeCount;
        this.totalNolikeCount = totalNolikeCount;
        this.rating = rating;
        this.postType = postType;
        this.moderated = moderated;
        this.draft = draft;
        this.commentCount = commentCount;
        this.putDate = putDate;
        this.readMore = readMore;
        this.isLikedByMe = isLikedByMe;
        this.isDislikedByMe = isDislikedByMe;
        this.totalShows = totalShows;
    }
}
