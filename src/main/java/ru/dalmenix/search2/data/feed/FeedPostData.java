/*
 * Plain mutable holder for one feed post's counters, user reaction flags, moderation state and
 * timestamp. Every field is public, and all fields except interest are set once by the
 * constructor.
 */
package ru.dalmenix.search2.data.feed;

import org.joda.time.DateTime;

import ru.dalmenix.structures.enums.PostModeratedStatus;
import ru.dalmenix.structures.feed.post.PostType;

public class FeedPostData {
    public long id;
    public int interestId;
    public int totalLikeCount;
    /**
     * totalShows is the last constructor parameter even though it sits fourth among the fields, so
     * positional callers must follow the parameter order, not the field order.
     */
    public int totalShows;
    public int totalNolikeCount;
    public int rating;
    public PostType postType;
    public PostModeratedStatus moderated;
    public boolean draft;
    public int commentCount;
    public DateTime putDate;
    public boolean readMore;
    public boolean isLikedByMe;
    public boolean isDislikedByMe;
    /**
     * Not a constructor parameter, so it stays null until it is assigned directly.
     */
    public String interest;

    /**
     * id arrives as an int and is widened into the long field, so ids outside int range cannot be
     * passed through this constructor.
     */
    public FeedPostData(int id, int interestId, int totalLikeCount, int totalNolikeCount, int rating, PostType postType, PostModeratedStatus moderated, boolean draft, int commentCount, DateTime putDate, boolean readMore, boolean isLikedByMe, boolean isDislikedByMe, int totalShows) {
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
