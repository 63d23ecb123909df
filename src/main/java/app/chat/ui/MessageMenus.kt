/*
 * Builds the long-press popup for a chat message, with reactions on top and message actions below.
 * MessageMenuPopup reads the menu data. If that data is null or has no action items, it draws only
 * the anchor. Otherwise it hands the anchor and an EmojiPager to AnchorDialogWrapper, inside a
 * provider for the chat colors. EmojiPager keeps a single boolean state. When collapsed, it shows
 * a short ReactionPanel with a "more" button next to the action list. When expanded, it shows
 * every reaction in ReactionRows and swaps the actions for one back item. Every reaction tap
 * reports the emoji and whether it was already among the user's own reactions before that tap.
 */
package app.chat.ui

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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.ChatColors
import app.chat2.ChatThemes
import app.theme.AppThemes
import ru.dalmenix.search2.core_ui.components.popup.AnchorDialogWrapper
import app.chat.ui.MessageMenuData.Action as MessageAction
import mint.dating.R

/**
 * Draws either every entry of actions or, while the emoji grid is expanded, only the back item,
 * and then ignores actions.
 */
@Composable
fun MessageActionsSheet(
    showingEmojiPicker: Boolean,
    actions: List<MessageAction>,
    onAction: (MessageAction) -> Unit,
    onBackToActions: () -> Unit
) {
    // IntrinsicSize.Max sizes the column to its widest ActionItem, so each row's fillMaxWidth
    // gives equal-width rows without stretching to the popup's full width.
    Column(Modifier.width(IntrinsicSize.Max)) {
        when {
            showingEmojiPicker -> ActionItem(stringResource(R.string.conversation_activity_back_to_actions), painterResource(id = R.drawable.ic_sticks_menu_back), onBackToActions)
            else -> actions.forEach { action ->
                val indexedValue = when (action) {
                    MessageAction.ANSWER -> Pair(R.drawable.ic_sticks_menu_reply, R.string.conversation_activity_answer_message)
                    MessageAction.COPY -> Pair(R.drawable.ic_sticks_menu_copy, R.string.conversation_activity_copy_message)
                    MessageAction.EDIT -> Pair(R.drawable.ic_sticks_menu_edit, R.string.conversation_activity_edit_message)
                    MessageAction.DELETE -> Pair(R.drawable.ic_sticks_menu_bin, R.string.conversation_activity_delete_message)
                    MessageAction.DELETE_ME -> Pair(R.drawable.ic_sticks_menu_bin, R.string.conversation_activity_delete_message_me)
                    MessageAction.DELETE_MUTUAL -> Pair(R.drawable.ic_sticks_menu_bin, R.string.conversation_activity_delete_message_all)
                }
                // component1 is the drawable id and component2 the string id, matching the Pair
                // order above.
                val iconRes = indexedValue.component1()
                val labelRes = indexedValue.component2()

                ActionItem(
                    text = stringResource(id = labelRes),
                    iconRes = painterResource(id = iconRes),
                    onClick = { onAction(action) }
                )
            }
        }
    }
}

@Composable
fun ActionItem(text: String, iconRes: Painter, onClick: () -> Unit) {
    // clickable comes before padding, so the padding lies inside the touch area and the whole
    // padded row reacts to taps.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 14.dp)
            .padding(start = 20.dp, end = 24.dp)
    ) {
        Icon(
            painter = iconRes,
            contentDescription = text,
            modifier = Modifier.size(24.dp),
            tint = AppThemes.colors.current.textPrimary
        )
        Text(
            text = text,
            modifier = Modifier.padding(start = 14.dp),
            style = AppThemes.typography.current.bodyRegular
        )
    }
}

@Composable
fun ReactionRows(
    chunks: List<List<String>>,
    reactionsMine: List<String>,
    onReaction: (String, Boolean) -> Unit,
) {
    // Vertical scrolling lets a tall grid of many reaction rows scroll inside the popup instead of
    // being clipped.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .verticalScroll(rememberScrollState())
            .padding(4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        chunks.forEach { chunk ->
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 2.dp, end = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                chunk.forEach { emoji ->
                    val selected = reactionsMine.contains(emoji)
                    // selected is the state before the tap. For example, tapping an emoji already
                    // in reactionsMine calls onReaction(emoji, true).
                    EmojiButton(emoji, selected = selected, onClick = {
                        onReaction(emoji, selected)
                    })
                }
            }
        }
    }
}

