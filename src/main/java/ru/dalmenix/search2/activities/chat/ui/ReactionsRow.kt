/*
 * Lays out a list of reactions as badges in one horizontal row, with 4dp between them. Every badge
 * gets the same styles, highlight, enabled and size settings. Removal is allowed per badge, only
 * when the row allows it and the reaction's isOwner is true. Each badge's onReaction callback goes
 * straight to the caller.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.activities.chat.data.ReactionVO
import ru.dalmenix.search2.activities.chat.ui.atoms.ReactionBadge

/**
 * Badges are 18dp high with a 20dp radius by default, and enabled and canRemove are false unless
 * the caller passes true.
 */
@Composable
fun ReactionsRow(
    modifier: Modifier = Modifier,
    reactions: List<ReactionVO>,
    highlighted: Boolean,
    styles: ChatStyles,
    onReaction: (String) -> Unit,
    enabled: Boolean = false,
    canRemove: Boolean = false,
    height: Dp = 18.dp,
    radius: Dp = 20.dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The key joins the sender's profile id with the symbol, for example 42 and a symbol S
        // become "42S". This lets Compose keep each badge tied to its own reaction when the list
        // changes or is reordered.
        reactions.forEach { reaction ->
            key("${reaction.fromProfile.id}${reaction.symbol}") {
                // canRemove combines the row-level flag with ownership of the reaction. For
                // example, with canRemove true on the row, a reaction that is not owned still gets
                // false.
                ReactionBadge(
                    reaction = reaction,
                    backgrounds = styles.reactionBackgroundColors,
                    highlighted = highlighted,
                    canRemove = canRemove && reaction.isOwner,
                    enabled = enabled,
                    height = height,
                    radius = radius,
                    onReaction = onReaction,
                )
            }
        }
    }
}
