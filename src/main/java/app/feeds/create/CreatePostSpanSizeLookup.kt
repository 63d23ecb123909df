package app.feeds.create

import androidx.recyclerview.widget.GridLayoutManager
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity

/**
 * The header (type 0) and text blocks (type 1) fill a row; photos and videos (type 2) take one
 * grid cell each.
 */
class CreatePostSpanSizeLookup(
    private val activity: CreatePostActivity,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (activity.adapter.getItemViewType(position)) {
            2 -> 1
            else -> spanCount
        }
    }
}
