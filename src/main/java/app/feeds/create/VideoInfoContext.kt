package app.feeds.create

import org.quanotro.u_file_system.UPath

/**
 * What an accepted video link leaves for the video info request: the server's photo id and
 * thumbnail for the video, its refusal text (empty when accepted) and the link's video id
 * ([title]), which names the upload item being replaced.
 */
class VideoInfoContext(
    val photoId: Long,
    val photo: String,
    val error: String,
    val title: String,
    val viewModel: CreatePostViewModel
) {
    /** The thumbnail, when the server sent one. */
    val path: UPath?
        get() = photo.takeIf { it.isNotEmpty() }?.let { UPath(it) }

    /** The server's id of the video's photo; null when none was given. */
    val size: Long?
        get() = photoId.takeIf { it != 0L }

    /** The refusal text, null when the link was accepted. */
    val name: String?
        get() = error.takeIf { it.isNotEmpty() }

    /** The video id the upload item was added under, so updateUploadItem finds that item. */
    val subtitle: String
        get() = title
}
