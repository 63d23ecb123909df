/*
 * Suspend function object whose only effect is hiding the fragment's sheet. The given coroutine
 * scope is unused.
 */
package app.filepreview

import kotlinx.coroutines.CoroutineScope

internal class FilesSelectSuspendLambda(
    @JvmField val fragment: FilesSelectFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getSheetState().hide()
    }
}
