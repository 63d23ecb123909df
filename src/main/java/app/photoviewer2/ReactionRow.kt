package app.photoviewer2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.links.formatIntegerGrouped
import app.photoviewer3.AnimatedLikeButton
import app.photoviewer3.WowButtonWithBackground
import app.theme.LocalAppColors
import app.util.Divider
import app.ui.state2.AsyncImage
import ru.dalmenix.structures.Avatar

/**
 * Height of the reaction row alone; the divider above it and the comment button below add to the
 * column's total height.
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
        // Hairline separator whose color follows the system dark setting, not an app-level theme
        // flag.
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
                contentScale = ContentScale.a
            )

            // Gap after the avatar is 16dp once wowed, liked or friend is set, and 12dp otherwise.
            if (isWowed || isLiked || isFriend) Divider(Modifier.width(16.dp)) else Divider(
                Modifier.width(12.dp)
            )

            // With any of those flags set, LikeButton shows the grouped like count and gets no
            // click handler; onLikeClick is wired only to the animated button in the other branch.
            if (isWowed || isLiked || isFriend) {
                LikeButton(
                    isLiked = isWowed,
                    countText = formatIntegerGrouped(likeCount)
                )
            } else {
                AnimatedLikeButton(onClick = onLikeClick, isLiked = false, animate = false)
            }

            // Gap before the wow control is 8dp when friend or liked is set, and 4dp otherwise.
            if (isFriend || isLiked) Divider(Modifier.width(8.dp)) else Divider(Modifier.width(4.dp))

            // With friend or liked set, WowButton shows the grouped wow count; otherwise only
            // WowButtonWithBackground receives onWowClick.
            if (isFriend || isLiked) {
                WowButton(
                    isWowed = isFriend,
                    countText = formatIntegerGrouped(wowCount)
                )
            } else {
                WowButtonWithBackground(
                    padding = 4.dp,
                    onClick = onWowClick,
                )
            }
        }
        // The comment button depends on isLiked alone and fades in and out below the fixed-height
        // row.
        AnimatedVisibility(
            visible = isLiked,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            CommentButton(count = commentCount, isBadge = showBadge)
        }
    }
}
