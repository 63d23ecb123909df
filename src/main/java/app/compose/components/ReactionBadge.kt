/*
 * Renders one reaction as a pill: the reaction's symbol and the sender's avatar in a Row, on a
 * circle-shaped background that can carry a shadow. The colored flag swaps the two colors: the
 * background takes the second color when colored and the first otherwise, and the avatar border
 * takes the other one. A LaunchedEffect turns a local flag on shortly after composition, which
 * drives a springy fade-in of the symbol when expanded. A tap passes the reaction back only when
 * its isOwner is true.
 */
package app.compose.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.profile.view.profileAvatarBox
import app.uistate.Reaction

@Composable
fun ReactionBadge(
    reaction: Reaction,
    colors: Pair<Color, Color>,
    colored: Boolean,
    expanded: Boolean,
    shadowed: Boolean,
    textSize: Float,
    avatarSize: Float,
    onClick: (Reaction) -> Unit
) {
    val backgroundColor = colors.run { if (colored) second else first }
    // Starts false, so an expanded badge first draws its symbol at alpha 0. Because remember has
    // no key, a later change of reaction finds the flag already true and shows no new fade.
    val lReactionAlphaVisibility: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The low damping ratio of 0.4 makes the alpha settle with a bounce rather than a plain ramp.
    val aReactionAlphaVisibility = animateFloatAsState(
        targetValue = if (lReactionAlphaVisibility.value) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.4f, stiffness = 300f)
    )
    LaunchedEffect(reaction) { ReactionBadgeVisibilityCoroutine(lReactionAlphaVisibility) }
    val shape = CircleShape
    val finR = Modifier
        .run {
            // The shadow comes before the background and the clip so that it is drawn outside the
            // clipped circle. With clip set to false, the shadow does not clip the content.
            if (shadowed) shadow(
                elevation = 1.dp,
                shape = shape,
                clip = false,
                ambientColor = Color(0xCC000000),
                spotColor = Color(0xCC000000)
            ) else this
        }
        .background(backgroundColor, shape)
        .clip(shape)
    // clickable comes after clip, so the ripple stays inside the circle, and before padding, so
    // the 3dp padding is part of the touch area.
    Row(
        modifier = finR
            .clickable(enabled = reaction.isOwner, onClick = { onClick(reaction) })
            .padding(3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // textSize is read as dp and converted to sp, so it ignores the font scale. The line
        // height equals the font size, so the symbol adds no extra vertical space.
        val fontSize = with(LocalDensity.current) { textSize.dp.toSp() }
        // When the badge is not expanded, the symbol is fully visible at once and the animated
        // alpha is ignored.
        Text(
            text = reaction.symbol,
            modifier = if (expanded) Modifier.alpha(aReactionAlphaVisibility.value) else Modifier,
            fontSize = fontSize,
            lineHeight = fontSize
        )
        Spacer(modifier = Modifier.width(4.dp))
        profileAvatarBox(
            reaction.fromProfile,
            size = avatarSize,
            shape = shape,
            borderColor = if (colored) colors.first else colors.second
        )
    }
}
