/*
 * Loads a single-choice widget's options from a string array resource, using each text's position
 * as its id and optionally dropping the leading nil entry. setVariants stores the resource and the
 * flag, and hideVariant reuses them to rebuild the full list.
 */
package ru.dalmenix.search2.common

import android.content.Context

import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.structures.IdNameData

class SelectWidgetArrayController(private val context: Context,
                                  private val selectWidget: SelectWidget,
                                  private var array: Int,
                                  private var hasNil: Boolean = false) {

    init {
        setVariants(array, hasNil)
    }

    fun setVariants(array: Int, hasNil: Boolean) {
        this.array = array
        this.hasNil = hasNil
        val tempList = context
            .resources
            .getStringArray(array)
            .mapIndexed { i, s -> IdNameData(i, s) }
            .toMutableList()

        // An option list with no texts has no nil entry to drop either.
        if (hasNil && tempList.isNotEmpty()) {
            tempList.removeAt(0)
        }

        selectWidget.items = tempList
    }

    fun setSelectedVariant(variant: Int) {
        selectWidget.setSelectedId(variant)
    }

    fun selectedVariant(): Int {
        // When nothing is selected, the result is 0, the id the nil entry would have.
        val value = selectWidget.getSelectedId()

        // -1 means nothing is selected
        return if (value == -1) 0 else value
    }
    
    fun hideVariant(variant: Int) {
        // Each call starts from the full array, so only the most recently hidden variant stays
        // hidden, and an out-of-range variant removes nothing. With hasNil, ["Any","A","B","C"]
        // and variant 2 give (1,A) and (3,C).
        val tempList = context
            .resources
            .getStringArray(array)
            .mapIndexed { i, s -> IdNameData(i, s) }
            .toMutableList()
            .also { if (variant < it.size) it.removeAt(variant) }
        // An option list with no texts has no nil entry to drop either.
        if (hasNil && tempList.isNotEmpty()) {
            tempList.removeAt(0)
        }

        selectWidget.items = tempList
    }
}
