/*
 * Renders the chat by collecting the view model's and appearance repository's flows as Compose
 * state. It passes them, with callbacks, into ChatContent under chat styles resolved for the
 * system dark mode. Most input and list events go back to ChatViewModel; menu, attachment, photo,
 * profile and call events either open a dialog or screen from here or are turned into SocialEvent
 * posts. Whether the menu dialog is open is local remembered state. The private helpers map action
 * events, open the photo viewers and check ChatVoicePermissionActivity's permissions before voice
 * recording.
 */
package app.chat

import android.content.Intent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.chat.ui.MessageMenuData
import app.chat2.ChatStyles
import app.chat2.LocalChatStyles
import app.chat2.resolveChatStyles
import app.uistate.ChatInputAction
import app.uistate.MessageItem
import app.uistate.SocialEvent
import app.vo.FileAttach
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.activities.chat.data.ChatActionEvent
import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoViewerActivity
import ru.dalmenix.search2.activities.permissions.BasePermissionActivity
import ru.dalmenix.search2.activities.permissions.ChatVoicePermissionActivity

/** The longest voice message, in milliseconds, as the input screen records it. */
private const val MAX_VOICE_DURATION = 60_000L

/**
 * The chat screen of ChatFragment: ChatContent over ChatViewModel's state, in the chat's
 * appearance, with its events joined to the view model and the program's screens. Events that need
 * a dialog or another screen go to the fragment through the view model's actions.
 */
