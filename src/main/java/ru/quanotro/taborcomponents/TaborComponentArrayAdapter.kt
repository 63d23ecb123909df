package ru.quanotro.taborcomponents

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter over fixed labels: the selected position is the index of the label in items.
 */
class TaborComponentArrayAdapter(context: Context, items: Array<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
