/*
 * Branches on kind and ignores the value for kind 0. With kind 0, target is a FeedsFragment whose
 * feed list jumps to position 0. With any other kind, target is a YandexPayButton, and t receives
 * the z stored by ChangeObserver plus the new Drawable.
 */
package app.feed2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.yandex.pay.core.ui.YandexPayButton

class ScrollToTopObserver(private val kind: Int, private val target: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val viewModel = target as FeedsFragment
                (viewModel.feedsRecyclerView.layoutManager as LinearLayoutManager).scrollToPosition(0)
                // brings the chips back if scrolling has hidden them
                val behavior = viewModel.scrollAwareChipsBehavior
                val chips = behavior.chipsView
                // showChips runs only when chipsView exists and is not VISIBLE, and it receives
                // the display density.
                if (chips != null && chips.visibility != View.VISIBLE) {
                    behavior.showChips(chips, chips.resources.displayMetrics.density)
                }
            }
            else -> {
                val button = target as YandexPayButton
                val icon = value as Drawable?
                button.t(button.z, icon)
            }
        }
    }
}
