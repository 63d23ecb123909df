/*
 * Renders the photo gallery: with photos it keeps a pager and three local flags, shows up to two
 * dialog sheets, and draws either ValueHolder or GalleryPagerScene, whose callbacks become
 * PhotoViewerAction values for onAction; without photos it fills the space with
 * animatedReactionsRow. GallerySceneCollector reports page changes.
 */
package photoviewer3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import appcache.rememberAppCache
import dialog.DialogSheet
import app.photoviewer.PhotoViewerAction
import app.photoviewer.PhotoViewerUiState
import photoviewer2.animatedReactionsRow

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun GalleryScene(
    uiState: PhotoViewerUiState,
    isPremium: Boolean,
    onAction: (PhotoViewerAction) -> Unit
) {
    if (uiState.totalCount > 0) {
        val context = LocalContext.current
        val cache = rememberAppCache()
        val count = uiState.totalCount
        val initialPage = uiState.rawInitialPage
        // The pager reports Int.MAX_VALUE pages rather than count, which is passed to the scenes
        // separately; rawInitialPage only applies when the state is first created.
        val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
        // Set by GalleryPagerScene's callback and cleared by ValueHolder's.
        val state = remember { mutableStateOf(false) }
        // Starts true for the owner or a premium user and is toggled by the pager scene; remember
        // ignores later changes to isMine or isPremium.
        val state1 = remember { mutableStateOf(uiState.isMine || isPremium) }
        // Controls the complaint sheet, which sets it false on dismiss.
        val state2 = remember { mutableStateOf(false) }

        // Keyed on pagerState, so collection starts once and stops when this branch leaves
        // composition.
        LaunchedEffect(pagerState) {
            GallerySceneCollector(pagerState, onAction).run()
        }

        if (state2.value) {
            DialogSheet(onDismissRequest = { state2.value = false }) {
                ComplaintRequestCallback(uiState, cache, onAction, state2)
            }
        }

        if (uiState.showLikeLimitDialog) {
            // Visibility comes from uiState, so dismissal is sent as an action rather than
            // changing a local flag.
            DialogSheet(onDismissRequest = { onAction(PhotoViewerAction.HideLikeLimitDialog) }) {
                LikeLimitDialogContent(onAction)
            }
        }

        // Comments are shown instead of the pager while they are open
        if (state.value) {
            ValueHolder(
                pagerState,
                uiState,
                count,
                { onAction(it) },
                { state.value = false },
                { openPhotoMenu(cache, onAction) },
                { requestComplaint(uiState, cache, onAction, state2) },
                uiState.ownerGender
            )
        } else {
            GalleryPagerScene(
                pagerState,
                uiState,
                count,
                { onAction(PhotoViewerAction.Close) },
                {},
                { onAction(PhotoViewerAction.OpenProfile) },
                state1.value,
                { state1.value = !state1.value },
                { openPhotoMenu(cache, onAction) },
                { requestComplaint(uiState, cache, onAction, state2) },
                { text, replyTo, previousText ->
                    onAction(PhotoViewerAction.SendComment(text, replyTo, previousText))
                },
                { onAction(PhotoViewerAction.Like(it)) },
                { photoId, reaction -> onAction(PhotoViewerAction.React(photoId, reaction)) },
                { onAction(PhotoViewerAction.DeleteComment(it)) },
                { commentId, text, previousText ->
                    onAction(PhotoViewerAction.EditComment(commentId, text, previousText))
                },
                { state.value = true },
                { onAction(PhotoViewerAction.ReplyTo(it)) },
                { onAction(PhotoViewerAction.OpenUser(it)) }
            )
        }
    } else {
        // Leaving the photo branch drops the remembered pager and flags, so they start anew when
        // photos appear.
        animatedReactionsRow(Modifier.fillMaxSize())
    }
}
