package ru.dalmenix.search2.activities.chat.ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.activities.chat.data.ReactionVO
import ru.dalmenix.search2.core_ui.components.profiles.ProfileImageSimple

/**
 * Pill of one reaction: its symbol and the avatar of the profile that left it. backgrounds.first
 * is the plain background and backgrounds.second the highlighted one. While enabled, a tap passes
 * the symbol to onReaction: on another profile's reaction it adds the same one, and on the user's
 * own reaction it removes it, which only canRemove allows.
 */
@Composable
fun ReactionBadge(
    reaction: ReactionVO,
    backgrounds: Pair<Color, Color>,
    highlighted: Boolean,
    canRemove: Boolean,
    enabled: Boolean,
    height: Dp,
    radius: Dp,
    onReaction: (String) -> Unit,
) {
    val shape = RoundedCornerShape(radius)
    val clickable = enabled && (!reaction.isOwner || canRemove)
    Row(
        modifier = Modifier
            .height(height)
            .clip(shape)
            .background(if (highlighted) backgrounds.second else backgrounds.first, shape)
            .clickable(enabled = clickable) { onReaction(reaction.symbol) }
            .padding(horizontal = 4.dp, vertical = 1.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The symbol's size follows the pill's height in dp, so it ignores the user's font scale.
        val fontSize = with(LocalDensity.current) { (height - 6.dp).toSp() }
        Text(text = reaction.symbol, fontSize = fontSize, lineHeight = fontSize)
        ProfileImageSimple(
            profile = reaction.fromProfile,
            size = height - 2.dp,
            shape = CircleShape,
        )
    }
}
