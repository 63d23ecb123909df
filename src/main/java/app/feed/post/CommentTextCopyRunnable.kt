/*
 * Copies the comment's text through the post fragment's copyText when the menu action runs.
 */
package app.feed.post

import ru.dalmenix.search2.data.feed.post.comments.PostCommentData

class CommentTextCopyRunnable(private val fragment: PostFragment, private val comment: PostCommentData) : Runnable {
    override fun run() {
        fragment.copyText(comment.comment.text)
    }
}
