/*
 * Coroutine body that ignores the scope it receives and reports photo download progress through
 * the fragment's metricaRepository.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import kotlinx.coroutines.CoroutineScope

private class UploadPhotosFragmentSuspendLambda(private val fragment: UploadPhotosFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.metricaRepository.photosDownloadProgress()
    }
}
