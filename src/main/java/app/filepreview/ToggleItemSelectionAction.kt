/*
 * Click action that toggles an item in the view model's selection list. It keeps each selected
 * item's number equal to its 1-based position in that list.
 */
package app.filepreview

import app.vo.FileItemVO

internal class ToggleItemSelectionAction(
    private val fragment: FilesSelectFragment,
    private val item: FileItemVO
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val item = item
        val number = item.number
        val selectedItems = viewModel.selectedItems
        if (selectedItems.contains(item)) {
            if (selectedItems.remove(item)) {
                // A deselected item's number goes back to 0.
                number.intValue = 0
                // Renumber the remaining selected items by their position.
                val iterator = selectedItems.listIterator()
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    // For example, removing a from [a, b, c] renumbers b to 1 and c to 2. indexOf
                    // returns the first equal element, so duplicates would share a number.
                    val index = selectedItems.indexOf(element) + 1
                    if (element.number.intValue != index) {
                        element.number.intValue = index
                    }
                }
            }
        } else if (selectedItems.size < viewModel.maxSelected && selectedItems.add(item)) {
            number.intValue = selectedItems.size
        }
    }
}
