package app.pririnor

import androidx.lifecycle.Observer
import app.createpost.adapter.CreatePostItem
import app.feeds.create.NotifyLastTextItemRunnable
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

/**
 * Same kind and target pairing as ItemInsertObserver: 0 is GiveGiftFragment, any other kind
 * CreatePostActivity.
 */
internal class ItemListObserver(
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                target as GiveGiftFragment
                (value as Long?)?.let {
                    target.transitionManager.openProfileInfo(target.requireActivity(), it, true)
                }
            }
            else -> {
                target as CreatePostActivity
                @Suppress("UNCHECKED_CAST")
                (value as List<CreatePostItem>?)?.let { target.adapter.addItems(it) }
                // Scheduled 100 ms later even when the list was null.
                target.binding.recyclerView.postDelayed(NotifyLastTextItemRunnable(target), 100)
            }
        }
    }
}
