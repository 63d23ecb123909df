/*
 * While hasMore is true, passes whether state.e.a() returns 0 to j on hasMoreSignal; otherwise the
 * state is ignored.
 */
package app.planscreen

import androidx.lifecycle.Observer
import y6.t2_2

class LoadingStateObserver(private val viewModel: FeedViewModel) : Observer<t2_2> {
    override fun onChanged(state: t2_2) {
        if (viewModel.hasMore) {
            val count = state.e.a()
            viewModel.hasMoreSignal.j(count == 0)
        }
    }
}
