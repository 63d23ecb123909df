package app.media.queue

import org.quanotro.u_file_system.UPath

class UploadItem(
    val enabled: Boolean = false,
    val path: UPath? = null,
    val size: Long? = null,
    val name: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val mimeType: String? = null,
    // Set for media that a published post already holds, when it is edited
    val contentId: Long? = null,
    val urlPreview: String? = null,
    val youtubeId: String? = null
) {
    /**
     * True whenever title is non-null, so an empty title still counts.
     */
    val hasTitle: Boolean get() = title != null
    val hasSubtitle: Boolean get() = subtitle != null
}
