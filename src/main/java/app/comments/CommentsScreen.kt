/*
 * Builds a Compose comments screen: an editable status header, a paged comment list, a comment
 * input bar and a sticker panel that shares space with the soft keyboard. CommentsContent keeps
 * local UI state in remembered variables: the edited status, the reply target, the selected
 * comment, the comment pending removal, dialog flags and the panel state. It reads data only from
 * uiState and sends every user action out through its callbacks. The bottom area's animated height
 * follows either the open sticker panel or the keyboard, moving through Hidden, Opened, Closing
 * and back to Hidden. SaveProgressOverlay switches between a plain save button and an animated
 * save-progress view.
 */
package app.comments

import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.input.CommentInputPanel
import app.keyboard.BottomPanelState
import app.keyboard.rememberKeyboardState
import app.list.ScrollToTopButton
import app.list.rememberScrollToTopVisible
import app.loading.LoadingIndicator
import app.status.StatusUiState
import app.theme.AppSurface
import app.theme.LocalAppColors
import app.toolbar.Toolbar
import app.vo.CommentVO
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.data.TaborCommentString

val spacingDp = 8.dp
/**
 * Starting height for the sticker panel, used only until the keyboard has been shown once; after
 * that the panel takes the keyboard's measured height.
 */
val bottomPanelHeightDp = 300.dp

/**
 * Shows nothing when neither visible nor saving, and only the full-width button when visible but
 * not saving. While saving, it shows the progress view whatever visible is, so a false visible
 * then animates progress toward 0 instead of hiding it.
 */
@Composable
fun SaveProgressOverlay(
    modifier: Modifier,
    onSave: () -> Unit,
    onCancel: () -> Unit,
    visible: Boolean,
    saving: Boolean,
    canSave: Boolean,
) {
    // Declared before the early return, so this animation is called on every recomposition in both
    // branches. A damping ratio below 1 lets the value overshoot past 1 before settling.
    val saveProgress by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.65f, stiffness = 247f),
        label = "saveProgress"
    )
    // Wrapped as a lambda so SaveProgress can place the same enabled-aware button with its own
    // modifier.
    val saveButton: @Composable (Modifier) -> Unit = { buttonModifier ->
        SaveButton(
            modifier = buttonModifier,
            enabled = canSave,
            onClick = onSave
        )
    }

    if (!saving) {
        if (visible) {
            saveButton(modifier.fillMaxWidth())
        }
        return
    }
    // BoxWithConstraints supplies maxWidth, so SaveProgress can size itself against the real
    // available width.
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        SaveProgress(
            progress = saveProgress,
            width = maxWidth,
            onCancel = onCancel,
            button = saveButton
        )
    }
}

