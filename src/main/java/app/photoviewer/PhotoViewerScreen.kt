/*
 * Draws the photo viewer over black. Until the current photo is known it shows a spinner; after
 * that it shows an endless HorizontalPager whose raw page numbers map to photos through
 * PhotoViewerUiState.getPhotoAt, with the top bar, bottom bar and comments layered on top. The
 * screen holds no photo data itself. It reads the hoisted state and reports each settled page, tap
 * and menu choice as a PhotoViewerAction, so the photos around a new page appear only once the
 * state moves currentRawPage. Only transient UI bits live here: menu visibility, the sticker
 * panel, the reply target and the dialog's checkbox.
 */
package app.photoviewer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.chat.ui.ChatStickerPanel
import app.comment.StickerInputBar
import app.compose2.WordIconButton
import app.status.CommentRow
import app.theme.AppTheme
import app.theme.AppThemes
import app.vo.CommentVO
import coil.compose.AsyncImage
import coil.request.ImageRequest
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.chat.StickerPanelState
import ru.dalmenix.structures.Avatar

/**
 * The photo viewer: a pager over the photos (raw pages around [PhotoViewerUiState.rawInitialPage];
 * only the shown photo and its two neighbours are known), the owner and the menu on top, the
 * votes and the comments below. Every user step goes to [onAction].
 */
@Composable
fun PhotoViewerScreen(state: State<PhotoViewerUiState>, onAction: (PhotoViewerAction) -> Unit) {
    // Read once for the bars and the dialog; the page content reads state.value itself, so pages
    // see the newest state when they recompose.
    val uiState = state.value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // The pager is not composed until the first photo arrives, so its state is created only
        // then.
        if (uiState.currentPhoto == null) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        } else {
            // Int.MAX_VALUE pages means a swipe never meets an end in practice; rawInitialPage is
            // used only when the pager state is first created, and later changes to it do not move
            // the pager.
            val pagerState = rememberPagerState(initialPage = uiState.rawInitialPage) { Int.MAX_VALUE }
            // Keyed on the pager only: the page the pager settles on becomes the shown photo.
            LaunchedEffect(pagerState) {
                // snapshotFlow emits the first settled page at once and later only on change, so
                // the caller hears the starting page too; pages passed mid-swipe without settling
                // are not reported.
                snapshotFlow { pagerState.settledPage }.collect { onAction(PhotoViewerAction.PageChanged(it)) }
            }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val photo = state.value.getPhotoAt(page)
                val url = photo?.url
                // A page more than one away from currentRawPage, or a neighbour not loaded yet,
                // has no url and shows the spinner below until the state catches up.
                if (url != null) {
                    // Pages load the full-size address that Avatar builds from the stored url.
                    val fullUrl = Avatar(url).toFullSize()
                    // The cache key carries the refresh token, so a rotated copy replaces the
                    // picture (see PhotoViewerEvent.RotateImageInCache).
                    val cacheKey = fullUrl + "_" + state.value.photoRefreshToken
                    // Fit keeps the whole photo visible, letterboxed on the black background; the
                    // photo's title is used as its content description.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(fullUrl)
                            .memoryCacheKey(cacheKey)
                            .build(),
                        contentDescription = photo.title,
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    Box(modifier = Modifier.fillMaxSize()) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
            // Declared after the pager, so the Box draws the bars over the photo.
            PhotoViewerTopBar(uiState, onAction, Modifier.align(Alignment.TopCenter))
            // The bottom bar and the comments stack in one column pinned to the bottom edge.
            Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                PhotoViewerBottomBar(uiState, onAction, Modifier)
                PhotoComments(uiState, onAction)
            }
        }
        // Outside the photo branch, so the dialog can show even while the spinner does.
        if (uiState.showLikeLimitDialog) {
            WowQuestionDialog(onAction)
        }
    }
}

/**
 * Top bar with back, the owner's name, a position counter and the overflow menu; it draws nothing
 * while there is no current photo.
 */
