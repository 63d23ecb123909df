/*
 * Suspend function object that, run in a coroutine, flips the fragment's sheet state. The scope
 * argument is ignored, and each call reads the visibility again.
 */
package app.filepreview

import kotlinx.coroutines.CoroutineScope

internal class FilesSelectCheckLambda(
    @JvmField val fragment: FilesSelectFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Toggles the sheet between shown and hidden.
        if (fragment.getSheetState().isVisible) {
            fragment.getSheetState().hide()
        } else {
            fragment.getSheetState().show()
        }
    }
}
