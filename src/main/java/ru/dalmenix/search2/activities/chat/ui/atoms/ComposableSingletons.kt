/*
 * Holds a composable column lambda that reads the chat styles once and draws two sample reaction
 * badges, one marked as the user's own at normal size and one not marked as the user's at small
 * size.
 */
package ru.dalmenix.search2.activities.chat.ui.atoms

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.activities.chat.data.ReactionVO
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles
import ru.dalmenix.search2.core_ui.data.ProfileVO

@Suppress("unused")
object ComposableSingletons {
    val `lambda-1`: @Composable ColumnScope.() -> Unit = @Composable {
        val styles = LocalChatStyles.current
        val vo1 = ReactionVO(
            text = "\uD83C\uDF89",
            profile = ProfileVO(),
            mine = true,
        )
        // Both badges get the same styles.reactionBackgroundColors and an empty trailing lambda,
        // so they differ only in text, mine and small.
        ReactionBadge(
            reaction = vo1,
            colors = styles.reactionBackgroundColors,
        ) {}
        val vo2 = ReactionVO(
            text = "\uD83D\uDD25",
            profile = ProfileVO(),
            mine = false,
        )
        ReactionBadge(
            reaction = vo2,
            colors = styles.reactionBackgroundColors,
            small = true,
        ) {}
    }
}
