/*
 * Adds one row per paged vote to a lazy list, then a spinner row while the next page is appending.
 */
package app.feature

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import ru.dalmenix.search2.repositories.PhotoDetailsRepository

fun LazyListScope.buildLikes(
    likes: LazyPagingItems<PhotoDetailsRepository.Vote>,
    onItemClick: (LikesEvent) -> Unit,
) {
    val itemCount = likes.itemCount

    items(
        count = itemCount,
        key = likes.itemKey { vote ->
            "vote_${vote.page}_${vote.position}_${vote.voterProfileId}_${vote.putTimestamp}"
        },
        contentType = likes.itemContentType(VoteKeyProvider)
    ) { index ->
        LikesItemsContent(
            likes = likes,
            index = index,
            onItemClick = onItemClick
        )
    }

    // Only append loading adds the spinner row; refresh and prepend loading add nothing.
    if (likes.loadState.append is LoadState.Loading) {
        item(
            key = "append-loader",
            contentType = "append-loader",
            content = LikeItemComposables
        )
    }
}
