/*
 * Sets grid column widths per adapter view type for the edit-post list.
 */
package editpost

import androidx.recyclerview.widget.GridLayoutManager
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class PostSpanSizeLookup(
    private val spanCount: Int,
    private val activity: EditPostActivity
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = activity.adapter
        val type = adapter.getItemViewType(position)

        // Types 0 and 2 take a full row and type 1 takes one span, so with spanCount 3, three
        // type-1 items share a row.
        return when (type) {
            0 -> spanCount
            1 -> 1
            2 -> spanCount
            else -> -1
        }
    }
}