@Composable
fun CommentsContent(
    uiState: StatusUiState,
    onBack: () -> Unit,
    onSaveStatus: (String) -> Unit,
    onDeleteStatus: () -> Unit,
    onSendComment: (String, Long, String?) -> Unit,
    onSendSticker: (Long, Long, String?) -> Unit,
    onRemoveComment: (CommentVO) -> Unit,
    onComplaintComment: (CommentVO, String) -> Unit,
    onCopyComment: (CommentVO) -> Unit,
    onProfileClick: (Long) -> Unit,
    onLoadMore: () -> Unit,
) {
    val comments = uiState.comments
    // Keyed on both statusText and statusChanged, so any local edit is thrown away and reseeded
    // from uiState whenever either key changes.
    var editedStatus by remember(uiState.statusText, uiState.statusChanged) {
        mutableStateOf(uiState.statusText)
    }
    // replyToName and replyToId describe one reply target; null and 0L mean none, and every path
    // below resets them together.
    var replyToName by remember { mutableStateOf<String?>(null) }
    var replyToId by remember { mutableStateOf(0L) }
    // A non-null value opens the comment actions dialog; commentToRemove, when non-null, opens the
    // removal confirmation instead.
    var selectedComment by remember { mutableStateOf<CommentVO?>(null) }
    var commentToRemove by remember { mutableStateOf<CommentVO?>(null) }
    var panelState by remember { mutableStateOf(BottomPanelState.Hidden) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Shared with the input panel so isInputFocused tells the sticker toggle whether the keyboard
    // must be hidden first.
    val interactionSource = remember { MutableInteractionSource() }
    val isInputFocused by interactionSource.collectIsFocusedAsState()
    val focusRequester = remember { FocusRequester() }
    val keyboardState by rememberKeyboardState()
    var panelHeight by remember { mutableStateOf(bottomPanelHeightDp) }

    // Records the keyboard height and drops the sticker panel whenever the keyboard appears, so
    // the two never occupy space at once. The effect restarts only when visibility flips, so a
    // height change while the keyboard stays open is not recorded here.
    LaunchedEffect(keyboardState.isVisible) {
        if (keyboardState.isVisible) {
            panelHeight = keyboardState.height
            panelState = BottomPanelState.Hidden
        }
    }

    // Открытая панель имеет свою высоту, скрытая повторяет высоту клавиатуры
    val targetPanelHeight = when (panelState) {
        BottomPanelState.Opened -> panelHeight
        // Closing animates down to zero; the finish listener below then settles the state to
        // Hidden.
        BottomPanelState.Closing -> 0.dp
        // When Hidden, the box tracks the keyboard height, so the input bar sits just above the
        // keyboard.
        BottomPanelState.Hidden -> keyboardState.height
    }
    // The range check uses BottomPanelState's declaration order. Otherwise the duration is 0, so
    // the box jumps straight to each keyboard height. For example, Hidden with a settled keyboard
    // gives 0 ms, and Opened gives 200 ms.
    val animationDuration =
        if (panelState in BottomPanelState.Opened..BottomPanelState.Closing || keyboardState.isAnimating) 200 else 0
    val bottomPanelHeight by animateDpAsState(
        targetValue = targetPanelHeight,
        animationSpec = tween(durationMillis = animationDuration, easing = FastOutLinearInEasing),
        label = "bottomPanelHeight",
        finishedListener = {
            if (panelState == BottomPanelState.Closing) {
                panelState = BottomPanelState.Hidden
            }
        }
    )
    // Fades out the empty-comments placeholder whenever the keyboard or the sticker panel takes up
    // space below it.
    val placeholderAlpha by animateFloatAsState(
        targetValue = if (!keyboardState.isVisible && panelState != BottomPanelState.Opened) 1f else 0f,
        animationSpec = tween(durationMillis = 120),
        label = "placeholderAlpha"
    )
    // Skeleton and no-comments alphas are exact opposites on commentsLoaded, giving a 400 ms
    // crossfade between them.
    val skeletonAlpha by animateFloatAsState(
        targetValue = if (uiState.commentsLoaded) 0f else 1f,
        animationSpec = tween(durationMillis = 400, easing = FastOutLinearInEasing),
        label = "skeletonAlpha"
    )
    val noCommentsAlpha by animateFloatAsState(
        targetValue = if (uiState.commentsLoaded) 1f else 0f,
        animationSpec = tween(durationMillis = 400, easing = FastOutLinearInEasing),
        label = "noCommentsAlpha"
    )

    // Both handlers can be enabled at once; the dispatcher calls the later-registered one first.
    // So the first back press closes the sticker panel and the next one clears the reply target.
    BackHandler(enabled = replyToName != null) {
        replyToName = null
        replyToId = 0L
    }
    BackHandler(enabled = panelState == BottomPanelState.Opened) {
        panelState = BottomPanelState.Closing
    }

    // Each action closes the dialog by clearing selectedComment. Remove also hands the comment to
    // commentToRemove, so the confirmation replaces the actions dialog rather than stacking on it.
    selectedComment?.let { comment ->
        val commentString = remember(comment.text) { TaborCommentString(comment.text) }
        // Compares the comment owner with the current user to decide which actions the dialog
        // offers.
        val isMyComment = comment.ownerUserId == uiState.userId
        Dialog(onDismissRequest = { selectedComment = null }) {
            CommentActionsContent(
                uiState = uiState,
                commentString = commentString,
                isMyComment = isMyComment,
                onReply = { name, id ->
                    replyToName = name
                    replyToId = id
                    selectedComment = null
                    focusRequester.requestFocus()
                },
                onCopy = {
                    onCopyComment(comment)
                    selectedComment = null
                },
                onComplaint = { reason ->
                    onComplaintComment(comment, reason)
                    selectedComment = null
                },
                onRemove = {
                    selectedComment = null
                    commentToRemove = comment
                }
            )
        }
    }

    if (showDeleteDialog) {
        DeleteStatusDialog(
            hasComments = comments.isNotEmpty(),
            onConfirm = {
                onDeleteStatus()
                showDeleteDialog = false
            },
            onDismiss = { showDeleteDialog = false }
        )
    }

    commentToRemove?.let { comment ->
        Dialog(onDismissRequest = { commentToRemove = null }) {
            RemoveCommentContent(
                onConfirm = {
                    onRemoveComment(comment)
                    commentToRemove = null
                },
                onDismiss = { commentToRemove = null }
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
    ) {
        Toolbar(
            title = stringResource(R.string.fragment_status_comment_list_empty),
            onBackClick = onBack
        )

        val focusManager = LocalFocusManager.current
        val lazyListState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        val showScrollToTop by rememberScrollToTopVisible(lazyListState)
        // Runs in the screen's scope, so the scroll outlives the send or sticker callback that
        // starts it.
        val scrollToTop: () -> Unit = {
            coroutineScope.launch { lazyListState.animateScrollToItem(0) }
        }

        // Слушаем достижение конца списка
        LaunchedEffect(lazyListState, comments.size) {
            // Emits the index of the last visible item, including the header item. With one header
            // and 20 comments there are 21 items, so reaching index 20 calls onLoadMore.
            // Restarting on comments.size re-arms the check after each new page, even if the same
            // index stays last. It also refreshes the uiState captured in this block.
            snapshotFlow {
                lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
            }.collect { lastIndex ->
                if (lastIndex != null &&
                    lastIndex >= lazyListState.layoutInfo.totalItemsCount - 1 &&
                    uiState.comments.isNotEmpty()
                ) {
                    onLoadMore()
                }
            }
        }

        // One header lambda is shared by the empty layout and the list layout. Saving clears focus
        // first, so the keyboard goes away before onSaveStatus runs.
        val header: @Composable () -> Unit = {
            StatusHeader(
                uiState = uiState,
                statusText = editedStatus,
                onStatusChange = { editedStatus = it },
                onSave = {
                    focusManager.clearFocus()
                    onSaveStatus(editedStatus)
                },
                onDelete = { showDeleteDialog = true }
            )
        }

        // Тап по содержимому убирает фокус и закрывает нижнюю панель
        val tapModifier = Modifier.pointerInput(Unit) {
            detectTapGestures {
                focusManager.clearFocus()
                // Only an open panel starts closing; a Hidden or already Closing panel is left
                // alone.
                if (panelState == BottomPanelState.Opened) {
                    panelState = BottomPanelState.Closing
                }
            }
        }

        // The full-area spinner appears only before the first load; reloads after that keep the
        // existing content on screen.
        if (!uiState.isLoaded && uiState.isLoading) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                LoadingIndicator()
            }
        } else if (uiState.isLoaded && comments.isEmpty()) {
            // The header's measured pixel height lets the skeleton and placeholder fill exactly
            // the space left below it.
            var headerHeight by remember { mutableStateOf(0) }
            val density = LocalDensity.current
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                Column(modifier = tapModifier.fillMaxSize()) {
                    Box(modifier = Modifier.onSizeChanged { headerHeight = it.height }) {
                        header()
                    }
                    // Height is the available height minus the header, floored at zero. For
                    // example, 600dp available and a 250dp header leave 350dp; a 700dp header
                    // gives 0dp.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height((maxHeight - with(density) { headerHeight.toDp() }).coerceAtLeast(0.dp))
                    ) {
                        CommentsSkeleton(
                            Modifier
                                .fillMaxSize()
                                .graphicsLayer { alpha = skeletonAlpha }
                        )
                        // Its alpha multiplies both fades, so it shows only once comments have
                        // loaded and while no keyboard or panel is open.
                        NoCommentsPlaceholder(
                            uiState = uiState,
                            modifier = Modifier
                                .fillMaxSize()
                                .graphicsLayer { alpha = noCommentsAlpha * placeholderAlpha }
                        )
                    }
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(LocalAppColors.current.commentsBackground)
            ) {
                // Drawn under the list only while still fading out, starting at the header item's
                // bottom edge. An offset of -50 px and a size of 200 px put it at 150 px. If the
                // header is scrolled out of view or its bottom is negative, the skeleton starts at
                // the top.
                if (skeletonAlpha > 0f) {
                    val density = LocalDensity.current
                    val headerItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == "header" }
                    val headerBottom = if (headerItem != null) headerItem.offset + headerItem.size else 0
                    CommentsSkeleton(
                        Modifier
                            .fillMaxSize()
                            .padding(top = with(density) { (if (headerBottom < 0) 0 else headerBottom).toDp() })
                            .graphicsLayer { alpha = skeletonAlpha }
                    )
                }
                // Remembered once when this branch is first composed, so every CommentItem gets
                // the same reference time.
                val startTime = remember { SystemClock.uptimeMillis() }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .then(tapModifier),
                    state = lazyListState,
                    contentPadding = PaddingValues(bottom = 16.dp)
                ) {
                    // This key must match the "header" lookup the skeleton uses to find the
                    // header's position.
                    item(key = "header") {
                        header()
                    }
                    items(uiState.comments) { comment ->
                        CommentItem(
                            comment = comment,
                            startTime = startTime,
                            onProfileClick = { onProfileClick(comment.ownerUserId) },
                            onReply = { name, id ->
                                replyToName = name
                                replyToId = id
                                focusRequester.requestFocus()
                            },
                            onLongClick = { selectedComment = comment }
                        )
                    }
                }
                ScrollToTopButton(
                    visible = showScrollToTop,
                    listState = lazyListState,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 16.dp)
                )
            }
        }

        // The input bar and bottom panel appear only after the first load.
        if (uiState.isLoaded) {
            CommentInputPanel(
                panelState,
                { text ->
                    onSendComment(text, replyToId, replyToName)
                    scrollToTop()
                    replyToName = null
                    replyToId = 0L
                },
                {
                    if (panelState == BottomPanelState.Opened) {
                        panelState = BottomPanelState.Hidden
                        focusRequester.requestFocus()
                        keyboardController?.show()
                    } else {
                        if (isInputFocused) {
                            keyboardController?.hide()
                        }
                        panelState = BottomPanelState.Opened
                    }
                },
                replyToName,
                {
                    replyToName = null
                    replyToId = 0L
                },
                interactionSource,
                focusRequester = focusRequester,
                enabled = true
            )
            // clipToBounds cuts off the sticker panel, which keeps its full panelHeight, while
            // this box animates shorter or taller.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bottomPanelHeight)
                    .background(LocalAppColors.current.panelBackground)
                    .clipToBounds()
            ) {
                // The panel stays composed through Closing, so it is clipped away with the
                // shrinking box instead of disappearing at once.
                if (panelState != BottomPanelState.Hidden) {
                    AppSurface {
                        // A sticker send mirrors a text send: it passes the reply target, scrolls
                        // to the top, clears the reply and starts closing the panel.
                        StickerPanel(
                            uiState = uiState,
                            height = panelHeight,
                            onStickerClick = { stickerId ->
                                onSendSticker(stickerId, replyToId, replyToName)
                                scrollToTop()
                                replyToName = null
                                replyToId = 0L
                                panelState = BottomPanelState.Closing
                            }
                        )
                    }
                }
            }
        }
    }
}