@Composable
fun ChatScreen(fragment: ChatFragment) {
    // viewModel is read from the fragment on each composition and shared by every callback below.
    val viewModel = fragment.viewModel
    // Each collectAsState subscribes during composition, so a new value from any of these flows
    // recomposes ChatScreen and passes fresh values into ChatContent.
    val opponent by viewModel.opponentState.collectAsState()
    val owner by viewModel.ownerState.collectAsState()
    val input by viewModel.inputStateFlow.collectAsState()
    val listState by viewModel.listStateStream.collectAsState()
    // loading and progress both disable the content through isEnabled; loading also counts toward
    // isLoading together with refreshing and appending.
    val loading by viewModel.loadingState.collectAsState()
    val progress by viewModel.progressVisible.collectAsState()
    val playingId by viewModel.activePlayback.collectAsState()
    val voiceState by viewModel.voiceState.collectAsState()
    val bubbleTheme by fragment.chatAppearanceRepository.bubbleThemeState.collectAsState()
    val backgroundTheme by fragment.chatAppearanceRepository.backgroundState.collectAsState()
    val focusManager = LocalFocusManager.current
    // Local to this composition, so opening the menu never reaches the view model; remember keeps
    // the flag across recompositions.
    var menuOpen by remember { mutableStateOf(false) }
    // Read on each composition, so switching the system theme re-resolves the chat styles below.
    val dark = isSystemInDarkTheme()

    // Provides the resolved styles through LocalChatStyles to everything inside ChatContent and
    // ChatMenu instead of passing them as parameters.
    CompositionLocalProvider(
        LocalChatStyles provides resolveChatStyles(ChatStyles(), dark, bubbleTheme, backgroundTheme),
    ) {
        // initialIndex and initialOffset are remembered from the first composition only, so scroll
        // positions saved in listState later do not move the list back. onChangeListScroll keeps
        // scrollIndex at the lowest index reported: from 5, an index of 8 leaves 5 and an index of
        // 3 makes it 3. onVisibleMessagesChanged marks only the other user's shown messages as
        // read. onAppend runs in the fragment's lifecycle scope, so it is cancelled with the
        // fragment.
        ChatContent(
            messagesFlow = viewModel.messageItems,
            initialIndex = remember { listState.scrollPositions.first },
            initialOffset = remember { listState.scrollPositions.second },
            newMessagesAllAmount = viewModel.newMessagesAllAmount,
            inputPanelState = input,
            listState = listState,
            opponentState = opponent,
            isLoading = loading || listState.isRefreshing || listState.isAppending,
            maxVoiceDuration = MAX_VOICE_DURATION,
            isEnabled = !progress && !loading,
            onInputEvent = { event ->
                if (event == ChatInputAction.AddPhotoClick || event == ChatInputAction.StartRecording) {
                    // Adding a photo or starting a recording clears focus first, so the text field
                    // loses focus; the event is then sent to the view model either way.
                    focusManager.clearFocus()
                }
                viewModel.send(event)
            },
            onActionEvent = { event ->
                when (event) {
                    // Only flips local state; the menu dialog below appears on the next
                    // composition.
                    ChatActionEvent.OpenMenu -> menuOpen = true
                    is ChatActionEvent.OpenAttachment -> openAttachment(fragment, event.file)
                    // Reads the input state at click time rather than the collected input value;
                    // with a null inputModeId nothing scrolls.
                    ChatActionEvent.ScrollToReply -> viewModel.inputStateFlow.value.inputModeId?.let(viewModel::scrollToMessage)
                    else -> socialEvent(event)?.let(viewModel::postEvent)
                }
            },
            checkVoiceRecordingAllowed = { voiceRecordingAllowed(fragment) },
            openOpponentProfile = { viewModel.postEvent(SocialEvent.OpenUserScreen) },
            removeFromIgnore = { viewModel.postEvent(SocialEvent.RemoveFromIgnore) },
            // The input goes away under the banner, and with it the keyboard.
            onIgnoreBannerShown = { focusManager.clearFocus() },
            onClose = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() },
            fetchAd = { fragment.chatAd() },
            onReplayClick = { quoted -> (quoted as? MessageItem.BaseMessage)?.let { viewModel.scrollToMessage(it.common.id) } },
            onReactionClick = { message, symbol ->
                val base = message as MessageItem.BaseMessage
                // A reaction of one's own is taken back; another's is given too.
                if (base.common.reactions.any { it.isOwner && it.symbol == symbol }) {
                    // Example: if the message holds a reaction with this symbol whose isOwner is
                    // true, the tap removes it; if only other users reacted with that symbol, the
                    // tap adds the user's own.
                    viewModel.removeReactionFromMessage(base.common.id, symbol)
                } else {
                    viewModel.addReactionToMessage(base.common.id, symbol)
                }
            },
            onReaction = { message, symbol -> viewModel.addReactionToMessage((message as MessageItem.BaseMessage).common.id, symbol) },
            onAction = { message, action -> ChatMessageMenuHandler(fragment)(message as MessageItem.BaseMessage, action) },
            onAttachClick = { message -> openPhotos(fragment, message) },
            onOpenFeed = { postId -> fragment.transition.openPostComments(fragment.requireActivity(), postId) },
            onCall = { viewModel.postEvent(SocialEvent.StartCall) },
            onRefresh = viewModel::refreshMessages,
            onAppend = { fragment.lifecycleScope.launch { viewModel.appendMessages() } },
            onErrorShowed = { viewModel.setListState(viewModel.listState().copy(error = null)) },
            onChangeListScroll = { index -> viewModel.scrollIndex.updateAndGet { minOf(it, index) } },
            onUpdateListScroll = { index -> viewModel.setListState(viewModel.listState().copy(scrollPositions = index to 0)) },
            onVisibleMessagesChanged = { shown ->
                val ids = shown.filterIsInstance<MessageItem.BaseMessage>().filter { !it.common.isOwner }.map { it.common.id }
                viewModel.viewModelScope.launch { ChatViewModel.markVisibleRead(viewModel, ids) }
            },
            scrollToMessageEvent = viewModel.scrollToMessageEvents,
            playingMessageId = playingId,
            playingProgress = viewModel.recordingEvents.intValue,
            isPlaying = voiceState,
            playStopVoice = { message -> (message as? MessageItem.Voice)?.let(StateChangeHandler(viewModel)) },
            feedsRepository = fragment.feedsRepository,
            forbidPermission = viewModel::forbidPermission,
            allowPermission = viewModel::allowPermission,
            ownerState = owner,
            getIntroPromptFlow = viewModel::introPromptFlow,
        )
        // Both a pick and a dismissal clear menuOpen, so the dialog leaves the composition after
        // any choice.
        if (menuOpen) {
            ChatMenu(
                isIgnored = opponent.isOppositeIgnored,
                onPick = { event -> menuOpen = false; viewModel.postEvent(event) },
                onDismiss = { menuOpen = false },
            )
        }
    }
}

