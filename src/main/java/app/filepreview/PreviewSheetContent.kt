/*
 * Wraps the file selection screen in a modal bottom sheet whose state and dismiss action are
 * stored on the owning fragment, so the fragment can see and close the sheet.
 */
package app.filepreview

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import app.sheet.SheetDismissAction
import app.theme.AppThemes

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FilePreviewContent(owner: FilesSelectFragment) {
    val composeScope = rememberCoroutineScope()
    // The sheet starts hidden, and skipHalfExpanded makes it go straight between hidden and fully
    // expanded.
    owner.sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // The dismiss action is only installed while the sheet is visible
    remember(owner.sheetState.isVisible) {
        owner.onDismissAction =
            if (owner.sheetState.isVisible) SheetDismissAction(owner, composeScope) else null
        null
    }
    ModalBottomSheetLayout(
            sheetContent = { SheetLayoutContent(owner) },
            sheetState = owner.sheetState,
            sheetShape = AppThemes.shapeLarge.current.sheet,
            sheetElevation = 4.dp,
    ) {
        // The same coroutine scope is handed to the main content.
        FilesSelectContent(owner, composeScope)
    }
}
