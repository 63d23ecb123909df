/*
 * Fills a lazy list with a header item, followed by the comment rows and a trailing loader once
 * the UI state reports the list as loaded. Each row gets the whole parsed list with its index,
 * plus the same focus manager and the same menu, edit and expand state holders, so every row reads
 * and writes shared state. The loader shows only while more items are loading and only after the
 * first load.
 */
package app.comments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.status.StatusUiState
import app.vo.CommentVO

fun LazyListScope.StatusListContent(
    commentUiState: StatusUiState,
    headerLambda: @Composable () -> Unit,
    currentUserId: Long,
    onCommentContentClick: (CommentVO) -> Unit,
    focusManager: l2.d0_2,
    menuState: MutableState<*>,
    editState: MutableState<*>,
    expandState: MutableState<*>,
) {
    // The header is emitted even before loading finishes. Its fixed key keeps it as the same item
    // when comments appear below it.
    item(key = "header") {
        headerLambda()
    }

    if (commentUiState.loadedList) {
        val comments = commentUiState.parsedComments
        // Keys come from each comment's uuid, so uuids must be unique in the list, because Compose
        // lazy lists reject duplicate keys. The keys also must not equal "header" or "loader".
        itemsIndexed(
            items = comments,
            key = { _, item -> item.uuid },
        ) { index, item ->
            StatusItemContent2(
                comments = comments,
                index = index,
                comment = item,
                currentUserId = currentUserId,
                uiState = commentUiState,
                onAvatarClick = onCommentContentClick,
                focusManager = focusManager,
                menuState = menuState,
                editState = editState,
                expandState = expandState,
            )
        }
        // This check sits inside the loadedList branch, so a loading-more flag set before the
        // first load shows no loader.
        if (commentUiState.isLoadingMore) {
            item(key = "loader") {
                LoadingIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                )
            }
        }
    }
}
