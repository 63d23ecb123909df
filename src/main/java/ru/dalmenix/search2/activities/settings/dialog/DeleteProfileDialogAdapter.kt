/*
 * Lists the delete-profile options as radio rows and keeps a single selection in selectedItem.
 * When a radio fires, or when setSelectedItem is called, the adapter stores the new item and
 * rebinds the old and new rows. setItem then checks a row only when its id matches the selection,
 * so at most one row appears checked. checkedCallback runs on every radio event before the
 * selection changes.
 */
package ru.dalmenix.search2.activities.settings.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search2.widgets.RadioWidget

class DeleteProfileDialogAdapter(
    context: Context,
    newItems: List<DeleteProfileOption>,
    private val checkedCallback: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Copies the list so later changes to the caller's list don't shift positions.
     */
    private val items: MutableList<DeleteProfileOption> = ArrayList(newItems)
    private var selectedItem: DeleteProfileOption? = null

    private fun findPosByItemId(itemId: Int): Int {
        val index = items.indexOfFirst { it.id == itemId }
        // An unknown id maps to position 0. With nothing selected (id -1), this rebinds row 0
        // harmlessly, and setSelectedItem(42) on ids [5, 7, 9] selects the first item.
        if (index == -1) return 0
        return index
    }

    override fun getItemCount() = items.size

    fun getSelectedItem(): DeleteProfileOption? = selectedItem

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Holder).setItem(items[position], selectedItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.item_delete_profile_type, parent, false)
        val holder = Holder(view)
        holder.rwRadio.setOnCheckedListener(object : RadioWidget.OnCheckedListener {
            // isChecked is ignored, so every event makes this row the selection.
            override fun onChecked(isChecked: Boolean) {
                checkedCallback()
                val selectedItemId = getSelectedItem()?.id ?: -1
                val prevItemPosition = findPosByItemId(selectedItemId)
                val newItemPosition: Int = holder.adapterPosition
                selectedItem = items[newItemPosition]
                notifyItemChanged(prevItemPosition)
                notifyItemChanged(newItemPosition)
            }
        })
        return holder
    }

    fun setSelectedItem(itemId: Int) {
        val selectedItemId = getSelectedItem()?.id ?: -1
        val prevItemPosition = findPosByItemId(selectedItemId)
        val newItemPosition = findPosByItemId(itemId)
        // Selects through findPosByItemId, so an id not in the list falls back to the first item.
        selectedItem = items[newItemPosition]
        notifyItemChanged(prevItemPosition)
        notifyItemChanged(newItemPosition)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rwRadio: RadioWidget = itemView.findViewById(R.id.rwRadio)

        fun setItem(item: DeleteProfileOption, selectedItem: DeleteProfileOption?) {
            // Unchecks rows that were checked before but no longer match the selection.
            rwRadio.setChecked(selectedItem != null && item.id == selectedItem.id)
            rwRadio.setText(item.text)
        }
    }
}
