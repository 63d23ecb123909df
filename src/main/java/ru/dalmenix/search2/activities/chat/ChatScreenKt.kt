/*
 * Builds the chat screen: a top bar, the message list, the input row and a bottom area that the
 * software keyboard and a sticker panel share, with overlays for voice recording, photo loading
 * and onboarding on top. A three-state sticker panel value (Hidden, Opened, Closing) drives
 * several things: the bottom area's height animation, the panel's fade, the back handler and the
 * tap-to-dismiss gesture on the list. Closing returns to Hidden only when the height animation
 * settles at zero, or earlier if the keyboard opens. When the opponent is blocked or ignored, an
 * info block replaces the list and input, and the voice button is hidden. User actions go upward
 * as ChatInputEvent or ChatActionEvent values or through the callback parameters.
 */
package ru.dalmenix.search2.activities.chat

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import ru.dalmenix.search.R
import ru.dalmenix.search2.VoiceState
import ru.dalmenix.search2.activities.chat.data.ChatActionEvent
import ru.dalmenix.search2.activities.chat.data.ChatInputEvent
import ru.dalmenix.search2.activities.chat.data.ChatInputPanelUiState
import ru.dalmenix.search2.activities.chat.data.ChatItemMenuVO
import ru.dalmenix.search2.activities.chat.data.ChatItemVO
import ru.dalmenix.search2.activities.chat.data.OpponentState
import ru.dalmenix.search2.activities.chat.data.OwnerState
import ru.dalmenix.search2.activities.chat.ui.ChatBar
import ru.dalmenix.search2.activities.chat.ui.ChatList
import ru.dalmenix.search2.activities.chat.ui.LocalChatStyles
import ru.dalmenix.search2.activities.chat.ui.Onboarding
import ru.dalmenix.search2.activities.chat.ui.mols.InfoBlock
import ru.dalmenix.search2.activities.chat.ui.mols.InfoBlockType
import ru.dalmenix.search2.core_ui.components.chat.ChatInput
import ru.dalmenix.search2.core_ui.components.chat.ChatStickerPanel
import ru.dalmenix.search2.core_ui.components.chat.StickerPanelState
import ru.dalmenix.search2.core_ui.components.chat.VoiceRecordingView
import ru.dalmenix.search2.core_ui.components.chat.keyboardHeightAsState
import ru.dalmenix.search2.core_ui.components.graphics.LoadingBox
import ru.dalmenix.search2.core_ui.components.graphics.ScreenProgressIndicator
import ru.dalmenix.search2.core_ui.components.paging.InfiniteListState
import ru.dalmenix.search2.data.IntroPrompt
import ru.dalmenix.search2.features.ads.NativeAdDelegate
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * Holds only layout and animation state itself; most parameters pass unchanged to ChatBar,
 * ChatList or ChatInput, and duration (default 0) is passed only to VoiceRecordingView.
 */
