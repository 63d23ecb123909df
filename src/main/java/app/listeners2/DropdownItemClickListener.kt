/*
 * When a dropdown row is clicked, adds the matching IdNameData to the widget, refreshes the
 * editor's visibility and closes the dialog.
 */
package app.listeners2

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.b_2
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.widgets.MultiValueWidget

class DropdownItemClickListener(
    private val widget: MultiValueWidget,
    private val items: ArrayList<IdNameData>,
    private val editor: MultiValueEditorView,
    private val dialog: b_2
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions run one ahead of indexes in items, so position 1 picks the first item.
        val item = items[position - 1]
        widget.addItem(item)
        editor.refreshVisibility()
        dialog.dismiss()
    }
}
