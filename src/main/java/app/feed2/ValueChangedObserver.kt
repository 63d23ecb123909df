package app.feed2

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import mint.dating.R
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.data.feed.InterestData

/**
 * The owner is a FeedsFragment and the value a List<InterestData>?: the themes open as a popup
 * menu under the themes action. A mismatch throws ClassCastException.
 */
class ValueChangedObserver(private val type: Int, private val owner: Any) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            else -> {
                with(owner as FeedsFragment) {
                    // A null list shows no popup.
                    val list = value as List<InterestData>? ?: return
                    (activity as ApplicationActivity).findViewById<View>(R.id.menu_item_post_themes)?.let { v -> PopupMenu(requireActivity(), v.findViewById(R.id.popupMenuAnchor), Gravity.RIGHT).apply {
                        list.forEach { data ->
                            menu?.add(0, data.interestId, 0, data.interest)
                        }
                        setOnMenuItemClickListener(InterestMenuItemClickListener(this@with))
                        show()
                    } }
                }
            }
        }
    }
}
