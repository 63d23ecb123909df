/*
 * Builds the pop-up menu for a chat item: reaction picks and message actions shown in a dialog
 * tied to the item's anchor content. ChatItemMenu hands the anchor and a dialog body to
 * AnchorDialogWrapper. The body, ChatItemMenuContent, keeps one local flag. While the flag is
 * false it shows a strip of up to five reactions plus an expand button, and below it the action
 * list. Once expanded it shows every reaction in a scrollable grid of six per row, and the action
 * list shrinks to a single back item that clears the flag. Every reaction or action pick runs the
 * caller's callback first and then dismisses the dialog.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.chat.data.ChatItemMenuVO
import ru.dalmenix.search2.core_ui.components.popup.AnchorDialogWrapper

/**
 * getMenuData is called twice: here to decide whether a menu exists at all, and again inside the
 * dialog body, so the dialog shows the data as it stands when the body composes. anchorId and
 * onExpand go to the wrapper unchanged, as expandedId and onExpand.
 */
@Composable
fun ChatItemMenu(
    anchorContent: @Composable () -> Unit,
    getMenuData: () -> ChatItemMenuVO?,
    onReaction: (String, Boolean) -> Unit,
    onAction: (ChatItemMenuVO.ActionType) -> Unit,
    anchorId: Long?,
    onExpand: (Long?) -> Unit,
) {
    val menuData = getMenuData()
    // Without any action the menu is not offered at all
    if (menuData == null || menuData.actions.isEmpty()) {
        // Shows the anchor alone with no wrapper, so a press on it opens nothing.
        anchorContent.invoke()
        return
    }
    AnchorDialogWrapper(
        anchorContent = anchorContent,
        dialogContent = { onDismiss ->
            val menuData = getMenuData()
            if (menuData != null) ChatItemMenuContent(
                data = menuData,
                onReaction = { reaction, isSelected ->
                    onReaction.invoke(reaction, isSelected)
                    onDismiss.invoke()
                },
                onAction = { action ->
                    onAction.invoke(action)
                    onDismiss.invoke()
                },
            )
        },
        expandedId = anchorId,
        onExpand = onExpand,
    )
}

/**
 * Lays out the reaction box above the action box, with 12dp between them. Either box is left out
 * when its list is empty.
 */
@Composable
private fun ChatItemMenuContent(
    data: ChatItemMenuVO,
    onReaction: (reaction: String, isSelected: Boolean) -> Unit,
    onAction: (ChatItemMenuVO.ActionType) -> Unit,
) {
    // Held only inside this composable. The expand button sets it to true and the back action sets
    // it to false; nothing outside can read or reset it.
    var isExpanded by remember { mutableStateOf(false) }
    val selectedReactions = data.selectedReactions
    // With 8 reactions, the collapsed strip shows the first 5. Expanded, all 8 are chunked into
    // rows of 6 and 2. The chunked list is only read in the expanded branch.
    val fastReactions = data.reactions.take(5)
    val reactions = if (isExpanded) data.reactions else fastReactions
    val chunkedReactions = reactions.chunked(6)
    CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
        val elevationOverlay = LocalElevationOverlay.current
        // Applies the elevation overlay at 6dp when one is provided. With no overlay it falls back
        // to the plain surface color. Both boxes share this color.
        val backgroundColor =
            elevationOverlay?.apply(MaterialTheme.colors.surface, 6.dp) ?: MaterialTheme.colors.surface
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (reactions.isNotEmpty()) Box(
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape((if (isExpanded) 24 else 50).dp))
                    .wrapContentSize(),
                propagateMinConstraints = false,
                contentAlignment = Alignment.TopStart,
            ) {
                if (isExpanded) AllReactions(
                    chunkedReactions = chunkedReactions,
                    selectedReactions = selectedReactions,
                    onReaction = onReaction,
                ) else FastReactions(
                    reactions = fastReactions,
                    selectedReactions = selectedReactions,
                    onReaction = onReaction,
                    onExpand = { isExpanded = true },
                )
            }
            // Aligned to the end of the column so the action list sits under the right edge of the
            // reactions. The vertical padding shrinks when only the single back item is shown.
            if (data.actions.isNotEmpty()) Box(
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(18.dp))
                    .padding(vertical = if (isExpanded) 4.dp else 12.dp)
                    .wrapContentSize()
                    .align(Alignment.End),
                propagateMinConstraints = false,
                contentAlignment = Alignment.TopStart,
            ) {
                ActionsMenu(
                    isExpanded = isExpanded,
                    actions = data.actions,
                    onAction = onAction,
                    onBack = {
                        isExpanded = false
                    },
                )
            }
        }
    }
}

/**
 * Shows the given reactions in one row, followed by the expand control. Each reaction reports
 * itself together with whether it is already in selectedReactions, so the caller can tell adding
 * from removing.
 */
