/*
 * Builds the chat screen in Compose. ChatContent stacks the header, then either the blocked-chat
 * content or the message list, and below the list either the ignore banner or the composer with a
 * sticker panel. The panel's height is animated and shared by the keyboard and the sticker sheet.
 * The sheet moves from Hidden to Opened, then to Closing, and back to Hidden once the collapse
 * animation ends. Keyboard state can also force it straight to Hidden. The voice button,
 * photo-loading box and onboarding hint are drawn over this column from the bottom-end corner.
 */
package app.chat

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import app.ads.nativead.NativeAdItem
import app.chat.blocked.BlockReason
import app.chat.blocked.BlockedChatContent
import app.chat.list.ChatMessagesList
import app.chat.list.MessagesListContainer
import app.chat.ui.ChatStickerPanel
import app.chat.ui.ClosingState
import app.chat.ui.MessageComposer
import app.chat.ui.VoiceRecordButton
import app.chat.ui.rememberKeyboardState
import app.chat2.ChatHeader
import app.chat2.InputHint
import app.chat2.LocalChatStyles
import app.chat.ui.MessageMenuData.Action as MessageAction
import app.chat2.applyBackground
import app.chat2.chatWallpaper
import app.chat2.rememberChatWallpaper
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.photo.LoadingBox
import app.photo.LoadingIndicator
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.ui.lists.InfiniteListState
import app.uistate.ChatInputAction
import app.uistate.ChatInputPanelUiState
import app.uistate.MessageItem
import app.uistate.OpponentState
import app.uistate.OwnerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import mint.dating.R
import ru.dalmenix.search2.VoiceState
import ru.dalmenix.search2.activities.chat.data.ChatActionEvent
import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * Draws a one-dp full-width line in the chat styles' sticker background color. ChatContent uses it
 * under the header and above the bottom slot.
 */
@Composable
fun ChatDivider() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalChatStyles.current.stickerBackgroundColor, RectangleShape)
    )
}

/**
 * Shows the ignore restriction title and a line of text chosen by isOpponentIgnored. Only when the
 * opponent is ignored does it add a button that calls onRemoveFromBlackList. The button's enabled
 * flag follows isOpponentInputEnabled.
 */
@Composable
fun IgnoreBanner(
    isOpponentIgnored: Boolean,
    isOpponentInputEnabled: Boolean,
    onRemoveFromBlackList: () -> Unit,
) {
    // Any font scale above 1 is treated as text that wraps. For example, a scale of 1.15 gives a
    // 12dp spacer and a full-width XL button, while a scale of 1.0 gives an 8dp spacer and a
    // wrap-content S button.
    val isTwoLinesText = LocalDensity.current.fontScale > 1f
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.chat_ignore_restriction_title),
            color = LocalThemeColors.current.titleTextColor,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.title,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = stringResource(
                if (isOpponentIgnored) R.string.chat_ignore_restriction_ignoring
                else R.string.conversation_activity_error_user_ignore_owner_text
            ),
            color = LocalThemeColors.current.subtitleTextColor,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.body,
        )
        if (isOpponentIgnored) {
            Spacer(Modifier.height(if (isTwoLinesText) 12.dp else 8.dp))
            val accentColor = LocalChatStyles.current.controlAccentColor
            // Color.Unspecified means the chat styles give no accent, so the theme's primary
            // button colors are used unchanged.
            val colors = if (accentColor != Color.Unspecified) {
                val defaultColors = LocalThemeColors.current.primaryButtonColors
                // Pressed color: the accent color with lower saturation and lightness
                val hsl = FloatArray(3)
                ColorUtils.colorToHSL(accentColor.toArgb(), hsl)
                // As an example, an accent with saturation 0.5 and lightness 0.6 becomes 0.33 and
                // 0.5. coerceIn keeps low values at 0, so a saturation of 0.1 ends at 0.
                hsl[1] = (hsl[1] - 0.17f).coerceIn(0f, 1f)
                hsl[2] = (hsl[2] - 0.1f).coerceIn(0f, 1f)
                // Only container and accent are replaced; every other field keeps the theme's
                // default button colors.
                defaultColors.copy(
                    container = accentColor,
                    accent = Color(ColorUtils.HSLToColor(hsl))
                )
            } else {
                LocalThemeColors.current.primaryButtonColors
            }
            StyledButton(
                modifier = if (isTwoLinesText) Modifier.fillMaxWidth() else Modifier,
                text = stringResource(R.string.chat_ignore_remove_button),
                size = if (isTwoLinesText) ButtonSize.XL else ButtonSize.S,
                variant = ButtonVariant.CUSTOM,
                colors = colors,
                enabled = isOpponentInputEnabled,
                loading = false,
                onClick = onRemoveFromBlackList
            )
        }
    }
}