/** The chat's menu: clearing the chat, and ignoring the other user with a complaint or taking the ignore back. */
@Composable
private fun ChatMenu(isIgnored: Boolean, onPick: (SocialEvent) -> Unit, onDismiss: () -> Unit) {
    // Cancel and an outside dismissal both call onDismiss; only the listed choices call onPick.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
        text = {
            Column {
                // Clearing is offered every time; only the ignore entry depends on isIgnored.
                TextButton(onClick = { onPick(SocialEvent.ClearChat) }) { Text(stringResource(R.string.chat_menu_clear)) }
                if (isIgnored) {
                    TextButton(onClick = { onPick(SocialEvent.RemoveFromIgnore) }) { Text(stringResource(R.string.fragment_chat_remove_from_ignore_title)) }
                } else {
                    TextButton(onClick = { onPick(SocialEvent.AddToIgnore) }) { Text(stringResource(R.string.ignore_complaint_dialog_title)) }
                }
            }
        },
    )
}

/** The fragment's event for a chat action that the fragment handles, under the fragment's name. */
private fun socialEvent(event: ChatActionEvent): SocialEvent? = when (event) {
    is ChatActionEvent.LimitError -> SocialEvent.LimitError(event.limit)
    is ChatActionEvent.MaxPhotosLimit -> SocialEvent.MaxPhotosLimit(event.limit)
    is ChatActionEvent.ApiError -> SocialEvent.ApiError(event.error)
    // Object events map one to one onto SocialEvent objects of the same name, and the three data
    // events above carry their limit or error across. Events not listed, such as OpenMenu, yield
    // null, so onActionEvent posts nothing for them.
    ChatActionEvent.AddToIgnore -> SocialEvent.AddToIgnore
    ChatActionEvent.RemoveFromIgnore -> SocialEvent.RemoveFromIgnore
    ChatActionEvent.OpenDialog -> SocialEvent.OpenDialog
    ChatActionEvent.OpenIdeas -> SocialEvent.OpenIdeas
    ChatActionEvent.FriendshipSuccess -> SocialEvent.FriendshipSuccess
    ChatActionEvent.NotFriend -> SocialEvent.NotFriend
    ChatActionEvent.NeedVipForMoreMessages -> SocialEvent.NeedVipForMoreMessages
    ChatActionEvent.AddPhotoNoVip -> SocialEvent.AddPhotoNoVip
    ChatActionEvent.AddPhotoNoFriend -> SocialEvent.AddPhotoNoFriend
    ChatActionEvent.AddPhotoPrepared -> SocialEvent.AddPhotoPrepared
    ChatActionEvent.ClearChat -> SocialEvent.ClearChat
    ChatActionEvent.StartCall -> SocialEvent.StartCall
    ChatActionEvent.CallPermission -> SocialEvent.CallPermission
    ChatActionEvent.VoiceError -> SocialEvent.VoiceError
    ChatActionEvent.GiveGift -> SocialEvent.GiveGift
    ChatActionEvent.OpenGiftSelect -> SocialEvent.OpenGiftSelect
    ChatActionEvent.OpenGiftStore -> SocialEvent.OpenGiftStore
    else -> null
}

/** Opens the photos of [message] in the chat's photo viewer, at its first photo. */
private fun openPhotos(fragment: ChatFragment, message: MessageItem) {
    // Only a text message with at least one image link opens the viewer; any other message, or an
    // empty link list, returns with no effect, and only the first image's id is passed.
    val photo = (message as? MessageItem.Text)?.imagesLinks?.firstOrNull() ?: return
    val intent = Intent(fragment.requireContext(), ConversationPhotoViewerActivity::class.java)
    intent.putExtra("PROFILE_ID", fragment.viewModel.profileId)
    intent.putExtra("PHOTO_ID", photo.imageId)
    fragment.startActivity(intent)
}

/** Opens a photo attached to the message being written. */
private fun openAttachment(fragment: ChatFragment, file: FileAttach) {
    // Only a URL attachment can be shown; other FileAttach kinds return silently. A one-item list
    // is built from the URL.
    val url = (file as? FileAttach.FileAttachUrl)?.url ?: return
    fragment.olderTransition.openPostPhotoViewer(fragment.requireActivity(), arrayListOf(url), url)
}

/** True when the app may record; otherwise the screen asking for the microphone opens. */
private fun voiceRecordingAllowed(fragment: ChatFragment): Boolean {
    val context = fragment.requireContext()
    // When hasPermissions reports the activity's required permissions as granted, recording may
    // start at once and no screen is shown.
    if (BasePermissionActivity.hasPermissions(context, ChatVoicePermissionActivity.requiredPermissions)) {
        return true
    }
    // Returns false even though the permission screen is now open, so the caller gets no later
    // answer from this call.
    fragment.startActivity(Intent(context, ChatVoicePermissionActivity::class.java))
    return false
}
