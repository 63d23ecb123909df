/*
 * Type 0 writes each emitted string to the fragment's results text; other types insert the pair's
 * second element into the activity's adapter at the pair's first, as index.
 */
package app.usertest.result

import androidx.lifecycle.Observer
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class TestResultItemObserver internal constructor(private val type: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> (target as UserTestResultFragment).binding.value.resultsText.text = value as String?
            else -> {
                val activity = target as EditPostActivity
                val pair = value as Pair<*, *>?
                if (pair != null) {
                    activity.adapter.insertItem((pair.first as Number).toInt(), pair.second as Any)
                }
            }
        }
    }
}
