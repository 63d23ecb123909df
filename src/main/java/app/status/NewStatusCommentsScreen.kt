/*
 * Draws the status screen from the view model's uiState and reports each user action through small
 * action objects built around the view model. Two pieces of state live here: the draft comment
 * text and the comment being answered. Sending passes the trimmed text with the answered comment's
 * id and name, or 0 and an empty name when none is set, then clears both. StatusHeader holds its
 * own draft of the status text, and CommentRow reports taps, long presses and avatar taps back to
 * the screen.
 */
package app.status

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import app.theme.LocalColors
import app.theme.LocalTypography
import app.vo.CommentVO
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.ListDivider
import ru.dalmenix.search2.core_ui.components.graphics.AsyncPhoto

/**
 * The status with its comments: the status text on top (the owner writes and saves it there), the
 * comments under it (a long press copies a comment, a tap on the avatar opens its author), the
 * comment input at the bottom. Others than the owner can complain about the status.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewStatusCommentsScreen(viewModel: NewStatusCommentListViewModel) {
    // Each new value of uiState recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    // Keyed on the view model, so a different view model gets fresh action objects, while
    // recomposition reuses these ones.
    val openProfile = remember(viewModel) { OpenProfileAction(viewModel) }
    val copyText = remember(viewModel) { CopyTextAction(viewModel) }
    val loadMore = remember(viewModel) { LoadMoreAction(viewModel) }
    val reply = remember(viewModel) { ReplyCommentAction(viewModel) }
    val complain = remember(viewModel) { ComplaintAction(viewModel) }
    // The header's save button calls this with the trimmed status text.
    val saveStatus = remember(viewModel) { SendCommentAction(viewModel) }
    // The comment being answered; null writes a comment to the status itself.
    var replyTo by remember { mutableStateOf<CommentVO?>(null) }
    // The draft survives configuration changes through rememberSaveable. replyTo above uses plain
    // remember and resets to null, so after recreation a kept draft goes to the status itself.
    var text by rememberSaveable { mutableStateOf("") }

    Column(Modifier.fillMaxSize()) {
        // Weight 1 gives the list all the height that the reply banner and input row leave, which
        // keeps the input at the bottom.
        Box(Modifier.weight(1f)) {
            LazyColumn(Modifier.fillMaxSize()) {
                // The header is the first list item, so it scrolls away with the comments.
                item {
                    // The complaint names the current user and the profile whose status it is.
                    StatusHeader(state, saveStatus) { complain(state.myProfileId, viewModel.profileId) }
                }
                // Waiting for commentsLoaded keeps the empty text from showing while the first
                // page is still loading.
                if (state.commentsLoaded && state.comments.isEmpty()) {
                    item {
                        Text(
                            stringResource(
                                if (state.isOwner) R.string.fragment_status_no_comments_owner
                                else R.string.fragment_status_no_comments_other
                            ),
                            Modifier.padding(16.dp),
                            style = LocalTypography.current.body,
                            color = LocalColors.current.secondaryText
                        )
                    }
                }
                itemsIndexed(state.comments) { index, comment ->
                    CommentRow(
                        comment,
                        onAvatarClick = { openProfile(comment.profileId) },
                        onClick = { replyTo = comment },
                        onLongClick = { copyText(comment.text) }
                    )
                    ListDivider()
                    // The last row asks for the next page; LoadMoreAction asks only when the
                    // current page is full.
                    if (index == state.comments.lastIndex) {
                        // Keyed on the list size, the request fires once per size. With 20
                        // comments, row 19 asks; if 20 more arrive, row 39 asks again. A load that
                        // adds nothing leaves the size, and so the effect, unchanged.
                        LaunchedEffect(state.comments.size) { loadMore() }
                    }
                }
            }
            // The spinner is drawn over the list, centred in the Box.
            if (state.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
        // The banner appears only while a comment is being answered. Cancel drops the target but
        // keeps the typed text.
        replyTo?.let { target ->
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.feeds_post_comment_reply) + " " + target.name,
                    Modifier.weight(1f),
                    style = LocalTypography.current.bodySmall
                )
                TextButton(onClick = { replyTo = null }) {
                    Text(stringResource(R.string.base_cancel))
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text(stringResource(R.string.input_comment_edit_hint)) }
            )
            // A blank draft such as "  " both dims the icon and disables the button, so only text
            // with content is sent.
            WordIconButton(
                painterResource(R.drawable.ic_send),
                stringResource(R.string.chat_send),
                LocalContentColor.current.copy(alpha = if (text.isNotBlank()) ContentAlpha.high else ContentAlpha.disabled),
                onClick = {
                    val target = replyTo
                    reply(text.trim(), target?.id ?: 0L, target?.name.orEmpty())
                    text = ""
                    replyTo = null
                },
                enabled = text.isNotBlank(),
            )
        }
    }
}

/**
 * Owners get an editable status field with a save button. Others see the status text, if there is
 * any, and a complaint button.
 */
@Composable
private fun StatusHeader(
    state: StatusUiState,
    saveStatus: (String) -> Unit,
    complain: () -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        Text(state.userName, style = LocalTypography.current.title)
        // The owner writes her status here and saves it.
        if (state.isOwner) {
            // Keyed on statusText, the draft resets to the state's text whenever that text
            // changes.
            var status by remember(state.statusText) { mutableStateOf(state.statusText) }
            TextField(
                value = status,
                onValueChange = { status = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.status_edit_hint)) }
            )
            // Save is enabled only for non-blank text that differs from the current status. With
            // status "Hi", typing "Hi!" enables it, and erasing back to "Hi" disables it again.
            TextButton(onClick = { saveStatus(status.trim()) }, enabled = status.isNotBlank() && status != state.statusText) {
                Text(stringResource(R.string.input_dialog_save))
            }
        } else if (state.hasStatusText) {
            Spacer(Modifier.height(4.dp))
            Text(state.statusText, style = LocalTypography.current.body)
        }
        // The time line is shown to owner and others alike whenever the state carries a time.
        state.statusTime?.let { time ->
            Spacer(Modifier.height(4.dp))
            Text(
                stringResource(R.string.fragment_status_comment_list_status_time, time.toString("dd.MM.yyyy HH:mm")),
                style = LocalTypography.current.bodySmall,
                color = LocalColors.current.secondaryText
            )
        }
        // A status without text cannot be complained about.
        if (!state.isOwner && state.hasStatusText) {
            TextButton(onClick = complain) {
                Text(stringResource(R.string.comment_complaint))
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CommentRow(
    comment: CommentVO,
    onAvatarClick: () -> Unit,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // The whole row takes taps and long presses. The avatar has its own clickable inside the row,
    // so an avatar tap goes to onAvatarClick instead of the row's onClick.
    Row(
        Modifier
            .fillMaxWidth()
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(16.dp)
    ) {
        AsyncPhoto(
            comment.avatarUrl,
            Modifier
                .size(40.dp)
                .clip(CircleShape)
                .combinedClickable(onClick = onAvatarClick)
        )
        Column(Modifier.padding(start = 12.dp)) {
            Text(comment.name, style = LocalTypography.current.bodyBold)
            Text(comment.text, style = LocalTypography.current.body)
        }
    }
}
