/*
 * Tells DiffUtil how the adapter's current list differs from a new one, comparing items only by
 * putDate.
 */
package systemevents

import androidx.recyclerview.widget.DiffUtil
import ru.dalmenix.search2.data.SystemEventData

internal class SystemEventsDiffCallback(private val adapter: SystemEventsAdapter, private val newList: List<SystemEventData>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return adapter.systemEvents.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areContentsTheSame(oldItemPosition, newItemPosition)
    }

    /**
     * Identity and content both use putDate alone. An event whose other fields change but whose
     * putDate stays the same gets no update.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.systemEvents[oldItemPosition].putDate == newList[newItemPosition].putDate
    }
}
