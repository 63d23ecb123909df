/*
 * Each click builds and shows a new alert dialog about private posts. The title comes from a
 * string resource, and the body is inflated from a layout without a parent and given content
 * padding 11.
 */
package app.feeds.create2

import android.view.LayoutInflater
import android.view.View
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import mint.dating.R
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity

class PrivateInfoClickListener(
    private val activity: SelectPostTypeActivity
): View.OnClickListener {

    override fun onClick(view: View) {
        TaborAlertDialog(activity).apply {
            title = activity.getString(R.string.select_post_type_to_private)
            content = LayoutInflater.from(context).inflate(R.layout.view_create_post_info_private, null)
            setContentPadding(11)
        }.show()
    }
}
