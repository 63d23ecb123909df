package app.feed2

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import com.yandex.pay.core.ui.YandexPayButton
import mint.dating.R
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.data.feed.InterestData

/**
 * type selects the branch. 0 needs a FeedsFragment owner and a List<InterestData>? value. Any
 * other type needs a YandexPayButton owner and an Int value. A mismatch throws ClassCastException.
 */
class ValueChangedObserver(private val type: Int, private val owner: Any) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(type) {
            0 -> {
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
            else -> {
                with(owner as YandexPayButton) {
                    r.f.d(value as Int, t)
                }
            }
        }
    }
}
