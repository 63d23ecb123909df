/*
 * Carries an author's posting statistics for the feed: overall post rating, public, private and
 * favourite totals, declined and complained post counts, a correct percentage and the posts left
 * today.
 */
package ru.dalmenix.structures.feed;

public class FeedAuthorInfoData {

    public double ratingPostsAll;
    public int totalPostsPublic;
    public int totalPostsPrivate;
    public int totalFavorites;
    /**
     * These four fields are boxed Integer, yet the constructor takes plain ints, so as built here
     * they are never null.
     */
    public Integer totalPostsDeclined;
    public Integer correctPercent;
    public Integer totalPostsComplaints;
    public Integer postsTodayLeft;

    public FeedAuthorInfoData(double ratingPostsAll,
                              int totalPostsPublic,
                              int totalPostsPrivate,
                              int totalFavorites,
                              int totalPostsDeclined,
                              int correctPercent,
                              int totalPostsComplaints,
                              int postsTodayLeft) {

        this.ratingPostsAll = ratingPostsAll;
        this.totalPostsPublic = totalPostsPublic;
        this.totalPostsPrivate = totalPostsPrivate;
        this.totalFavorites = totalFavorites;
        this.totalPostsDeclined = totalPostsDeclined;
        this.correctPercent = correctPercent;
        this.totalPostsComplaints = totalPostsComplaints;
        this.postsTodayLeft = postsTodayLeft;
    }
}