@Composable
private fun FastReactions(
    reactions: List<String>,
    selectedReactions: List<String>,
    onReaction: (String, Boolean) -> Unit,
    onExpand: () -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp).wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        reactions.forEach { reaction ->
            Emoji(
                emoji = reaction,
                isSelected = selectedReactions.contains(reaction),
                onClick = {
                    onReaction.invoke(reaction, selectedReactions.contains(reaction))
                },
            )
        }
        // This button, its word under it, only switches to the full reaction grid. It has no
        // ripple.
        Column(
            modifier = Modifier.clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = onExpand,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_sticks_menu_drop_down),
                modifier = Modifier.size(40.dp),
                contentDescription = null,
            )
            Text(stringResource(R.string.menu_item_even_more), fontSize = 10.sp, lineHeight = 12.sp)
        }
    }
}

/**
 * Shows every reaction row by row. The vertical scroll lets a long reaction list fit inside the
 * dialog instead of being cut off.
 */
@Composable
private fun AllReactions(
    chunkedReactions: List<List<String>>,
    selectedReactions: List<String>,
    onReaction: (String, Boolean) -> Unit,
) {
    // verticalScroll comes before padding, so the 4dp inset scrolls together with the rows.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .verticalScroll(rememberScrollState())
            .padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        chunkedReactions.forEach { listOfReactions ->
            Row(
                modifier = Modifier.wrapContentSize().padding(start = 2.dp, end = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                listOfReactions.forEach { reaction ->
                    Emoji(
                        emoji = reaction,
                        isSelected = selectedReactions.contains(reaction),
                        onClick = {
                            onReaction.invoke(reaction, selectedReactions.contains(reaction))
                        },
                    )
                }
            }
        }
    }
}

/**
 * IntrinsicSize.Max sizes the column to its widest item. Combined with fillMaxWidth in each item,
 * every row gets the same width and a full-width click area.
 */
@Composable
private fun ActionsMenu(
    isExpanded: Boolean,
    actions: List<ChatItemMenuVO.ActionType>,
    onAction: (ChatItemMenuVO.ActionType) -> Unit,
    onBack: () -> Unit,
) {
    Column(modifier = Modifier.width(IntrinsicSize.Max)) {
        // In expanded mode the actions are hidden and only the back item is offered.
        if (isExpanded) {
            ActionsMenuItem(
                label = stringResource(id = R.string.conversation_activity_back_to_actions),
                painter = painterResource(id = R.drawable.ic_sticks_menu_back),
                onClick = { onBack.invoke() },
            )
        } else {
            actions.forEach { action ->
                val (icon, text) = when (action) {
                    ChatItemMenuVO.ActionType.ANSWER -> R.drawable.ic_sticks_menu_reply to R.string.conversation_activity_answer_message
                    ChatItemMenuVO.ActionType.COPY -> R.drawable.ic_sticks_menu_copy to R.string.conversation_activity_copy_message
                    ChatItemMenuVO.ActionType.EDIT -> R.drawable.ic_sticks_menu_edit to R.string.conversation_activity_edit_message
                    ChatItemMenuVO.ActionType.DELETE -> R.drawable.ic_sticks_menu_bin to R.string.conversation_activity_delete_message
                    ChatItemMenuVO.ActionType.DELETE_ME -> R.drawable.ic_sticks_menu_bin to R.string.conversation_activity_delete_message_me
                    ChatItemMenuVO.ActionType.DELETE_MUTUAL -> R.drawable.ic_sticks_menu_bin to R.string.conversation_activity_delete_message_all
                }
                ActionsMenuItem(
                    label = stringResource(id = text),
                    painter = painterResource(id = icon),
                    onClick = { onAction.invoke(action) },
                )
            }
        }
    }
}

/**
 * One clickable row with a tinted icon and a label. The label also serves as the icon's content
 * description.
 */
@Composable
private fun ActionsMenuItem(
    label: String,
    painter: Painter,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick.invoke() }
            .padding(vertical = 14.dp)
            .padding(start = 20.dp, end = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painter,
            contentDescription = label,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colors.primary,
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = 14.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 20.sp,
                letterSpacing = 0.sp,
            ),
        )
    }
}

/**
 * Draws one emoji inside a 48dp box and puts a circular background behind it when selected.
 * Public, so it can be reused outside this menu.
 */
@Composable
fun Emoji(
    emoji: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Selected emojis get a fixed dark color in the system dark theme and the v3_gray100 resource
    // otherwise. Unselected emojis pass Color.Unspecified.
    val backgroundColor = when {
        isSelected -> {
            if (isSystemInDarkTheme()) Color(0xFF44444A) else colorResource(id = R.color.v3_gray100)
        }

        else -> Color.Unspecified
    }
    Box(
        modifier = modifier
            .size(48.dp)
            .background(
                color = backgroundColor,
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The click handler is on the Text, not on the 48dp Box, so only the glyph's own bounds
        // respond. There is no ripple.
        Text(
            text = emoji,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onClick()
                },
            fontSize = 32.sp,
        )
    }
}

/**
 * Previews the collapsed action list with three actions in both the light and dark themes.
 */
@PreviewLightDark
@Composable
private fun DemoPreview() = PreviewColumn {
    ActionsMenu(
        isExpanded = false,
        actions = listOf(
            ChatItemMenuVO.ActionType.COPY,
            ChatItemMenuVO.ActionType.EDIT,
            ChatItemMenuVO.ActionType.DELETE,
        ),
        onAction = {},
        onBack = {},
    )
}
