package app.photoviewer2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.photoviewer3.AnimatedLikeButton
import app.photoviewer3.IconSize
import app.photoviewer3.WowButtonWithBackground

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

    val reaction =
        when {
            // Wow is checked first, so it wins when both flags are set.
            wowed -> ReactionType.WowSelected

            liked -> ReactionType.LikeSelected

            else -> ReactionType.Initial
        }

    // Seeded from the initial like flag and handed to the effect below; the Initial padding target
    // reads it.
    val wasSelectedState = remember { mutableStateOf(liked) }

    LaunchedEffect(reaction) { SelectedReactionEffect(reaction, wasSelectedState) }

    val transition = updateTransition(reaction, label = "reactions")
    val containerAlpha by transition.animateFloat(
        transitionSpec = { tween(350, easing = LinearEasing) },
    ) {
        // The whole row fades out over 350 ms once wow is selected.
        if (it == ReactionType.WowSelected) 0f else 1f
    }
    val likeScale by transition.animateFloat(
        transitionSpec = { tween(200, easing = LinearEasing) },
    ) {
        // The like icon shrinks to zero as soon as any reaction is selected.
        if (it == ReactionType.Initial) 1f else 0f
    }
    // Starts 100 ms after the reaction changes, so the width moves only once the like icon has
    // begun shrinking.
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
            // Back at Initial, the width collapses to 0 if a reaction was selected before,
            // otherwise it stays pushed right.
            ReactionType.Initial -> if (wasSelectedState.value) 0.dp else PUSH_TO_RIGHT_PADDING
        }
    }

    // Set when the like button is pressed, cleared again once the reaction changes
    val likeClickedState = remember { mutableStateOf(false) }

    // Keyed on reaction, so the flag resets on every reaction change.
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
