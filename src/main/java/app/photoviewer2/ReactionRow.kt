/*
 * Holds two ReactionRow overloads. The first is a fixed-height panel under a hairline: an avatar
 * that opens the profile, like and wow controls that change from tappable buttons to count
 * displays once there is a reaction or friendship, and a comment button that fades in after a
 * like. The second animates a compact like/wow pair with one transition over ReactionType. Picking
 * like shrinks the like button; picking wow also collapses its slot and fades the pair out.
 */
package app.photoviewer2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.links.formatIntegerGrouped
import app.photoviewer3.AnimatedLikeButton
import app.photoviewer3.IconSize
import app.photoviewer3.WowButtonWithBackground
import app.theme.LocalAppColors
import coil.compose.AsyncImage
import androidx.compose.foundation.layout.Spacer as Divider
import ru.dalmenix.structures.Avatar

/**
 * 128 dp fits the 104 dp avatar plus 12 dp of vertical padding above and below.
 */
val ReactionRowHeight = 128.dp

@Composable
internal fun ReactionRow(
    modifier: Modifier,
    avatarUrl: String?,
    isLiked: Boolean,
    isWowed: Boolean,
    isFriend: Boolean,
    likeCount: Int,
    wowCount: Int,
    commentCount: Int,
    showBadge: Boolean,
    onLikeClick: () -> Unit,
    onWowClick: () -> Unit,
    onProfileClick: () -> Unit
) {
    Column(modifier = modifier) {
        // Spacer is imported as Divider; at 0.5 dp high with a background it draws a hairline
        // whose colour is chosen by the system dark-theme setting.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(
                    if (!isSystemInDarkTheme()) LocalAppColors.current.dividerLight else LocalAppColors.current.dividerDark
                ),
        )
        Row(
            modifier = Modifier
                .height(ReactionRowHeight)
                .background(LocalAppColors.current.panelBackground)
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            //avatar
            AsyncImage(
                model = Avatar(avatarUrl).toSmall(),
                contentDescription = null,
                modifier = Modifier
                    .size(104.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onProfileClick() },
                contentScale = ContentScale.Crop
            )

            // Gaps widen once the controls show counts: 16 dp instead of 12 dp before the like
            // control, and 8 dp instead of 4 dp before the wow control.
            if (isWowed || isLiked || isFriend) Divider(Modifier.width(16.dp)) else Divider(
                Modifier.width(12.dp)
            )

            if (isWowed || isLiked || isFriend) {
                // Once any of the three flags is set, the like control is a LikeButton with the
                // grouped count and no click handler, so taps on it do nothing.
                LikeButton(
                    isLiked = isWowed,
                    countText = likeCount.formatIntegerGrouped()
                )
            } else {
                // Before any reaction, the tappable button is shown unliked and without animation,
                // and reports taps through onLikeClick.
                AnimatedLikeButton(onClick = onLikeClick, isLiked = false, animate = false)
            }

            if (isFriend || isLiked) Divider(Modifier.width(8.dp)) else Divider(Modifier.width(4.dp))

            // The wow control depends only on isFriend and isLiked, so with isWowed alone it stays
            // tappable while the like control already shows a count.
            if (isFriend || isLiked) {
                WowButton(
                    isWowed = isFriend,
                    countText = wowCount.formatIntegerGrouped()
                )
            } else {
                WowButtonWithBackground(
                    padding = 4.dp,
                    onClick = onWowClick,
                )
            }
        }
        // The comment button fades in and out with isLiked.
        AnimatedVisibility(
            visible = isLiked,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CommentButton(count = commentCount, isBadge = showBadge)
        }
    }
}

@Composable
fun ReactionRow(
    liked: Boolean,
    wowed: Boolean,
    onLikeClick: () -> Unit,
    onWowClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
) {
    val PUSH_TO_RIGHT_PADDING = (IconSize + 16.dp)

    // Wow takes priority: when both flags are true, the reaction is WowSelected.
    val reaction =
        when {
            wowed -> ReactionType.WowSelected

            liked -> ReactionType.LikeSelected

            else -> ReactionType.Initial
        }

    // Seeded with liked on first composition only and passed to PhotoReactionsRowEffect on each
    // reaction change; its value decides the Initial slot width below.
    val wasSelectedState = remember { mutableStateOf(liked) }

    LaunchedEffect(reaction) { PhotoReactionsRowEffect(reaction, wasSelectedState) }

    // The transition starts at the first reaction, so the first composition shows the target
    // values without animating.
    val transition = updateTransition(reaction, label = "reactions")
    val containerAlpha by transition.animateFloat(
        transitionSpec = { tween(350, easing = LinearEasing) },
    ) {
        if (it == ReactionType.WowSelected) 0f else 1f
    }
    // Any selection shrinks the like button to zero scale within 200 ms; returning to Initial
    // grows it back.
    val likeScale by transition.animateFloat(
        transitionSpec = { tween(200, easing = LinearEasing) },
    ) {
        if (it == ReactionType.Initial) 1f else 0f
    }
    // Width changes wait 100 ms, then run for 400 ms, so the like button shrinks before its slot
    // moves; with wow the slot closes to 0 dp while the pair fades.
    val containerPadding by transition.animateDp(transitionSpec = {
        tween(
            durationMillis = 400,
            delayMillis = 100,
            easing = LinearEasing,
        )
    }) {
        when (it) {
            ReactionType.LikeSelected -> PUSH_TO_RIGHT_PADDING
            ReactionType.WowSelected -> 0.dp
            // When returning to Initial, the slot stays closed if wasSelectedState is set and
            // otherwise reopens to IconSize plus 16 dp.
            ReactionType.Initial -> if (wasSelectedState.value) 0.dp else PUSH_TO_RIGHT_PADDING
        }
    }

    // Set when the like button is pressed, cleared again once the reaction changes
    val likeClickedState = remember { mutableStateOf(false) }

    LaunchedEffect(reaction) { likeClickedState.value = false }

    Box(
        modifier = modifier.alpha(containerAlpha),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.width(containerPadding),
                contentAlignment = Alignment.Center,
            ) {
                // onLikeClick fires on every tap, even when like is already selected.
                AnimatedLikeButton(
                    likeScale,
                    0f,
                    onClick = {
                        if (reaction != ReactionType.LikeSelected) {
                            likeClickedState.value = true
                        }
                        onLikeClick()
                    },
                )
            }
            // Wow taps are ignored while wow is selected, so onWowClick fires only when the
            // reaction would change.
            WowButtonWithBackground(
                onClick = {
                    if (reaction != ReactionType.WowSelected) {
                        onWowClick()
                    }
                },
            )
        }
    }
}
