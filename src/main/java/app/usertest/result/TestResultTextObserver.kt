/*
 * Type 0 writes each emitted string to the fragment's title text; other types append a list's
 * non-null elements to the activity's adapter and notify it.
 */
package app.usertest.result

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import java.util.Collections

class TestResultTextObserver internal constructor(private val type: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> (target as UserTestResultFragment).binding.value.testTitleText.text = value as String?
            else -> {
                val activity = target as EditPostActivity
                val list = value as List<*>?
                val adapter = activity.adapter
                val added: List<Any> = list?.filterNotNull() ?: Collections.emptyList<Any>()
                val items = adapter.items
                items.addAll(added)
                // The range starts at the old size: 5 items plus 3 added notifies from 5 with
                // count 3, and a null list notifies count 0.
                adapter.notifyItemRangeInserted(items.size - added.size, added.size)
                activity.onItemsChanged(items)
            }
        }
    }
}
