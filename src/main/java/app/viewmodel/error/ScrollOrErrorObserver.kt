/*
 * Case 0 ignores the value and attaches a new FeedScrollListener to the fragment's feed list on
 * every emission. Other cases show the emitted TaborError through the TransitionManager from
 * ServiceLocator.
 */
package app.viewmodel.error

import account.TransitionManager
import androidx.lifecycle.Observer
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import ru.dalmenix.search2.client.api.TaborError

class ScrollOrErrorObserver(val caseId: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> { 
                (target as FeedFragment).feedsRecyclerView.addOnScrollListener((target as FeedFragment).FeedScrollListener())
            }
            else -> {
                val activity = target as CreatePostActivity
                // The value must be a non-null TaborError, or the cast throws.
                ServiceLocator.getService(TransitionManager::class.java).showActivityError(activity, value as TaborError)
            }
        }
    }
}
