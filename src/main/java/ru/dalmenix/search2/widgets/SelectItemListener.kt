package ru.dalmenix.search2.widgets

import android.view.View
import android.widget.AdapterView

class SelectItemListener(
    private val widget: SelectWidget
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A programmatic selection is not reported to the listener
        val isSilent = widget.isSilentSelection
        // Reset before reporting, so a selection is reported once.
        widget.resetSilentSelection()
        if (!isSilent) {
            // Reports the item id, not the adapter position.
            widget.selectListener.onSelect(id.toInt())
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
