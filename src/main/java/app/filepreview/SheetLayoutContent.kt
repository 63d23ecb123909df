/*
 * Fills the bottom sheet with a drag handle above a full-width scrolling list of the owner's
 * directory entries.
 */
package app.filepreview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sheet.SheetHandle

@Composable
fun ColumnScope.SheetLayoutContent(owner: FilesSelectFragment) {
    SheetHandle()
    // The list state is passed to directoryItems as well, so those items work with the same scroll
    // position the LazyColumn uses.
    val listState = rememberLazyListState()
    LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(bottom = 12.dp),
    ) {
        directoryItems(owner, listState)
    }
}
