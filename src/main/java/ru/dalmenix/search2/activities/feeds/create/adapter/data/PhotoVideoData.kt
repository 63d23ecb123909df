/*
 * Holds the state of one photo or video attachment. isVideo depends only on videoId, and hasError
 * depends only on error.
 */
package ru.dalmenix.search2.activities.feeds.create.adapter.data

import org.quanotro.u_file_system.UPath

class PhotoVideoData(
        val isLoading: Boolean = false,
        val uPath: UPath? = null,
        val photoId: Long? = null,
        val thumbnail: String? = null,
        val error: String? = null,
        val videoId: String? = null,
        val videoTitle: String? = null
) {
    fun hasError() = error != null
    val isVideo get() = videoId != null
}
