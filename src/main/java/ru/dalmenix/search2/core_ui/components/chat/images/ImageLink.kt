/*
 * Holds preview and large URLs for one image; width and height may be null when not given.
 */
package ru.dalmenix.search2.core_ui.components.chat.images

data class ImageLink(
    val previewUrl: String,
    val largeUrl: String,
    val imageId: Long,
    val width: Int? = null,
    val height: Int? = null
) {
}
