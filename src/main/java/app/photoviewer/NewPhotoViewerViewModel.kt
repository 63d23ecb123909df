package app.photoviewer

import androidx.paging.PagingData
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import ru.dalmenix.search2.repositories.MappedConnectedPhotoDetailsFlow

/**
 * Builds the photo state for [pageState]: the current photo with its first previous and next
 * neighbours, the own profile and the profile of the photo owner.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun NewPhotoViewerViewModel.buildPhotoDataFlow(
    pageState: NewPhotoViewerViewModel.PageState,
    connectedDataFlow: MappedConnectedPhotoDetailsFlow,
): Flow<PhotoViewerUiState> =
    connectedDataFlow
        .mapNotNull { it }
        .distinctUntilChanged { a, b ->
            a.prevIds == b.prevIds && a.nextIds == b.nextIds && a.totalCount == b.totalCount
        }
        .flatMapLatest { connected ->
            val prevId = connected.prevIds.firstOrNull()
            // Only the nearest neighbour on each side is used, and an empty id list gives null.
            // Because duplicates are dropped on ids and total count only, a change in those alone
            // restarts this block and cancels the previous combine.
            val nextId = connected.nextIds.firstOrNull()
            val ident = pageState.ident
            val currentDetails = photoDetailsRepository.photoDetailsFlow(ident)
            val prevDetails = if (prevId != null) {
                photoDetailsRepository.photoDetailsFlow(ident.withPhotoId(prevId))
            } else {
                // A missing neighbour still needs a flow that emits once, because combine waits
                // for every source before producing a value.
                flowOf(null)
            }
            val nextDetails = if (nextId != null) {
                photoDetailsRepository.photoDetailsFlow(ident.withPhotoId(nextId))
            } else {
                flowOf(null)
            }

            // Emits nothing until all five sources have emitted at least once, then emits again
            // whenever any of them changes.
            combine(
                currentDetails,
                prevDetails,
                nextDetails,
                ownProfileFlow,
                profilesRepository.profileFlow(ident.profileId),
            ) { current, prev, next, ownProfile, photoOwnerProfile ->
                val totalCount = connected.totalCount
                val isOwnPhoto = authorizationRepository.ownProfileId() == ident.profileId
                val ownProfileId = authorizationRepository.ownProfileId()
                // These paging flows are built inside the combine lambda, so every emission from
                // any of the five sources creates new ones.
                val currentPaging = photoPagingFlow(ident)
                // Neighbours that don't exist get an empty paging source.
                val prevPaging = if (prevId != null) {
                    photoPagingFlow(ident.withPhotoId(prevId))
                } else {
                    flowOf(PagingData.empty())
                }
                val nextPaging = if (nextId != null) {
                    photoPagingFlow(ident.withPhotoId(nextId))
                } else {
                    flowOf(PagingData.empty())
                }
                val ownInfo = ownProfile.profileInfo

                PhotoViewerUiState(
                    pageState.count,
                    pageState.position,
                    pageState.page,
                    prev,
                    current,
                    next,
                    totalCount,
                    prevPaging,
                    currentPaging,
                    nextPaging,
                    isOwnPhoto,
                    ownProfileId,
                    photoOwnerProfile.profileInfo.name,
                    photoOwnerProfile.profileInfo.gender,
                    ownInfo.vip,
                    ownInfo.balance,
                )
            }
        }

/** Combines the three sticker lists into one state. */
internal fun NewPhotoViewerViewModel.createStickerStateFlow(): Flow<NewPhotoViewerViewModel.StickerState> =
    combine(stickers, stickerPacks, recentStickers) { stickerList, stickerPackList, recentStickerList ->
        NewPhotoViewerViewModel.StickerState(stickerList!!, stickerPackList!!, recentStickerList!!)
    }

/**
 * The live UI fields from these flows replace the matching fields of the photo data. The counter
 * goes through a second combine because the typed combine overloads take at most five flows.
 */
internal fun NewPhotoViewerViewModel.createUiStateFlow(): Flow<PhotoViewerUiState> =
    combine(
        photoData,
        stickerState,
        currentTimeMillis,
        isSending,
        showControls,
    ) { data, stickerData, timeMillis, sending, controlsShown ->
        data.copy(
            showControls = controlsShown,
            currentTimeMillis = timeMillis,
            stickers = stickerData.stickers,
            stickerPacks = stickerData.stickerPacks,
            recentStickers = stickerData.recentStickers,
            isSending = sending,
        )
    }.combine(counter) { state, counterValue ->
        state.copy(counter = counterValue)
    }
