/*
 * Immutable state for a status screen: the viewer's ownership, the status text and time, its
 * comments, loading flags and sticker lists. The defaults describe an empty, not yet loaded
 * screen.
 */
package app.status

import app.vo.CommentVO
import org.joda.time.DateTime
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup

data class StatusUiState(
    val isOwner: Boolean = false,
    val myProfileId: Long = 0,
    val userName: String = "",
    val statusText: String = "",
    val statusTime: DateTime? = null,
    val commentsCount: Int = 0,
    val editable: Boolean = false,
    val comments: List<CommentVO> = emptyList(),
    val commentsLoaded: Boolean = false,
    val isLoading: Boolean = false,
    val stickerGroups: List<StickerGroup> = emptyList(),
    val stickers: List<StickerData> = emptyList(),
    val historyStickers: List<StickerData> = emptyList(),
) {
    /**
     * Computed on each read rather than stored, so it stays in step with statusText in every
     * copy(); the default empty text gives false.
     */
    val hasStatusText: Boolean get() = statusText.isNotEmpty()
}
