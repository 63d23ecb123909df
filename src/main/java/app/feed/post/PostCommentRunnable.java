/*
 * Runnable capturing a PostFragment and a PostCommentData; running it calls showComment with that
 * comment, the same work as PostCommentDeferredRunnable.
 */
package app.feed.post;

import ru.dalmenix.search2.data.feed.post.comments.PostCommentData;


public final class PostCommentRunnable implements Runnable {
    public final PostFragment fragment;
    public final PostCommentData comment;

    public PostCommentRunnable(PostFragment feedFragment, PostCommentData postCommentData) {
        this.fragment = feedFragment;
        comment = postCommentData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.showComment(comment);
    }
}
