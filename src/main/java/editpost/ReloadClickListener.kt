/*
 * Click listener that makes the activity's menu frame visible.
 */
package editpost

import android.view.View
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class ReloadClickListener(
    private val activity: EditPostActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.binding.menuFrame.setMenuVisible(true)
    }
}