@Composable
private fun PhotoViewerTopBar(uiState: PhotoViewerUiState, onAction: (PhotoViewerAction) -> Unit, modifier: Modifier) {
    val photo = uiState.currentPhoto ?: return
    // Kept only in this composition and not saved, so it resets if the bar leaves composition.
    var menuShown by remember { mutableStateOf(false) }
    // The menu offers what both modes offer: the copy-link entry and the photo's actions.
    val items = (uiState.buildViewerItems(false) + uiState.buildViewerItems(true)).distinct()
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.4f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back only reports GoBack; leaving the screen is left to onAction.
        WordIconButton(painterResource(R.drawable.ic_back), stringResource(R.string.conversation_activity_back_to_actions), Color.White, { onAction(PhotoViewerAction.GoBack) })
        // weight(1f) takes the spare width and pushes the counter and menu to the right; the tap
        // opens the profile of the shown photo's owner.
        Text(
            text = uiState.ownerName,
            color = Color.White,
            modifier = Modifier
                .weight(1f)
                .clickable { onAction(PhotoViewerAction.ProfileClick(photo.profileId)) }
        )
        // floorMod divides by totalCount and would throw on zero, so the counter is hidden then.
        if (uiState.totalCount > 0) {
            // The shown photo's number in its list, counted from the page the pager started on.
            val index = Math.floorMod(uiState.initialDisplayIndex + uiState.currentRawPage - uiState.rawInitialPage, uiState.totalCount)
            Text(
                text = stringResource(R.string.photo_viewer_counter, index + 1, uiState.totalCount),
                color = Color.White,
                modifier = Modifier.padding(horizontal = 8.dp)
            )
        }
        // For another user's photo the two lists are [ReportProfile, ReportPhoto] and
        // [ReportPhoto]. distinct keeps one ReportPhoto, leaving two entries. For an own photo the
        // copy-link entry comes last.
        if (items.isNotEmpty()) {
            Box {
                WordIconButton(painterResource(R.drawable.vector_more), stringResource(R.string.main_toolbar_menu), Color.White, { menuShown = true })
                DropdownMenu(expanded = menuShown, onDismissRequest = { menuShown = false }) {
                    // Each choice closes the menu before its action is sent.
                    items.forEach { item ->
                        DropdownMenuItem(
                            text = { Text(stringResource(item.titleRes)) },
                            leadingIcon = { Icon(painterResource(item.iconRes), contentDescription = null) },
                            onClick = {
                                menuShown = false
                                onAction(PhotoViewerAction.OnMenuAction(item))
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bottom bar with the vote buttons, the voters count and the comment count; it draws nothing while
 * there is no current photo.
 */
@Composable
private fun PhotoViewerBottomBar(uiState: PhotoViewerUiState, onAction: (PhotoViewerAction) -> Unit, modifier: Modifier) {
    val photo = uiState.currentPhoto ?: return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.4f))
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Own photos can't be voted for; their owner sees who voted.
        if (!uiState.isMine) {
            // The heart is filled once the photo is liked, and the number beside it is likeCount.
            WordIconButton(
                painterResource(if (photo.isLiked) R.drawable.ic_heart_24_filled else R.drawable.ic_heart_24),
                stringResource(R.string.fenbefen_search_like),
                Color.White,
                { onAction(PhotoViewerAction.LikeClick) },
            )
            Text(photo.likeCount.toString(), color = Color.White)
            // Wow is tinted yellow once given; the tap only reports WowClick.
            WordIconButton(
                painterResource(R.drawable.icn_event_wow_28),
                stringResource(R.string.photo_viewer_wow_button_label),
                if (photo.isWowed) Color.Yellow else Color.White,
                { onAction(PhotoViewerAction.WowClick) },
            )
            Text(photo.wowCount.toString(), color = Color.White)
        }
        // Shown to every viewer, own photo or not; the tap reports LikesClick.
        TextButton(onClick = { onAction(PhotoViewerAction.LikesClick) }) {
            Text(photo.votesCount.toString(), color = Color.White)
        }
        // The comment count is for display only; the icon switches to the disabled one when
        // comments are blocked.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(if (photo.commentBlocked) R.drawable.icn_24_comments_disabled else R.drawable.icn_24_comments),
                contentDescription = null,
                tint = Color.White
            )
            Text(photo.commentsCount.toString(), color = Color.White)
        }
    }
}

/**
 * The shown photo's comments, the latest first, and under them the input for a new one (none while
 * the photo's comments are closed). A tap on a comment answers it (not on the main photo), a long
 * press copies its text; the input's emoji button opens the stickers, and a sticker tapped is sent
 * as a comment.
 */
@Composable
private fun PhotoComments(uiState: PhotoViewerUiState, onAction: (PhotoViewerAction) -> Unit) {
    val photo = uiState.currentPhoto ?: return
    // Collected here, so when currentComments becomes another photo's flow, the list follows it.
    val comments = uiState.currentComments.collectAsLazyPagingItems()
    // Not keyed, so an open sticker panel stays open when the photo changes.
    var stickerPanel by remember { mutableStateOf(StickerPanelState.Hidden) }
    // Keyed on currentRawPage, so moving to another photo drops the reply target.
    var replyTo by remember(uiState.currentRawPage) { mutableStateOf<CommentVO?>(null) }
    AppThemes.ApplyAppTheme {
        Column(modifier = Modifier.background(AppTheme.colors.surface)) {
            // Capped at 240 dp; longer lists scroll inside it, so the input stays in view.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 240.dp)) {
                // Placeholders not loaded yet are skipped.
                items(comments.itemCount) { index ->
                    comments[index]?.toPhotoItem()?.let { comment ->
                        CommentRow(
                            comment,
                            onAvatarClick = { onAction(PhotoViewerAction.ProfileClick(comment.profileId)) },
                            onClick = { if (!photo.isPrimary) replyTo = comment },
                            onLongClick = { onAction(PhotoViewerAction.CopyCommentText(comment.text)) },
                        )
                    }
                }
            }
            // Blocked comments hide both the input and the sticker panel.
            if (!photo.commentBlocked) {
                // Without a reply target, a comment goes out with profile id 0L and an empty name.
                // The emoji button toggles the panel between Opened and Hidden.
                StickerInputBar(
                    stickerPanel,
                    onSendClick = { onAction(PhotoViewerAction.SendComment(it, replyTo?.profileId ?: 0L, replyTo?.name.orEmpty())) },
                    onEmojiClick = {
                        stickerPanel = if (stickerPanel == StickerPanelState.Opened) StickerPanelState.Hidden else StickerPanelState.Opened
                    },
                    replyText = replyTo?.name,
                    onCloseReply = { replyTo = null },
                    interactionSource = null,
                    focusRequester = remember { FocusRequester() },
                )
                // The panel matches the list's 240 dp cap, and its background follows the system
                // dark setting. A tapped sticker carries the same reply target as text.
                if (stickerPanel == StickerPanelState.Opened) {
                    ChatStickerPanel(
                        Modifier
                            .fillMaxWidth()
                            .height(240.dp)
                            .background(colorResource(if (isSystemInDarkTheme()) R.color.v3_dark500 else R.color.taborWhite)),
                        0,
                        uiState.stickerGroups,
                        uiState.stickers,
                        uiState.historyStickers,
                        { onAction(PhotoViewerAction.StickerClick(it, replyTo?.profileId ?: 0L, replyTo?.name.orEmpty())) },
                    )
                }
            }
        }
    }
}

/** Asks before a wow that costs coins; the balance can be refilled from here. */
@Composable
private fun WowQuestionDialog(onAction: (PhotoViewerAction) -> Unit) {
    // Starts unchecked each time the dialog enters composition, and its value goes out only with
    // the confirm button.
    var dontAsk by remember { mutableStateOf(false) }
    // Neither button sends DismissLikeLimitDialog; only an outside tap or back does. So after
    // confirm or refill, the dialog stays until the state turns showLikeLimitDialog off. The
    // dismiss slot holds the refill button.
    AlertDialog(
        onDismissRequest = { onAction(PhotoViewerAction.DismissLikeLimitDialog) },
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = dontAsk, onCheckedChange = { dontAsk = it })
                Text(stringResource(R.string.photo_viewer_wow_dont_ask))
            }
        },
        title = { Text(stringResource(R.string.photo_viewer_wow_question)) },
        confirmButton = {
            TextButton(onClick = { onAction(PhotoViewerAction.WowForCoins(dontAsk)) }) {
                Text(stringResource(R.string.photo_viewer_wow_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = { onAction(PhotoViewerAction.OpenBalanceRefill) }) {
                Text(stringResource(R.string.photo_viewer_refill))
            }
        }
    )
}
