/*
 * Picks one screen for the current search UI state: an empty scene, a swipeable card stack, a
 * no-avatar or limit error scene, a loading shimmer or a load error with a reload action. In the
 * loaded state it turns the current and next profiles into view objects plus full-size photo lists
 * and hands them to CardStack as the front and back cards. Drag callbacks from the stack update
 * state held inside that branch, which drives the skip and like button highlights and the front
 * card's image opacity. The skip and like buttons start swipes through the stack's onSwipe. Every
 * finished swipe is passed upward through onSwiped, and then the local flags are reset.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyEmptyScene
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyError
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyErrorLimitScene
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.components.SympathyNoAvatarScene
import ru.dalmenix.search2.activities.fenbefen.search.FenbefenSearchUiState
import ru.dalmenix.search2.core_ui.components.symp.ProfilePlateViewContent
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.Avatar

/**
 * Holds no state of its own beyond what the Done branch remembers; every navigation, reload and
 * swipe result leaves through the callback parameters.
 */
@Composable
fun FenbefenSearch(
    source: SwipeSource,
    isVip: Boolean,
    photoCount: Int,
    searchUiState: FenbefenSearchUiState,
    onSwiped: (SwipeDirection, Swipeable) -> Unit,
    onDragStart: () -> Unit,
    onOpenFenbefen: () -> Unit,
    onOpenVip: () -> Unit,
    onOpenVipDialog: (Long) -> Unit,
    onAddPhoto: () -> Unit,
    onReload: () -> Unit,
    onOpenProfile: (Long) -> Unit,
) {
    // Read here in composable scope so that the drag, swipe and button lambdas below, which run
    // outside composition, can still trigger haptic feedback.
    val haptics = LocalHapticFeedback.current
    // Done and Error carry data and are matched with is; the other four states are matched as
    // plain objects.
    when (searchUiState) {
        FenbefenSearchUiState.Empty -> {
            // The search source shows only a title. The likes source also gets a button that opens
            // fenbefen, which is why buttonTitle and buttonAction are null together.
            val title = when (source) {
                SwipeSource.SEARCH -> stringResource(R.string.fenbefen_no_users_found)
                SwipeSource.LIKES -> stringResource(R.string.fenbefen_empty_you_liked)
            }

            val buttonTitle = when (source) {
                SwipeSource.SEARCH -> null
                SwipeSource.LIKES -> stringResource(R.string.fenbefen_enable_services)
            }

            val buttonAction = when (source) {
                SwipeSource.SEARCH -> null
                SwipeSource.LIKES -> onOpenFenbefen
            }
            // The description is always null here; only the title and the optional LIKES button
            // differ by source.
            SympathyEmptyScene(
                modifier = Modifier.fillMaxSize(),
                title = title,
                description = null,
                actionTitle = buttonTitle,
                action = buttonAction
            )
        }

        is FenbefenSearchUiState.Done -> {
            val currentProfile = searchUiState.currentProfile
            val nextProfile = searchUiState.nextProfile
            // The empty ProfileVO() fallback only keeps the value non-null; a card is built below
            // only when the matching profile exists, so the fallback never reaches the stack.
            val currentVO = currentProfile?.let { ProfileVO().makeByProfileData(it.toProfileData()) }
                ?: ProfileVO()
            val nextVO = nextProfile?.let { ProfileVO().makeByProfileData(it.toProfileData()) } ?: ProfileVO()
            // The avatar comes first, then every photo ID converted to full size, with any photo
            // equal to the full-size avatar dropped so it is not shown twice. For example, avatar
            // A with photos [A, B] gives [A full, B full]. With no avatar the list is just the
            // photos, and with no photos it is just the avatar.
            val currentImages = currentProfile?.let {
                val avatar = it.avatar?.toFullSize()
                listOfNotNull(avatar) +
                    (it.photos
                        ?.map { photoID -> Avatar(photoID).toFullSize() }
                        ?.filterNot { photo -> photo == avatar }
                        ?: listOf())
            } ?: listOf()
            // Built the same way as currentImages, so the back card already has its photos when it
            // moves to the front.
            val nextImages = nextProfile?.let {
                val avatar = it.avatar?.toFullSize()
                listOfNotNull(avatar) +
                    (it.photos
                        ?.map { photoID -> Avatar(photoID).toFullSize() }
                        ?.filterNot { photo -> photo == avatar }
                        ?: listOf())
            } ?: listOf()

            val controller = rememberSwipeController()
            var isDragged by remember { mutableStateOf(false) }
            // Keyed on currentProfile, so each new front profile starts at 0 and does not keep the
            // previous card's drag multiplier.
            var imagesMove by remember(currentProfile) { mutableFloatStateOf(0f) }
            val cardStackColor = Color(0xFF6A6A6A).copy(alpha = 0.6f)
            var skipButtonActive by remember { mutableStateOf(false) }
            var likeButtonActive by remember { mutableStateOf(false) }
            // True while a button started the swipe, so drag updates from that animated swipe
            // cannot change the button highlights; it is cleared when the drag finishes or the
            // swipe completes.
            var programmerSwipe by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier
                    .background(MainTheme.colors.backgroundHeader)
                    .background(
                        MainTheme.colors.backgroundCard,
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The back card is the next profile and the front card is the current one; either
                // is null when its profile is missing. After forwarding a swipe, onSwiped clears
                // both highlights, programmerSwipe and imagesMove so the next card starts from a
                // neutral state.
                CardStack(
                    controller = controller,
                    back = nextProfile?.let {
                        Swipeable.User(
                            profile = nextVO,
                            photos = nextImages,
                            profileInfo = it.profileInfo
                        )
                    },
                    front = currentProfile?.let {
                        Swipeable.User(
                            profile = currentVO,
                            photos = currentImages,
                            profileInfo = it.profileInfo
                        )
                    },
                    onDragChanged = { offset, allowed, direction, multiplier ->
                        isDragged = offset != 0f
                        imagesMove = multiplier
                        if (programmerSwipe.not()) {
                            // Skip lights up only while the drag points left and the stack reports
                            // the swipe as allowed; a disallowed left drag leaves it off.
                            skipButtonActive =
                                direction == SwipeDirection.Left && allowed
                            // The like highlight follows the same rule for rightward drags, so at
                            // most one button is active at a time.
                            likeButtonActive =
                                direction == SwipeDirection.Right && allowed
                        }
                    },
                    onDragStart = onDragStart,
                    onDragFinished = {
                        skipButtonActive = false
                        likeButtonActive = false
                        programmerSwipe = false
                        if (it == SwipeDirection.Right) {
                            // A finished drag to the right gets a long-press haptic, matching the
                            // haptic the like button fires on tap.
                            haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                        }
                    },
                    onSwiped = { direction, profile ->
                        onSwiped.invoke(direction, profile)
                        skipButtonActive = false
                        likeButtonActive = false
                        programmerSwipe = false
                        imagesMove = 0f
                    }
                ) { modifier, profile, isBack, onSwipe ->
                    val user = when (profile) {
                        is Swipeable.User -> profile
                    }
                    // Tapping the card plate opens the profile for VIP users and the VIP dialog
                    // for everyone else, both given the shown profile's id.
                    val onLikePerform = {
                        if (isVip) onOpenProfile.invoke(user.profile.id)
                        else onOpenVipDialog.invoke(user.profile.id)
                    }
                    Box(
                        modifier = modifier
                            .padding(bottom = 56.dp)
                            .shadow(
                                elevation = 16.dp,
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 14.dp,
                                    bottomStart = 14.dp
                                ),
                                ambientColor = cardStackColor,
                                spotColor = cardStackColor
                            ),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The back card always gets 0, so only the front card reacts to the drag
                        // multiplier reported in onDragChanged.
                        val currentScale = if (isBack) 0f else imagesMove
                        // Actions stay hidden until a drag moves the card, since isDragged is true
                        // only while the offset is non-zero.
                        ProfilePlateViewContent(
                            imagesOpacity = currentScale,
                            isVip = isVip,
                            profile = user.profile,
                            profileInfo = user.profileInfo,
                            images = user.photos,
                            actionsHidden = isDragged.not(),
                            photoCount = photoCount,
                            onClick = onLikePerform,
                            onVip = onOpenVip,
                            onAddPhoto = onAddPhoto
                        )
                        // Кнопки действий
                        Row(
                            modifier = Modifier
                                .padding(bottom = 52.dp)
                                .align(Alignment.BottomCenter),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Taps are ignored during a finger drag so two swipes cannot start at
                            // once. programmerSwipe is set before onSwipe so the animated swipe's
                            // drag updates do not overwrite the highlights.
                            SkipButton(
                                isActive = skipButtonActive,
                                onPerform = {
                                    if (isDragged.not()) {
                                        programmerSwipe = true
                                        onSwipe.invoke(SwipeDirection.Left)
                                    }
                                }
                            )

                            Spacer(modifier = Modifier.width(24.dp))

                            // Works like the skip button but swipes right, and fires the haptic at
                            // the tap rather than waiting for the drag to finish.
                            LikeButton(
                                isActive = likeButtonActive,
                                onPerform = {
                                    if (isDragged.not()) {
                                        programmerSwipe = true
                                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                        onSwipe.invoke(SwipeDirection.Right)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }

        FenbefenSearchUiState.ErrorNoAvatar -> {
            // The only action offered here is adding a photo.
            SympathyNoAvatarScene(onAddPhoto = onAddPhoto)
        }

        FenbefenSearchUiState.ErrorLimit -> {
            // This scene only offers a route to VIP.
            SympathyErrorLimitScene(onOpenVIP = onOpenVip)
        }

        FenbefenSearchUiState.Loading -> {
            // The 56 dp bottom padding matches the card's padding, so the placeholder takes the
            // same space as the real card.
            SwipeShimmerView(
                modifier = Modifier
                    .padding(bottom = 56.dp)
            )
        }

        is FenbefenSearchUiState.Error -> {
            SympathyError(
                title = stringResource(id = R.string.fenbefen_cant_load),
                description = if (searchUiState.error.firstErrorCode == 1000) {
                    stringResource(id = R.string.fenbefen_no_connection)
                } else {
                    searchUiState.error.firstErrorText.orEmpty()
                },
                actionTitle = stringResource(id = R.string.fenbefen_refresh),
                onReload = onReload
            )
        }
    }
}
