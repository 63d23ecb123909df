/*
 * Passes the comment's text to the post fragment's copyText, the same call the copy action makes.
 */
package app.feed.post

import ru.dalmenix.search2.data.feed.post.comments.PostCommentData

class CommentTextShareRunnable(private val fragment: PostFragment, private val comment: PostCommentData) : Runnable {
    override fun run() {
        fragment.copyText(comment.comment.text)
    }
}
