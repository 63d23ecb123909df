/*
 * Shows profile-type items as single-choice radio rows, keeping the chosen item in one field.
 * Tapping a row's radio calls the callback and moves the selection to that row. It then rebinds
 * the previous and new rows, and binding reads the field to decide which radio is checked.
 */
package app.deleteprofile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import mint.dating.R
import ru.dalmenix.search2.widgets.RadioWidget

class DeleteTypeAdapter(
    context: Context,
    items: ArrayList<ProfileTypeItem>,
    private val onItemSelected: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    private var selected: ProfileTypeItem? = null
    /**
     * Copies the constructor list, so later changes to the caller's list do not reach the adapter.
     */
    private val items = ArrayList(items)

    private fun positionOf(id: Int): Int {
        val index = items.indexOfFirst { it.id == id }
        // An unknown id, including the -1 passed when nothing is selected, maps to position 0, so
        // the first row is refreshed instead.
        return if (index == -1) 0 else index
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            val item = items[position]
            val selected = selected
            // A row is checked only when a selection exists and its id matches; with no selection
            // every row is unchecked.
            radioWidget.isChecked = selected != null && item.id == selected.id
            radioWidget.text = item.label
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_delete_profile_type, parent, false)
        val holder = ViewHolder(view)
        holder.radioWidget.setOnCheckedListener(object : RadioWidget.OnCheckedListener {

            override fun onChecked(checked: Boolean) {
                onItemSelected()
                // The old position must be read before selected is overwritten. For example,
                // moving the selection from row 2 to row 4 notifies rows 2 and 4.
                val oldSelectionPos: Int = positionOf(selected?.id ?: -1)
                val newSelectionPos = holder.adapterPosition
                selected = items[newSelectionPos]
                notifyItemChanged(oldSelectionPos)
                notifyItemChanged(newSelectionPos)
            }
        })
        return holder
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioWidget: RadioWidget = view.findViewById(R.id.rwRadio)
    }
}
