/*
 * Opens the post menu in the fragment's menuFrame for each non-null post it receives.
 */
package app.feed.post

import ru.dalmenix.search2.data.feed.post.PostData

/**
 * Показывает меню поста.
 */

internal class MenuPostObserver(private val fragment: PostFragment) : (PostData?) -> Unit {
    override fun invoke(postData: PostData?) {
        // A null post is ignored.
        if (postData != null) {
            fragment.showPostMenu(fragment.menuFrame, postData)
        }
    }
}
