/*
 * Hands the holder's current feed to its callback's onFeedRefreshed on every click.
 */
package app.feed2

import android.view.View

class FeedDataClickListener(private val viewModel: FeedPostViewHolder) :
    View.OnClickListener {
        override fun onClick(v: View) {
            viewModel.callback.onFeedRefreshed(viewModel.feed)
        }
    }
