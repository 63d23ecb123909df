/*
 * Holds a photo's id, page, position and optional URL, which default to zero or null.
 */
package ru.dalmenix.search2.core_ui.data

import androidx.compose.runtime.Stable

import ru.dalmenix.structures.PhotoData

@Stable
data class PhotoVO(
    val id: Long = 0L,
    val page: Int = 0,
    val position: Int = 0,
    val url: String? = null
) {

    /**
     * Returns a copy filled from PhotoData, using the small variant of the photo's URL.
     */
    fun makeByPhotoData(data: PhotoData) = copy(
        id = data.id,
        page = data.page,
        position = data.position,
        url = data.photoInfo.photo.toSmall(),
    )
}