@Composable
fun MessageMenuPopup(
    anchorContent: @Composable () -> Unit,
    getMenuData: () -> MessageMenuData?,
    onReaction: (String, Boolean) -> Unit,
    onAction: (MessageAction) -> Unit,
    expandingMessageId: Long?,
    onExpandingChange: (Long?) -> Unit,
    chatColors: ChatColors? = null
) {

    // The first call only decides whether a popup is needed. The dialog content calls getMenuData
    // again when it composes and draws nothing if that call returns null.
    val menuData = getMenuData.invoke()
    // The comparison is true when menuData is null (null != false) or when items is empty. In
    // either case only the anchor is drawn, even if reactions exist.
    if ((menuData?.items?.isEmpty() != false))
    {
        anchorContent()
        return
    }
    // Without explicit chatColors, styles are built from a default ChatColors and the system
    // dark-theme flag.
    val colors = chatColors ?: ChatThemes.createChatStyles(ChatColors(), isSystemInDarkTheme(), null, null)
    // LocalChatColors must be provided here because EmojiButton reads the selected reaction
    // background from it.
    val content: @Composable () -> Unit =  {
        CompositionLocalProvider(
            ChatThemes.LocalChatColors provides colors
        ) {
            getMenuData.invoke()?.let { menu ->
                EmojiPager(
                    menu = menu,
                    onReaction = onReaction,
                    onAction = onAction
                )
            }
        }
    }

    // The wrapper's argument to dialogContent is ignored. expandedId and onExpand pass through
    // unchanged, so the caller decides which message's popup is open.
    AnchorDialogWrapper(
        anchorContent = anchorContent,
        dialogContent = { _ -> content() },
        expandedId = expandingMessageId,
        onExpand = onExpandingChange
    )
}

@Composable
private fun EmojiPager(
    menu: MessageMenuData,
    onReaction: (String, Boolean) -> Unit,
    onAction: (MessageAction) -> Unit,
) {
    val reactions = menu.reactions
    val reactionsMine = menu.reactionsMine
    // false means collapsed. With no keys, the flag survives recompositions and resets to
    // collapsed only when EmojiPager leaves and re-enters composition.
    val state = remember { mutableStateOf(false) }
    // Свёрнуто — первые пять реакций, развёрнуто — все, по шесть в ряд.
    val fullItems = reactions.take(5)
    val items = if (state.value) reactions else fullItems
    // Only the expanded branch uses chunks. For example, 14 reactions give rows of 6, 6 and 2.
    val chunks = items.chunked(6)

    // This sets the default content color for children that don't pick their own. ActionItem's
    // icon passes an explicit tint instead.
    CompositionLocalProvider(LocalContentColor provides AppThemes.colors.current.popupContent) {
        Column {
            if (state.value) {
                ReactionRows(
                    chunks = chunks,
                    reactionsMine = reactionsMine,
                    onReaction = onReaction
                )
            } else {
                ReactionPanel(
                    reactions = fullItems,
                    reactionsMine = reactionsMine,
                    onReaction = onReaction,
                    onDone = { state.value = true }
                )
            }
            // The same flag drives both halves. Expanding swaps the actions for the back item, and
            // tapping back returns to the collapsed panel.
            MessageActionsSheet(
                showingEmojiPicker = state.value,
                actions = menu.items,
                onAction = onAction,
                onBackToActions = { state.value = false }
            )
        }
    }
}

@Composable
fun EmojiButton(
    emoji: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
)
{
    // The background is filled only when selected. Otherwise the 48dp circle is transparent.
    Box(
        modifier = Modifier.size(48.dp)
            .background(
                color = if (selected) ChatThemes.LocalChatColors.current.reactionColors.selected.background else Color.Transparent,
                shape = CircleShape),
        contentAlignment = Alignment.Center
    )
    {
        // The clickable sits on the Text, so taps register within the glyph's bounds rather than
        // the whole circle. indication = null means no ripple is drawn.
        Text(
            text = emoji,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
            fontSize = 32.sp
        )
    }
}


/**
 * Shows the reactions it is given in a single row, five at most from EmojiPager, followed by the
 * "more" control that calls onDone.
 */
@Composable
private fun ReactionPanel(
    reactions: List<String>,
    reactionsMine: List<String>,
    onReaction: (String, Boolean) -> Unit,
    onDone: () -> Unit,
)
{

    Row(
        modifier = Modifier
            .padding(8.dp)
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // Список эмодзи для панели реакций.
        reactions.forEach { reaction ->
            val isSelected = reactionsMine.contains(reaction)
            // isSelected is captured for this composition. The callback receives the state before
            // the tap, like ReactionRows.
            EmojiButton(
                emoji = reaction,
                onClick = { onReaction(reaction, isSelected) },
                selected = isSelected
            )
        }

        // Tapping the drop-down or its word switches to the expanded reaction grid.
        Column(
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onDone() }
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null because the text label below names this control.
            Image(
                painter = painterResource(id = R.drawable.ic_sticks_menu_drop_down),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
            Text(stringResource(R.string.menu_item_even_more), fontSize = 10.sp, lineHeight = 12.sp)
        }
    }
}
