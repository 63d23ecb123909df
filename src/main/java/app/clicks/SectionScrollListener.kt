/*
 * When a section's item strip stops scrolling, this reports the first visible position together
 * with the section's category type to onSectionScrolled. StoreAdapter.setPostcardSections accepts
 * positions keyed by category type in the same way.
 */
package app.clicks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SectionScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val holder: SectionViewHolder
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val position = layoutManager.findFirstVisibleItemPosition()
            holder.callbacks.onSectionScrolled(
                position, holder.data.categoryType,
            )
        }
    }
}
