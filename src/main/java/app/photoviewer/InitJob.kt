/*
 * Loads the stickers if the repository needs them; any failure is caught and dropped.
 */
package app.photoviewer

import kotlinx.coroutines.CoroutineScope

class InitJob(
    private val vm: NewPhotoViewerViewModel,
) {

    suspend fun run(scope: CoroutineScope) {
        runCatching {
            vm.stickersRepository.loadStickersIfNeed()
        }
    }

}
