package app.pririnor

import android.view.View
import androidx.lifecycle.Observer
import app.feeds.create.NotifyLastTextItemRunnable
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

/**
 * kind 0 needs a GiveGiftFragment target, any other kind a CreatePostActivity; a mismatch throws
 * ClassCastException.
 */
internal class ItemInsertObserver(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                target as GiveGiftFragment
                // Null and false both hide the progress view.
                val visible = value as Boolean?

                target.binding.progressView.visibility = if (visible == true) View.VISIBLE else View.GONE
            }
            else -> {
                target as CreatePostActivity
                @Suppress("UNCHECKED_CAST")
                (value as Pair<Int, Any>?)?.let {
                    with(target.adapter) {
                        val items = items
                        // Only insert at a valid position within the current list
                        if (it.first in 0..items.size) {
                            // A position equal to size appends; e.g. size 3 accepts positions 0
                            // through 3.
                            items.add(it.first, it.second)
                            notifyItemInserted(it.first)
                            activity.updateSubmitButton()
                        }
                    }
                }
                // Scheduled 100 ms later even when nothing was inserted.
                target.binding.recyclerView.postDelayed(NotifyLastTextItemRunnable(target), 100)
            }
        }
    }
}
