/*
 * Fills a multi-value selector editor with options from a string array resource and keeps the
 * attached widget's chosen ids in step with those options. Each text gets its array position as
 * its id, so the ids stay the same after the leading nil entry is dropped. The init block wires
 * the editor to the widget before any selection is set.
 */
package ru.dalmenix.search2.common

import android.content.Context

import ru.dalmenix.search2.widgets.MultiValueWidget
import ru.dalmenix.search2.widgets.MultiValueWidgetSelectorButtonEditor
import ru.dalmenix.structures.IdNameData

class MultiValueWidgetArrayController(private val context: Context,
                                      private val multiValueWidget: MultiValueWidget,
                                      private var array: Int,
                                      private var hasNil: Boolean = false) {
    
    private var editor = MultiValueWidgetSelectorButtonEditor(context)
    
    init {
        // With hasNil, the array ["Any","Red","Blue"] gives the items (1,Red) and (2,Blue).
        val tempList = context
            .resources
            .getStringArray(array)
            .mapIndexed { i, s -> IdNameData(i, s) }
            .toMutableList()
        // An option list with no texts has no nil entry to drop either.
        if (hasNil && tempList.isNotEmpty()) {
            tempList.removeAt(0)
        }
        editor.items = tempList
        editor.setupWithMultiValueWidget(multiValueWidget)
    }

    fun setVariants(array: Int, hasNil: Boolean) {
        val tempList = context
            .resources
            .getStringArray(array)
            .mapIndexed { i, s -> IdNameData(i, s) }
            .toMutableList()
        // An option list with no texts has no nil entry to drop either.
        if (hasNil && tempList.isNotEmpty()) {
            tempList.removeAt(0)
        }
        editor.items = tempList
        // The items are replaced first because the lookup in setSelectedVariants reads
        // editor.items. Chosen ids that are missing from the new list are silently dropped.
        setSelectedVariants(variantsSelected())
    }
    
    fun setSelectedVariants(variants: List<Int>) {
        val dataList = variants
            .mapNotNull { id -> editor.items.firstOrNull { it.id == id } }
        multiValueWidget.clear()
        multiValueWidget.addItems(dataList)
    }

    fun variantsSelected() = multiValueWidget.getItems().map { it.id }

    fun setMaxItems(maxItems: Int) {
        editor.maxItems = maxItems
    }
}
