/*
 * Builds the composable content the pager runs for each page index. It looks up the photo for that
 * index and shows a loading placeholder when there is none. Otherwise it stacks a comment list, a
 * header that slides in, a comment input bar, a bottom strip holding the sticker panel, and a
 * loading overlay drawn on top until the page is ready. Per-page state such as heights, flags,
 * list state and focus is remembered inside the lambda. Typed text, the reply target, the panel
 * state and the input bar height come in as parameters and are shared with the caller. Comments
 * are loaded only for the current page and the pages on either side of it.
 */
package photoviewer3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.comment.CommentInputBar
import app.comment.CommentInputBarHeight
import app.panel.PanelState
import app.photoviewer.PhotoViewerUiState
import app.photoviewer2.CommentsScrollOffset
import app.photoviewer2.PhotoBlocked
import app.photoviewer2.PhotoLoading
import app.photoviewer2.PhotoPageFlags
import app.sheet.PanelSurface
import app.ui.CommentActionsState
import app.ui.button.ScrollUpButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import mint.dating.R
import ru.dalmenix.search2.data.enums.PhotoStatus

/**
 * Content of a single page of the photo pager: the photo with its comment list,
 * the collapsing header, the comment input bar and the bottom panel.
 */
fun photoPagerPage(
    state: PhotoViewerUiState,
    pagerState: PagerState,
    initiallyReady: Boolean,
    currentPhoto: MutableState<*>,
    density: Density,
    commentsEnabled: Boolean,
    focusPage: Int,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    bottomInset: State<Dp>,
    inputBarHeight: MutableIntState,
    commentText: MutableState<String>,
    viewportHeight: Float,
    photoHeight: Float,
    requestFocus: MutableState<Boolean>,
    backgroundColor: State<Color>,
    panelState: MutableState<PanelState>,
    screenScope: CoroutineScope,
    context: Context,
    onAuthorClick: () -> Unit,
    onLikesClick: () -> Unit,
    onCommentPosted: () -> Unit,
    inputMethodManager: InputMethodManager,
    view: View,
    onMenuClick: () -> Unit,
    onClose: () -> Unit,
    onReply: Function1<*, *>,
    onUserClick: Function1<*, *>,
    onSendComment: Function3<*, *, *, *>,
    scrollLocked: MutableState<Boolean>,
    commentActions: CommentActionsState,
    replyTarget: MutableState<*>,
    editedComment: MutableState<*>,
    onSendSticker: Function3<*, *, *, *>,
): @Composable PagerScope.(page: Int) -> Unit = { page ->
    val photo = state.photoAt(page)
    val isReady = remember(photo?.id) { mutableStateOf(initiallyReady) }
    SideEffect { onPageComposed(page, pagerState, photo, isReady, currentPhoto) }
    if (photo == null) {
        // When `photoAt` returns null, this placeholder is the whole page, and no other per-page
        // state is created.
        PhotoLoading()
    } else {
        // These flags are remembered without a key. They last as long as this page slot stays
        // composed, even if the photo id changes.
        var primaryFlag by remember { mutableStateOf(false) }
        var secondaryFlag by remember { mutableStateOf(false) }
        // The flags and their setters are bundled so that the list items, the header and the
        // comments sync can all read and change them without the delegated properties.
        val flags = PhotoPageFlags(primaryFlag, secondaryFlag, { primaryFlag = it }, { secondaryFlag = it })
        Box(Modifier.fillMaxSize()) {
            // Starts at 0 and is filled in through `photoPageItems`. Header visibility and the
            // comments offset both read it.
            val contentHeight = remember { mutableIntStateOf(0) }
            // Because of `derivedStateOf`, readers recompose only when the result of
            // `pageSelection` flips, not on every pager scroll frame.
            val isCurrentPage = remember(pagerState, page) { derivedStateOf { pageSelection(pagerState, page) } }
            val headerHeight = remember { mutableIntStateOf(0) }
            val listState = rememberLazyListState()
            val pageScope = rememberCoroutineScope()
            // Converted with the current density each time the page recomposes.
            val scrollOffsetPx = with(density) { CommentsScrollOffset.toPx() }
            // Keyed on `photo.id`, so a different photo starts from its own `commentsOpened`
            // value. The effect below runs again whenever that value changes.
            val commentsOpened = remember(photo.id) { mutableStateOf(photo.commentsOpened) }
            LaunchedEffect(photo.commentsOpened) {
                syncCommentsOpened(photo, page, pagerState, flags, commentsOpened)
            }
            val isScrolled = remember { mutableStateOf(false) }
            // Keyed on `listState`, so one tracking coroutine runs for the life of the list.
            LaunchedEffect(listState) { trackScroll(listState, isScrolled) }
            // The result is compared with exactly `1f` below. Both the header and the scroll-up
            // button need that value before they appear.
            val headerVisibility = remember {
                derivedStateOf { computeHeaderVisibility(listState, scrollOffsetPx, contentHeight, headerHeight) }
            }
            val inputBarHeightPx = with(density) { CommentInputBarHeight.toPx() }
            // Any change to these keys rebuilds the derived state. Between such changes, it
            // recomputes only when the states it reads change.
            val commentsOffset = remember(
                pagerState,
                bottomInset.value.value,
                contentHeight.intValue,
                inputBarHeight.intValue,
                commentText.value,
            ) {
                // Passed to `photoPageItems` so the list items can place themselves against the
                // viewport, photo and input bar heights.
                derivedStateOf {
                    computeCommentsOffset(
                        viewportHeight, photoHeight, inputBarHeightPx, density, listState,
                        contentHeight, commentText, inputBarHeight, bottomInset,
                    )
                }
            }

            // Only the current page and its neighbours load comments; other pages get an empty list.
            val commentsFlow = if (commentsEnabled) {
                // Example: with `currentIndex` 5, page 5 gets the current flow, page 4 the
                // previous flow and page 6 the next flow. Page 7 or 3 gets an empty flow.
                when (page) {
                    state.currentIndex -> state.currentComments
                    state.currentIndex - 1 -> state.previousComments
                    state.currentIndex + 1 -> state.nextComments
                    else -> flowOf(PagingData.empty())
                }
            } else {
                // With comments disabled, every page collects an empty flow.
                flowOf(PagingData.empty())
            }
            val comments = commentsFlow.collectAsLazyPagingItems()
            // Runs again each time `commentsVersion` changes, so a bump to the version triggers
            // `refreshComments` on this page's items.
            LaunchedEffect(state.commentsVersion) { refreshComments(commentsEnabled, comments) }
            // Runs again whenever comments are turned on or off.
            LaunchedEffect(commentsEnabled) { onCommentsToggled(commentsEnabled, comments) }

            val interactionSource = remember { MutableInteractionSource() }
            val focusRequester = remember { FocusRequester() }
            val isInputFocused = interactionSource.collectIsFocusedAsState()
            // Only the page matching `focusPage` runs the focus effect. It runs again each time
            // `requestFocus` changes value.
            if (page == focusPage) {
                LaunchedEffect(requestFocus.value) { focusInput(focusRequester, keyboardController, requestFocus) }
            }

            // A blocked photo replaces the whole list, header and input. Its callback marks the
            // page ready so the loading overlay at the end goes away.
            if (photo.status == PhotoStatus.Blocked) {
                PhotoBlocked(photo, backgroundColor.value, state.ownerId, state.commentsVersion) {
                    isReady.value = true
                }
            } else {
                Box(
                    modifier = Modifier.pointerInput(Unit) {
                        // Keyed on `Unit`, so this handler is not restarted on recomposition. It
                        // keeps the controller, focus manager and panel state it first received.
                        clearInputOnTap(keyboardController, focusManager, panelState)
                    },
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = if (photo.commentsClosed) {
                            PaddingValues(0.dp)
                        } else {
                            // This leaves room under the last comment for the input bar area. For
                            // example, a 24 dp inset gives 64 + 12 + 24 = 100 dp of bottom
                            // padding.
                            PaddingValues(bottom = 64.dp + 12.dp + bottomInset.value)
                        },
                        userScrollEnabled = !scrollLocked.value,
                    ) {
                        // All list content, including the photo, the comments and the measured
                        // header and content heights, is emitted here.
                        photoPageItems(
                            state, photo, initiallyReady, comments, screenScope, context, flags, commentsEnabled,
                            onAuthorClick, onLikesClick, listState, pageScope, onCommentPosted, inputMethodManager,
                            view, focusManager, onMenuClick, onClose, isReady, page, pagerState, backgroundColor,
                            bottomInset, commentsOffset, commentActions, panelState, contentHeight, headerHeight,
                            scrollLocked, onReply, onUserClick, focusRequester, commentText, replyTarget,
                            editedComment, isCurrentPage, density, inputBarHeight,
                        )
                    }
                    // Appears only when the list is scrolled and the header is fully visible. Its
                    // 76 dp offset above the inset matches the list's 64 + 12 dp bottom padding.
                    ScrollUpButton(
                        isScrolled.value && headerVisibility.value == 1f,
                        listState,
                        Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 76.dp + bottomInset.value),
                    )
                    // Expands over 250 ms on entry and uses the default shrink on exit.
                    AnimatedVisibility(
                        visible = headerVisibility.value == 1f,
                        modifier = Modifier.align(Alignment.TopCenter),
                        enter = expandVertically(tween(250)),
                        exit = shrinkVertically(),
                    ) {
                        PhotoPageHeader(
                            photo, state, inputMethodManager, view, focusManager, pageScope, listState, flags,
                            onMenuClick, onClose, panelState,
                        )
                    }
                    // Shown under the same condition that gives the list its bottom padding, so
                    // the padding and the bar appear together.
                    if (!photo.commentsClosed) {
                        CommentInputBar(
                            panelState.value,
                            {
                                // The list state, header height and scroll offset are handed to
                                // `sendComment`, along with the send callback and the shared text
                                // and reply target.
                                sendComment(
                                    it, keyboardController, focusManager, commentsEnabled, pageScope,
                                    onCommentPosted, onSendComment, replyTarget, commentText, scrollOffsetPx,
                                    listState, headerHeight,
                                )
                            },
                            { openInput(keyboardController, focusRequester, panelState, isInputFocused) },
                            commentText.value,
                            { clearInput(commentText, replyTarget) },
                            interactionSource,
                            Modifier.align(Alignment.BottomCenter).padding(bottom = bottomInset.value),
                            focusRequester,
                            1f,
                        )
                    }
                    // This strip is as tall as the bottom inset and is filled with the theme
                    // colour, a dark resource in dark theme and a light one otherwise. The sticker
                    // panel is hosted inside it.
                    Box(
                        Modifier
                            .background(
                                colorResource(if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite),
                                RectangleShape,
                            )
                            .fillMaxWidth()
                            .height(bottomInset.value)
                    ) {
                        // The panel stays composed while `Closing` as well as `Opened`. It leaves
                        // composition only once the state moves past `Closing`.
                        if (panelState.value == PanelState.Opened || panelState.value == PanelState.Closing) {
                            PanelSurface {
                                PhotoStickerPanel(
                                    state, commentsEnabled, onCommentPosted, pageScope, scrollOffsetPx, listState,
                                    onSendSticker, panelState, replyTarget, commentText, headerHeight,
                                )
                            }
                        }
                    }
                }
            }
            // Declared last in the Box so it draws over everything else until `isReady` turns
            // true.
            if (!isReady.value) {
                PhotoLoading()
            }
        }
    }
}
