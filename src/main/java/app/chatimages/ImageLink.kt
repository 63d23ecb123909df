/*
 * Holds one image's preview and large URLs, id and optional pixel size.
 */
package app.chatimages

data class ImageLink(
    val previewUrl: String ,
    val largeUrl: String,
    val imageId: Long,
    val width: Int?,
    val height: Int?,
)
