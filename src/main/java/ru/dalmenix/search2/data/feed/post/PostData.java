package ru.dalmenix.search2.data.feed.post;

import java.util.List;

import ru.dalmenix.search2.data.feed.FeedPostData;
import ru.dalmenix.search2.data.feed.FeedUserData;

/**
 * A loaded post as its screen shows it: the post record, its author and its content items in
 * their order.
 */
public class PostData {
    public FeedPostData post;
    public FeedUserData user;
    public List<PostContent> content;

    public PostData(FeedPostData post, FeedUserData user, List<PostContent> content) {
        this.post = post;
        this.user = user;
        this.content = content;
    }
}
