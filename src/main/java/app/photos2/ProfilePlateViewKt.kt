/*
 * Hosts the profile plate. It keeps local state for the info panel, scrolling and measured
 * offsets, and passes the holders, with every callback, to ProfilePlateContent inside a full-size
 * box. Three effects drive the shared list state. One returns to the top when the profile id
 * changes. One runs ProfilePlateAnimationJob whenever the info-expanded flag flips. One runs
 * ProfilePlateResetJob whenever scrolling starts or stops.
 */
package app.photos2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.vo.ProfileVO
import ru.dalmenix.search2.data.ProfileData
import app.theme.LocalAppColors
/**
 * A fixed plate height that profileViewed also uses for its row.
 */
val ProfilePlateHeight = 128.dp

@Composable
fun ProfilePlateView(
    showActions: Boolean,
    canLike: Boolean,
    canSuperlike: Boolean,
    modifier: Modifier = Modifier,
    bottomPadding: Dp,
    isExpanded: Boolean,
    profile: ProfileVO?,
    profileInfo: ProfileData.ProfileInfo,
    photos: List<*>,
    showSuperlike: Boolean,
    initialOffset: Int,
    onClick: () -> Unit,
    onLikeClick: () -> Unit,
    onSuperlikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onMessageClick: () -> Unit,
    onPhotoClick: () -> Unit,
    onTabsResolved: (Int) -> Unit,
) {
    // Local to this composable and not tied to the isExpanded parameter, which seeds expandedState
    // instead.
    val isInfoExpanded = remember { mutableStateOf(false) }
    // Keyed on isExpanded, so a new value from the caller replaces any local change to this state.
    val expandedState = remember(isExpanded) { mutableStateOf(isExpanded) }
    val isScrolling = remember { mutableStateOf(false) }
    // Starts at 0f. The animation job scrolls by expandOffset + 1, so an expand while it is still
    // 0f moves the list by only 1 pixel.
    val expandOffset = remember { mutableFloatStateOf(0f) }
    val headerHeight = remember { mutableFloatStateOf(0f) }
    val context = LocalContext.current
    val listState = rememberLazyListState()
    // Another profile starts from the top of the list.
    LaunchedEffect(profile?.id) {
        listState.scrollToItem(0)
    }
    LaunchedEffect(isInfoExpanded.value) {
        // Expanding animates the list by expandOffset + 1 over 350 ms, while collapsing jumps to
        // item 0 without animation. Because the key is the flag, this also runs on first
        // composition, when false scrolls to the top.
        ProfilePlateAnimationJob(listState, isInfoExpanded, expandOffset)()
    }
    LaunchedEffect(listState.isScrollInProgress) {
        // Keyed on isScrollInProgress, so it runs when scrolling starts and again when it stops.
        // Only the stop case clears isScrolling, and nothing in this composable sets it to true.
        ProfilePlateResetJob(listState, isScrolling)()
    }
    // Clipping comes before the background, so both the fill and everything ProfilePlateContent
    // draws are cut to the rounded 14.dp top corners.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
            .background(LocalAppColors.current.surface, RoundedCornerShape(16.dp)),
    ) {
        // It receives the state holders themselves rather than their values, so any writes it
        // makes to isInfoExpanded or expandOffset reach the effects above.
        ProfilePlateContent(
            profile = profile,
            onPhotoClick = onPhotoClick,
            profileInfo = profileInfo,
            showActions = showActions,
            listState = listState,
            photos = photos,
            showSuperlike = showSuperlike,
            canLike = canLike,
            canSuperlike = canSuperlike,
            initialOffset = initialOffset,
            onLikeClick = onLikeClick,
            onSuperlikeClick = onSuperlikeClick,
            expandedState = expandedState,
            onDislikeClick = onDislikeClick,
            onMessageClick = onMessageClick,
            onTabsResolved = onTabsResolved,
            onClick = onClick,
            bottomPadding = bottomPadding,
            expandOffset = expandOffset,
            isInfoExpanded = isInfoExpanded,
            context = context,
            headerHeight = headerHeight,
            isScrolling = isScrolling,
        )
    }
}