@Composable
fun ChatScreen(
    messagesFlow: Flow<List<ChatItemVO>>,
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int,
    newMessagesAllAmount: Flow<Int>,
    inputPanelState: ChatInputPanelUiState,
    listState: InfiniteListState,
    opponentState: OpponentState,
    isLoading: Boolean,
    duration: Long = 0L,
    onInputEvent: (ChatInputEvent) -> Unit,
    onActionEvent: (ChatActionEvent) -> Unit,
    checkVoiceRecordingAllowed: () -> Boolean,
    openOpponentProfile: () -> Unit,
    removeFromIgnore: () -> Unit,
    onClose: () -> Unit,
    fetchAd: () -> NativeAdDelegate,
    onReplayClick: (Long) -> Unit,
    onReactionClick: (ChatItemVO.ChatMessage, String?) -> Unit,
    onReaction: (ChatItemVO.ChatMessage, String) -> Unit,
    onAction: (ChatItemVO.ChatMessage, ChatItemMenuVO.ActionType) -> Unit,
    onAttachClick: (Long) -> Unit,
    onOpenFeed: (Long) -> Unit,
    onCall: () -> Unit,
    onRefresh: (Boolean) -> Unit,
    onAppend: () -> Unit,
    onErrorShowed: () -> Unit,
    onChangeListScroll: (index: Pair<Int, Int>) -> Unit,
    onUpdateListScroll: (index: Int) -> Unit,
    scrollToMessageEvent: SharedFlow<Long>,
    treeSelectorTargetId: Long?,
    selectorTreeDepth: Int,
    isPlaying: VoiceState,
    playStopVoice: (ChatItemVO.Voice) -> Unit,
    feedsRepository: FeedsRepository,
    forbidPermission: ()->Unit,
    allowPermission: ()->Unit,
    ownerState: OwnerState,
    getIntroPromptFlow: () -> Flow<PagingData<IntroPrompt>>,
) {
    // Checks run in priority order, so only one block type is picked: if isBlocked and
    // isPartialIgnored are both true, BLOCKED is shown. A null result means the normal list and
    // input are composed.
    val blocker = run {
        if (opponentState.isBlocked()) {
            InfoBlockType.BLOCKED
        } else if (opponentState.isOppositeIgnored()) {
            InfoBlockType.IGNORING
        } else if (opponentState.isPartialIgnored()) {
            InfoBlockType.IGNORED
        } else {
            null
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // One third of the screen height, used only as the sticker panel height until a keyboard
    // height has been seen; on an 840dp tall screen this gives 280dp.
    val keyboardHeightMax = LocalConfiguration.current.screenHeightDp.dp / 3
    val stickerPanelState = remember { mutableStateOf(StickerPanelState.Hidden) }
    // Gives isOpen, heightDp and forceAnimation, which the effect, the height target and the
    // animation duration below all read.
    val keyboardState = keyboardHeightAsState()
    // Remembers the last keyboard height, so the sticker panel takes the same space the keyboard
    // took.
    val stickerHeight = remember { mutableStateOf(keyboardHeightMax) }

    // Enabled only while the panel is Opened, so Back starts the collapse instead of leaving the
    // screen; in Hidden or Closing, Back goes to other handlers.
    BackHandler(
        stickerPanelState.value == StickerPanelState.Opened,
        onBack = {
            stickerPanelState.value = StickerPanelState.Closing

        },
    )
    // Keyed on isOpen, so it reruns only when the keyboard opens or closes. On opening it stores
    // the keyboard height and drops the panel straight to Hidden, so the keyboard takes the bottom
    // area with no close animation. On closing it does nothing.
    LaunchedEffect(keyboardState.value.isOpen) {
        if (keyboardState.value.isOpen) {
            stickerHeight.value = keyboardState.value.heightDp
            stickerPanelState.value = StickerPanelState.Hidden
        }
    }

    // Target height: stickerHeight when Opened, 0 when Closing, otherwise the keyboard height. The
    // range check uses enum declaration order, so 200ms applies to Opened, Closing and any entry
    // declared between them. Otherwise the duration is 0 unless forceAnimation is set, and the
    // height jumps straight to the keyboard height. Example: opening with 300dp stored animates 0
    // to 300dp in 200ms, and Closing runs 300dp back to 0.
    val animatedKeyboardHeight: State<Dp> = animateDpAsState(
        targetValue = stickerHeight.value
            .takeIf { stickerPanelState.value == StickerPanelState.Opened }
            ?: 0.dp.takeIf { stickerPanelState.value == StickerPanelState.Closing }
            ?: keyboardState.value.heightDp,
        animationSpec = tween(
            durationMillis = if ((stickerPanelState.value in StickerPanelState.Opened..StickerPanelState.Closing) || keyboardState.value.forceAnimation) 200 else 0,
            easing = EaseInOut,
        ),
        finishedListener = {
            if (stickerPanelState.value == StickerPanelState.Closing && it == 0.dp) {
                // Waiting for exactly 0dp keeps the panel composed until it has fully collapsed;
                // only then is it removed as Hidden.
                stickerPanelState.value = StickerPanelState.Hidden
            }
        },
    )

    // When opening, the fade starts after a 600ms delay, well after the 200ms height animation.
    // When Closing, it fades out at once alongside the shrinking height.
    val alpha by animateFloatAsState(
        targetValue = if (stickerPanelState.value == StickerPanelState.Opened) 1f else 0f,
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = if (stickerPanelState.value == StickerPanelState.Closing) 0 else 600,
            easing = EaseInOut,
        )
    )

    // BottomEnd alignment places the voice recording overlay at the bottom right, above the
    // content column.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomEnd,
    ) {
        val context = LocalContext.current
        // Decoded once per entry into composition; if decoding returns null, only the plain
        // background color is painted.
        val bitmap = remember {
            BitmapFactory
                .decodeResource(context.resources, R.drawable.chat_bg_pattern)
                ?.asImageBitmap()
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalChatStyles.current.chatBackgroundColor)
                .drawBehind {
                    // Repeats the pattern on both axes across the column's full size, behind all
                    // its children.
                    bitmap?.let { b ->
                        drawRect(
                            brush = ShaderBrush(
                                ImageShader(b, TileMode.Repeated, TileMode.Repeated)
                            ),
                            size = size,
                        )
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The add-friend action is mapped to the same OpenDialog event the parent receives
            // through onActionEvent.
            ChatBar(
                opponentState,
                ownerState,
                newMessagesAllAmount,
                openOpponentProfile = openOpponentProfile,
                onAddFriendClick = { onActionEvent(ChatActionEvent.OpenDialog) },
                onActionEvent = onActionEvent,
                onClose = onClose,
            )
            ChatDivider()

            // Any non-null blocker replaces the list, the input row and the sticker area with the
            // info block.
            when (blocker) {
                null -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .pointerInput(Unit) {
                                // Handles one gesture per loop: a press, then its release or
                                // cancellation.
                                awaitEachGesture {
                                    val down = awaitFirstDown()
                                    val up = waitForUpOrCancellation()
                                    // waitForUpOrCancellation returns null when the gesture is
                                    // cancelled or consumed, for example by list scrolling. Then 0
                                    // minus the down time gives a negative value outside 1..150,
                                    // and the press is ignored. A press from 1000 to 1120 gives
                                    // 120 and counts as a tap.
                                    val pressDuration =
                                        (up?.uptimeMillis ?: 0L) - down.uptimeMillis
                                    // Тап (короткое нажатие не более 150 мс)
                                    if (pressDuration in 1..150) {
                                        // Если открыта панель стикеров - сворачиваем её, иначе прячем клавиатуру
                                        if (stickerPanelState.value == StickerPanelState.Opened) {
                                            // Starts the animated collapse; the height finish
                                            // listener later sets Hidden.
                                            stickerPanelState.value = StickerPanelState.Closing
                                        } else {
                                            keyboardController?.hide()
                                        }
                                    } // else ignore long press as not the target gesture
                                }
                            },
                    ) {
                        // The last two lambdas send the same PromptClick event and differ only in
                        // its final Boolean argument.
                        ChatList(
                            messagesFlow,
                            firstVisibleItemIndex,
                            firstVisibleItemScrollOffset,
                            opponentState,
                            listState,
                            onReplayClick,
                            onReactionClick,
                            onReaction,
                            onAction,
                            onAttachClick,
                            onOpenFeed,
                            onCall,
                            onRefresh,
                            onAppend,
                            onErrorShowed,
                            fetchAd,
                            onChangeListScroll,
                            onUpdateListScroll,
                            scrollToMessageEvent,
                            treeSelectorTargetId,
                            selectorTreeDepth,
                            isPlaying,
                            playStopVoice,
                            feedsRepository,
                            forbidPermission,
                            allowPermission,
                            ownerState,
                            isLoading,
                            getIntroPromptFlow,
                            { id, text -> onInputEvent(ChatInputEvent.PromptClick(id, text, false)) },
                            { id, text -> onInputEvent(ChatInputEvent.PromptClick(id, text, true)) },
                        )
                        // Shown over the bottom-start corner of the list, not in place of it, so
                        // loaded messages stay visible.
                        if (isLoading) {
                            ScreenProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                            )
                        }
                    }

                    ChatDivider()

                    // Remembered so focus and interaction tracking survive recomposition; the
                    // sticker toggle reads inputFocused to decide how to bring the keyboard back.
                    val inputFocusRequester = remember { FocusRequester() }
                    val inputInteractionSource = remember { MutableInteractionSource() }
                    val inputFocused = inputInteractionSource.collectIsFocusedAsState()
                    // A long press on add-photo does not add a photo; it emits an ImageSizeError
                    // action with a fixed argument.
                    ChatInput(
                        state = inputPanelState.textFieldState,
                        hint = stringResource(id = R.string.inputMessageHint),

                        inputRecordInteractionSource = inputInteractionSource,
                        onSendMessage = {
                            onInputEvent(ChatInputEvent.SendClick)
                        },

                        inputMode = inputPanelState.inputMode,
                        onClearInputMode = {
                            onInputEvent(ChatInputEvent.Clear)
                        },

                        photos = inputPanelState.photos,
                        typing = { onInputEvent(ChatInputEvent.Type) },
                        onAddPhotoClick = {
                            onInputEvent(ChatInputEvent.AddPhotoClick)
                        },
                        onAddPhotoLongPress = {
                            onActionEvent(ChatActionEvent.ImageSizeError(600))
                        },
                        onRemovePhoto = {
                            onInputEvent(ChatInputEvent.DeleteFile(it))
                        },
                        onToggleSticker = {
                            when (stickerPanelState.value) {
                                // Hiding the keyboard after Opened is set is fine: the effect
                                // above acts only when the keyboard opens, so the panel stays
                                // Opened.
                                StickerPanelState.Hidden -> {
                                    stickerPanelState.value = StickerPanelState.Opened
                                    keyboardController?.hide()
                                }

                                // Switching back to the keyboard: show it directly if the field
                                // already has focus, otherwise request focus. When the keyboard
                                // reports open, the effect above sets the panel to Hidden.
                                StickerPanelState.Opened -> {
                                    if (inputFocused.value) {
                                        keyboardController?.show()
                                    } else {
                                        inputFocusRequester.requestFocus()
                                    }
                                }

                                // Toggles during a collapse are ignored so the running animation
                                // is not restarted or reversed.
                                StickerPanelState.Closing -> {
                                    // do nothing
                                }
                            }
                        },
                        onToggleIdea = { onActionEvent(ChatActionEvent.OpenIdeas) },

                        stickerPanelState = stickerPanelState.value,
                        focusRequester = inputFocusRequester,
                    )

                    // Starts at 0 and is set by the panel through onChangeColumnCount; it is kept
                    // here so the value survives the panel leaving composition while Hidden.
                    var stickerGridColumns by remember { mutableIntStateOf(0) }
                    val animatedHeight = animatedKeyboardHeight
                    // Its height follows the shared animated value, so one box reserves the space
                    // for either the keyboard or the stickers. The background color depends on the
                    // system dark theme.
                    Box(
                        modifier = Modifier
                            .background(
                                colorResource(
                                    if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite
                                )
                            )
                            .fillMaxWidth()
                            .height(animatedHeight.value),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The panel is composed while Opened or Closing, so it stays visible
                        // during the collapse.
                        if (stickerPanelState.value != StickerPanelState.Hidden) {
                            // The animated alpha applies only while the height is below
                            // stickerHeight. Opening at 150 of 300dp, alpha is still 0 during its
                            // delay, so the panel is invisible; at full height it becomes opaque.
                            // Closing fades it while the height shrinks.
                            ChatStickerPanel(
                                modifier = Modifier
                                    .then(
                                        if (animatedHeight.value < stickerHeight.value)
                                            Modifier.alpha(alpha)
                                        else
                                            Modifier.alpha(1f)
                                    )
                                    .fillMaxSize(),
                                columnCount = stickerGridColumns,
                                stickersGroups = inputPanelState.stickerGroups,
                                stickers = inputPanelState.stickers,
                                recent = inputPanelState.historyStickers,
                                onStickerClick = {
                                    stickerPanelState.value = StickerPanelState.Closing
                                    onInputEvent(ChatInputEvent.StickerClick(it))
                                },
                                onChangeColumnCount = {
                                    stickerGridColumns = it
                                },
                            )
                        }
                    }
                }

                else -> {
                    // With a null profile nothing is drawn in the content area. The ad delegate is
                    // remembered, so fetchAd runs once while this branch stays composed. The
                    // remove-ignore callback is passed only for IGNORING and is null otherwise.
                    opponentState.profile?.let { profile ->
                        InfoBlock(
                            profile = profile,
                            adsDelegate = remember { fetchAd() },
                            type = blocker,
                            onRemoveIgnoreClick = removeFromIgnore.takeIf { blocker == InfoBlockType.IGNORING },
                        )
                    }
                }
            }
        }
        // The voice button appears only when no reply is set, and it fades in only for an empty
        // text field, no attached photos and no blocker.
        if (inputPanelState.replyId == null) {
            AnimatedVisibility(
                visible = inputPanelState.textFieldState.text.isEmpty()
                        && inputPanelState.photos.isEmpty()
                        && blocker == null,
                enter = fadeIn(animationSpec = tween(durationMillis = 350, easing = LinearEasing)),
                exit = fadeOut(animationSpec = tween()),
            ) {
                // Bottom padding follows the shared bottom area height, clamped at zero, so the
                // button stays above the keyboard or sticker panel while it animates.
                VoiceRecordingView(
                    modifier = Modifier.padding(
                        bottom = max(0.dp, animatedKeyboardHeight.value)
                    ),
                    recordingDuration = duration,
                    checkRecordingAllowed = {
                        checkVoiceRecordingAllowed()
                    },
                    startRecording = {
                        if (checkVoiceRecordingAllowed()) {
                            // The recording check is run again here, so StartRecording is emitted
                            // only when it returns true.
                            onInputEvent(ChatInputEvent.StartRecording)
                        }
                    },
                    cancelRecording = {
                        onInputEvent(ChatInputEvent.CancelRecording)
                    },
                    stopRecording = {
                        onInputEvent(ChatInputEvent.StopRecording)
                    },
                )
            }
        }
        // Drawn after the column, so it covers the screen while a photo is opening.
        if (inputPanelState.isPhotoOpening) {
            LoadingBox()
        }
        // Drawn last, on top of everything, until the state marks onboarding as shown; its
        // callback emits MarkOnboardingShown.
        if (!inputPanelState.isOnboardingShown) {
            Onboarding({
                onInputEvent(ChatInputEvent.MarkOnboardingShown)
            })
        }
    }
}

/**
 * A full-width 1dp line filled with the styles' sticker background color.
 */
@Composable
private fun ChatDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalChatStyles.current.stickerBackgroundColor)
    )
}
