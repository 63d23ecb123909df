/*
 * Case 0 scrolls the feed list to its top on every emission, whatever the value. Other cases show
 * the progress view only for true.
 */
package app.viewmodel.error

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

class ScrollOrVisibilityObserver(val caseId: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> { 
                ((target as FeedFragment).feedsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
            }
            else -> (target as CreatePostActivity).binding.progressView.setVisible((value as Boolean?) == true)
        }
    }
}
