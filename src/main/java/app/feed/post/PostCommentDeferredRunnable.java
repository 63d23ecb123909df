/*
 * Runnable that holds a PostFragment and one PostCommentData and, when run, asks the fragment to
 * show that comment, so the call can be posted for later.
 */
package app.feed.post;

import ru.dalmenix.search2.data.feed.post.comments.PostCommentData;


public final class PostCommentDeferredRunnable implements Runnable {
    public final PostFragment fragment;
    public final PostCommentData comment;

    public PostCommentDeferredRunnable(PostFragment postFragment, PostCommentData postCommentData) {
        this.fragment = postFragment;
        this.comment = postCommentData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.showComment(this.comment);
    }
}
