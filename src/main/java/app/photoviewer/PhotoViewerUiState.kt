/*
 * Holds an immutable snapshot of the photo pager screen, with a three-photo window (previous,
 * current, next) around currentRawPage and a comment paging flow for each slot. It also carries
 * owner and profile data, stickers and dialog flags. getPhotoAt resolves a raw pager index against
 * that window. buildViewerItems derives the action menu for the current photo from ownership and
 * the copy-link mode. The defaults describe an empty screen with no photos and empty comment
 * flows.
 */
package app.photoviewer

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import photoviewer3.GalleryMenuItem
import ru.dalmenix.structures.Avatar
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.enums.PhotoStatus
import ru.dalmenix.search2.repositories.PhotoDetailsRepository

/**
 * Класс данных для состояния экрана PhotoViewer.
 */
data class PhotoViewerUiState(
    // Текущая страница
    val rawInitialPage: Int = 0,
    val initialDisplayIndex: Int = 0,
    val currentRawPage: Int = 0,

    // Данные фотографий
    val prevPhoto: PhotoDetailsRepository.PhotoDetails? = null,
    val currentPhoto: PhotoDetailsRepository.PhotoDetails? = null,
    val nextPhoto: PhotoDetailsRepository.PhotoDetails? = null,
    val totalCount: Int = 0,

    // Комментарии
    val prevComments: Flow<PagingData<PhotoDetailsRepository.Comment>> = flowOf(PagingData.empty()),
    val currentComments: Flow<PagingData<PhotoDetailsRepository.Comment>> = flowOf(PagingData.empty()),
    val nextComments: Flow<PagingData<PhotoDetailsRepository.Comment>> = flowOf(PagingData.empty()),

    // Профиль
    val isMine: Boolean = false,
    val myProfileId: Long = 0L,
    val ownerName: String = "",
    val ownerGender: Gender = Gender.Unknown,
    val isVip: Boolean = false,
    val balance: Int = 0,
    val wowDontAsk: Boolean = false,

    // Текущее фото
    val photoRefreshToken: Long = 0L,

    // Стикеры
    val stickerGroups: List<StickerGroup> = emptyList(),
    val stickers: List<StickerData> = emptyList(),
    val historyStickers: List<StickerData> = emptyList(),

    // Диалоги
    val showLikeLimitDialog: Boolean = false,
    val networkRetryToken: Int = 0,

    val previewComments: List<PhotoDetailsRepository.Comment> = emptyList(),

    // Отправка комментария или стикера
    val isSending: Boolean = false,
) {
    /**
     * The four branches cover every combination of isCopyLink and isMine, so exactly one of them
     * runs.
     */
    fun buildViewerItems(isCopyLink: Boolean): List<GalleryMenuItem> {
        // No current photo means an empty menu, whatever the flags are.
        val photo = currentPhoto ?: return emptyList()
        val items = mutableListOf<GalleryMenuItem>()
        if (isCopyLink && isMine) {
            // In copy-link mode your own photo offers only its full-size URL.
            items.add(GalleryMenuItem.CopyLinkItem(url = Avatar(photo.url).toFullSize()))
        } else if (!isCopyLink && isMine) {
            // A blocked photo of your own can only be deleted, with no editing or rotating.
            if (photo.status == PhotoStatus.Blocked) {
                items.add(GalleryMenuItem.DeleteItem)
            } else {
                // Set-as-primary is offered only for a confirmed photo that is not already
                // primary.
                if (!photo.isPrimary && photo.status == PhotoStatus.Confirmed) items.add(GalleryMenuItem.SetPrimaryItem)
                items.add(GalleryMenuItem.EditPhotoItem)
                items.add(GalleryMenuItem.DeleteItem)
                items.add(GalleryMenuItem.RotateLeftItem)
                items.add(GalleryMenuItem.RotateRightItem)
                // The comment toggle appears only when albumId is 0, and it offers the opposite of
                // the current state: blocked comments show Allow.
                if (photo.albumId == 0L)
                    items.add(if (photo.commentBlocked) GalleryMenuItem.AllowCommentsItem else GalleryMenuItem.DisableCommentsItem)
            }
        } else if (isCopyLink && !isMine) {
            items.add(GalleryMenuItem.ReportPhotoItem)
        } else if (!isCopyLink && !isMine) {
            // In normal mode another user's photo offers reporting the profile and then the photo.
            items.add(GalleryMenuItem.ReportProfileItem(profileId = photo.profileId))
            items.add(GalleryMenuItem.ReportPhotoItem)
        }
        return items
    }

    /**
     * Maps a raw index onto the window. For example, with currentRawPage = 5, raw 4 gives
     * prevPhoto, raw 6 gives nextPhoto, and raw 7 or 3 gives null.
     */
    fun getPhotoAt(raw: Int): PhotoDetailsRepository.PhotoDetails? = when (raw) {
        currentRawPage -> currentPhoto
        currentRawPage - 1 -> prevPhoto
        currentRawPage + 1 -> nextPhoto
        else -> null
    }
}
