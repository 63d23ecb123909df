/*
 * Renders a feed message as a two-row ConstraintLayout, with the feed content on top and a footer
 * row below it for reactions and the time and delivery state. ParentEdgesConstraint pins the
 * header to the parent's top-start corner. SpreadConstraints hangs the footer under the header
 * reference and stretches it across the whole parent width.
 */
package app.chat2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.chat.ui.ChatMessageViewsKt
import app.chat.ui.MessageTimeStatus
import app.ui.components.Filler
import app.uistate.MessageItem
import ru.dalmenix.search2.repositories.ApiClient

@Composable
fun ChatItemContentComposable(
    item: MessageItem.FeedMessage,
    repository: ApiClient,
    onAction: (ChatMessageViewsKt.MessageAction) -> Unit,
    styles: ChatStyles,
    onLinkClick: (String) -> Unit,
    isOutgoing: Boolean
) {
    ConstraintLayout {
        val (header, footer) = createRefs()
        val headerConstraints = remember { ParentEdgesConstraint }
        Box(modifier = Modifier.constrainAs(header, headerConstraints)) {
            ChatItemFeed(item, repository, onAction)
        }
        // Keyed on header, so a new constraint object is built only when that reference changes.
        // The footer therefore always sits below the header instead of overlapping it.
        val footerConstraints = remember(header) { SpreadConstraints(header) }
        Row(
            modifier = Modifier
                .constrainAs(footer, footerConstraints)
                .padding(horizontal = 12.dp)
                .padding(bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Reactions are disabled once the message is closed, and reaction taps go to the
            // link-click callback.
            MessageReactions(
                reactions = item.data.reactions,
                enabled = !item.data.isClosed,
                styles = styles,
                onClick = onLinkClick,
                isOutgoing = isOutgoing
            )
            // The weighted filler takes the row's leftover width, so reactions stay at the start
            // and the time and status are pushed to the end edge.
            Filler(Modifier.weight(1f))
            // The date colour falls back to the theme's date colour when the styles leave
            // readReceiptColor unspecified.
            MessageTimeStatus(
                item.data.createdAt,
                null,
                item.data.state,
                textStyle = styles.messageTimeStyle,
                color = styles.resolvedDateColor()
            )
        }
    }
}
