/*
 * Serves as the AndroidView onRelease callback, releasing the feed block.
 */
package app.feed.view

import app.click.UserProfileFeedsBlock

class FeedViewResetAction : Function1<UserProfileFeedsBlock, Unit> {
    override fun invoke(view: UserProfileFeedsBlock) {
        view.release()
    }
}
