package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.uistate.ChatInputAction
import mint.dating.R

/**
 * The chat screen of ChatFragment: the messages of the dialog, newest at the bottom, and the
 * input row. Reaching the oldest loaded message loads the page before it.
 */
@Composable
fun ChatScreen(fragment: ChatFragment) {
    val viewModel = fragment.viewModel
    val messages by viewModel.messagesFlow.collectAsState()
    val opponent by viewModel.opponentState.collectAsState()
    val input by viewModel.inputStateFlow.collectAsState()
    val listState = rememberLazyListState()
    val ordered = messages.sortedByDescending { it.putTime }

    // The list is reversed, so its last item is the oldest message.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index to listState.layoutInfo.totalItemsCount }
            .collect { (last, total) ->
                if (last != null && total > 0 && last >= total - 1) {
                    viewModel.appendMessages()
                }
            }
    }
    LaunchedEffect(ordered.firstOrNull()?.localId) {
        ChatViewModel.markVisibleRead(viewModel, ordered.map { it.messageId })
    }

    Column(Modifier.fillMaxSize()) {
        Text(
            text = opponent.profile?.name.orEmpty(),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(16.dp),
        )
        LazyColumn(
            state = listState,
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp),
        ) {
            items(ordered, key = { it.localId }) { message ->
                // Messages of the other user are the ones it sent from its own profile.
                val isMine = message.fromId != viewModel.profileId
                Box(Modifier.fillMaxWidth(), contentAlignment = if (isMine) Alignment.CenterEnd else Alignment.CenterStart) {
                    Text(
                        text = message.message,
                        modifier = Modifier
                            .background(
                                if (isMine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
                                RoundedCornerShape(12.dp),
                            )
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                    )
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextField(state = input.textFieldState, modifier = Modifier.weight(1f))
            TextButton(onClick = { viewModel.sendInputAction(ChatInputAction.SendClick) }) {
                Text(stringResource(R.string.chat_send))
            }
        }
    }
}
