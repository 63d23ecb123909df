/*
 * Draws one lazy-grid cell by looking up the item at the index and handing it to the fragment's
 * ProcessedItem composable.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import ru.dalmenix.search2.core_ui.data.ProcessedFile

class IssuesScreenItemContent(
    private val items: List<Any?>,
    private val fragment: UploadPhotosFragment,
) {

    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // An entry that is not a ProcessedFile makes this cast throw ClassCastException.
        val file = items[index] as ProcessedFile
        with(fragment) {
            ProcessedItem(file)
        }
    }
}
