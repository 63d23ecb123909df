package ru.dalmenix.search2.data.feed;

import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContent;

/**
 * One row of a feed list: the post, its author and its short content, with the page it was loaded
 * on and its position in that page.
 */
public class FeedListData {
    public FeedPostData post;
    public FeedUserData user;
    public FeedShortContent shortContent;
    public int page;
    public int position;

    public FeedListData(FeedPostData post, FeedUserData user, FeedShortContent shortContent, int page, int position) {
        this.post = post;
        this.user = user;
        this.shortContent = shortContent;
        this.page = page;
        this.position = position;
    }
}