/**
 * Wraps bottom-slot content in a full-width box at least 52dp tall. Its background is chosen by
 * the system dark theme, and the content is padded and centered.
 */
@Composable
fun PaddedSlot(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .background(
                colorResource(if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite),
                RectangleShape
            )
            .padding(horizontal = 16.dp)
            .padding(top = 12.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Lays out the whole chat. Most parameters pass straight through to ChatHeader, ChatMessagesList
 * and MessageComposer. Input panel actions are turned into ChatInputAction or ChatActionEvent
 * values and sent through onInputEvent and onActionEvent.
 */
@Composable
fun ChatContent(
    messagesFlow: Flow<List<MessageItem>>,
    initialIndex: Int,
    initialOffset: Int,
    newMessagesAllAmount: Flow<Int>,
    inputPanelState: ChatInputPanelUiState,
    listState: InfiniteListState,
    opponentState: OpponentState,
    isLoading: Boolean,
    maxVoiceDuration: Long,
    isEnabled: Boolean,
    onInputEvent: (ChatInputAction) -> Unit,
    onActionEvent: (ChatActionEvent) -> Unit,
    checkVoiceRecordingAllowed: () -> Boolean,
    openOpponentProfile: () -> Unit,
    removeFromIgnore: () -> Unit,
    onIgnoreBannerShown: (Boolean) -> Unit,
    onClose: () -> Unit,
    fetchAd: () -> NativeAdItem?,
    onReplayClick: (MessageItem) -> Unit,
    onReactionClick: (MessageItem, String) -> Unit,
    onReaction: (MessageItem, String) -> Unit,
    onAction: (MessageItem, MessageAction) -> Unit,
    onAttachClick: (MessageItem) -> Unit,
    onOpenFeed: (Long) -> Unit,
    onCall: () -> Unit,
    onRefresh: (Boolean) -> Unit,
    onAppend: () -> Unit,
    onErrorShowed: () -> Unit,
    onChangeListScroll: (Int) -> Unit,
    onUpdateListScroll: (Int) -> Unit,
    onVisibleMessagesChanged: (List<MessageItem>) -> Unit,
    scrollToMessageEvent: SharedFlow<Long>,
    playingMessageId: Long?,
    playingProgress: Int,
    isPlaying: VoiceState,
    playStopVoice: (MessageItem) -> Unit,
    feedsRepository: FeedsRepository?,
    forbidPermission: () -> Unit,
    allowPermission: () -> Unit,
    ownerState: OwnerState,
    getIntroPromptFlow: () -> Flow<String?>,
) {
    // Precedence: blocked wins over both ignore states, and opponent-ignored wins over
    // owner-ignored. For example, with isBlocked false and both isOppositeIgnored and
    // isPartialIgnored true, isOpponentIgnored is true and isOwnerIgnored is false. So at most one
    // of the three applies.
    val isBlocked = opponentState.isBlocked
    val isOpponentIgnored = !isBlocked && opponentState.isOppositeIgnored
    val isOwnerIgnored = !isBlocked && !isOpponentIgnored && opponentState.isPartialIgnored
    val showIgnoreBanner = isOpponentIgnored || isOwnerIgnored
    // Keyed on showIgnoreBanner, so onIgnoreBannerShown runs each time the banner turns on. It is
    // not called again on recomposition or when the banner turns off.
    LaunchedEffect(showIgnoreBanner) {
        if (showIgnoreBanner) {
            onIgnoreBannerShown(isOpponentIgnored)
        }
    }

    val blockReason = if (isBlocked) BlockReason.BLOCKED else null
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starting sticker panel height is a third of the screen height in dp; for example, an 810dp
    // screen gives 270dp. It is kept until the keyboard first opens and reports its own height.
    val defaultPanelHeight = LocalConfiguration.current.screenHeightDp.toFloat() / 3

    val sheetState = remember { mutableStateOf(ClosingState.Hidden) }
    val keyboardState = rememberKeyboardState()
    val stickersPanelHeight = remember { mutableStateOf(defaultPanelHeight.dp) }

    // While the sheet is Opened, Back starts the closing animation instead of leaving the screen.
    // The handler is disabled in Closing and Hidden.
    BackHandler(enabled = sheetState.value == ClosingState.Opened) {
        sheetState.value = ClosingState.Closing
    }

    // When the keyboard opens, the sticker panel adopts the keyboard's height, so a later open
    // matches it. The sheet is set straight to Hidden, skipping Closing, and the target height
    // becomes the keyboard height. This also cuts short a Closing started by the sticker toggle.
    LaunchedEffect(keyboardState.value.isOpen) {
        if (keyboardState.value.isOpen) {
            stickersPanelHeight.value = keyboardState.value.heightDp
            sheetState.value = ClosingState.Hidden
        }
    }

    // Target panel height by the sheet state: the sticker panel's while it is open, nothing while
    // it closes, else the keyboard's
    val targetHeight = when (sheetState.value) {
        ClosingState.Opened -> stickersPanelHeight.value
        ClosingState.Closing -> 0.dp
        ClosingState.Hidden -> keyboardState.value.heightDp
    }
    // Animation takes 200ms when the sheet is in the Opened..Closing enum range or the keyboard
    // state forces animation. Otherwise it takes 0ms, so keyboard height changes apply at once.
    val animatedHeight = animateDpAsState(
        targetValue = targetHeight,
        animationSpec = tween(
            durationMillis = if (sheetState.value in ClosingState.Opened..ClosingState.Closing || keyboardState.value.forceAnimation) 200 else 0,
            easing = LinearEasing
        ),
        finishedListener = {
            if (sheetState.value == ClosingState.Closing) {
                // Without this step the state would stay Closing, the target would stay 0dp and
                // the sticker panel would remain composed. The listener fires only after the
                // collapse finishes.
                sheetState.value = ClosingState.Hidden
            }
        }
    )

    // On opening, the alpha waits 600ms and then fades in over 200ms. On closing, it fades out at
    // once. It only takes effect while the panel is shorter than its full height, as applied
    // below.
    val stickersAlpha = animateFloatAsState(
        targetValue = if (sheetState.value == ClosingState.Opened) 1f else 0f,
        animationSpec = tween(
            durationMillis = 200,
            delayMillis = if (sheetState.value == ClosingState.Closing) 0 else 600,
            easing = LinearEasing
        )
    )

    // BottomEnd alignment places the voice button and the other overlays at the bottom-right
    // corner, over the column.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd
    ) {
        val wallpaper = rememberChatWallpaper()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .applyBackground(LocalChatStyles.current)
                .chatWallpaper(wallpaper, LocalChatStyles.current)
        ) {
            ChatHeader(
                opponentState,
                ownerState,
                newMessagesAllAmount,
                openOpponentProfile,
                { onActionEvent(ChatActionEvent.OpenMenu) },
                onActionEvent,
                onClose
            )
            // The divider is drawn only when the header and the screen background share one color,
            // which would otherwise leave no visible edge.
            if (LocalThemeColors.current.primaryBackground == LocalThemeColors.current.headerBackground) {
                ChatDivider()
            }
            if (blockReason != null) {
                // With a null profile, nothing is drawn below the header for a blocked chat.
                opponentState.profile?.let { profile ->
                    val ad = remember { fetchAd() }
                    BlockedChatContent(profile, ad, blockReason, isEnabled)
                }
            } else {
                // weight(1f) gives the list all height left over after the header and the bottom
                // slot. The list shrinks as the panel height animates.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .pointerInput(Unit) {
                            // A tap on the list area hides the keyboard, and if the sticker sheet
                            // is open it starts the closing animation.
                            detectTapGestures {
                                keyboardController?.hide()
                                if (sheetState.value == ClosingState.Opened) {
                                    sheetState.value = ClosingState.Closing
                                }
                            }
                        }
                ) {
                    MessagesListContainer {
                        ChatMessagesList(
                            messagesFlow,
                            initialIndex,
                            initialOffset,
                            opponentState,
                            listState,
                            isEnabled,
                            showIgnoreBanner,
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
                            onVisibleMessagesChanged,
                            scrollToMessageEvent,
                            playingMessageId,
                            playingProgress,
                            isPlaying,
                            playStopVoice,
                            feedsRepository,
                            forbidPermission,
                            allowPermission,
                            ownerState,
                            isLoading,
                            getIntroPromptFlow,
                            onInputEvent
                        )
                    }
                    // The loading indicator sits at the bottom start of the list area, over the
                    // messages.
                    if (isLoading) {
                        LoadingIndicator(Modifier.align(Alignment.BottomStart))
                    }
                }
                ChatDivider()
                // The banner takes the place of both the composer and the sticker panel, so no
                // input is possible while it shows.
                if (showIgnoreBanner) {
                    PaddedSlot {
                        IgnoreBanner(isOpponentIgnored, isEnabled, removeFromIgnore)
                    }
                } else {
                    // The focus requester lets the sticker toggle return focus to the text field.
                    // isFocused lets the toggle hide the keyboard only when the field had focus.
                    val focusRequester = remember { FocusRequester() }
                    val interactionSource = remember { MutableInteractionSource() }
                    val isFocused = interactionSource.collectIsFocusedAsState()
                    MessageComposer(
                        inputPanelState.textFieldState,
                        false,
                        stringResource(R.string.inputMessageHint),
                        interactionSource,
                        { onInputEvent(ChatInputAction.SendClick) },
                        inputPanelState.inputMode,
                        { onInputEvent(ChatInputAction.AddPhotoClick) },
                        { onInputEvent(ChatInputAction.Clear) },
                        inputPanelState.photos,
                        { onActionEvent(ChatActionEvent.OpenAttachment(it)) },
                        { onInputEvent(ChatInputAction.DeleteFile(it)) },
                        { onInputEvent(ChatInputAction.Clear) },
                        {
                            // Closing the sheet focuses the field and shows the keyboard. Once the
                            // keyboard reports open, the effect above switches Closing straight to
                            // Hidden at the keyboard's height.
                            if (sheetState.value == ClosingState.Opened) {
                                sheetState.value = ClosingState.Closing
                                focusRequester.requestFocus()
                                keyboardController?.show()
                            } else {
                                // Opening makes the target height the stored sticker panel height.
                                // The keyboard is hidden, so it does not take the same space.
                                sheetState.value = ClosingState.Opened
                                if (isFocused.value) {
                                    keyboardController?.hide()
                                }
                            }
                        },
                        { onActionEvent(ChatActionEvent.ScrollToReply) },
                        sheetState.value,
                        focusRequester
                    )
                    // The selected tab is remembered outside the panel. It survives the panel
                    // leaving composition when the sheet is Hidden, and reopening shows the same
                    // tab.
                    val selectedStickerTab = remember { mutableIntStateOf(0) }
                    // The box always takes the animated height. So while Hidden it reserves the
                    // keyboard's height below the composer, even with no panel in it.
                    Box(
                        modifier = Modifier
                            .background(
                                colorResource(if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite),
                                RectangleShape
                            )
                            .fillMaxWidth()
                            .height(animatedHeight.value)
                    ) {
                        // The panel stays composed during Closing, so it is visible while the
                        // height collapses to 0dp.
                        if (sheetState.value == ClosingState.Opened || sheetState.value == ClosingState.Closing) {
                            ChatStickerPanel(
                                Modifier
                                    .alpha(if (animatedHeight.value < stickersPanelHeight.value) stickersAlpha.value else 1f)
                                    .fillMaxSize(),
                                selectedStickerTab.intValue,
                                inputPanelState.stickerGroups,
                                inputPanelState.stickers,
                                inputPanelState.historyStickers,
                                { sticker ->
                                    if (sheetState.value == ClosingState.Opened) {
                                        // Sticker clicks are ignored during Closing, so a tap on a
                                        // vanishing panel sends nothing.
                                        onInputEvent(ChatInputAction.StickerClick(sticker))
                                    }
                                },
                                { selectedStickerTab.intValue = it }
                            )
                        }
                    }
                }
            }
        }
        // The voice button is left out whenever the input panel has a messageId.
        if (inputPanelState.messageId == null) {
            // Shown only when the text is empty, no photos are attached, the chat is not blocked
            // and no ignore banner shows. The current animated panel height is passed to the
            // button.
            AnimatedVisibility(
                visible = inputPanelState.textFieldState.text.isEmpty() && inputPanelState.photos.isEmpty() &&
                    blockReason == null && !showIgnoreBanner,
                enter = fadeIn(tween(350, easing = LinearOutSlowInEasing)),
                exit = fadeOut(tween()),
            ) {
                VoiceRecordButton(maxVoiceDuration, checkVoiceRecordingAllowed, onInputEvent, animatedHeight.value)
            }
        }
        // The loading box covers the screen while the input panel reports a photo opening.
        if (inputPanelState.isPhotoOpening) {
            LoadingBox()
        }
        // The hint shows until onboarding is marked shown, and clicking it sends that mark.
        if (!inputPanelState.isOnboardingShown) {
            InputHint(onClick = { onInputEvent(ChatInputAction.MarkOnboardingShown) })
        }
    }
}
