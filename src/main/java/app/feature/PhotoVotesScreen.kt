/*
 * Shows a full-screen list of a photo's voters under a title bar that shows the vote total. Paged
 * votes from voteFlow become lazy paging items, and the total is read from a StateFlow. Taps on
 * the back button or on a voter card go up through onEvent as LikesEvent values, so the caller
 * decides where to navigate.
 */
package app.feature

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mint.dating.R
import ru.dalmenix.search2.repositories.PhotoDetailsRepository
import app.theme.AppThemes
import app.photoviewer2.showTitleBar

@Composable
fun showPhotoVotes(
    voteFlow: Flow<PagingData<PhotoDetailsRepository.Vote>>,
    totalVotesCount: StateFlow<Int>,
    onEvent: (LikesEvent) -> Unit
) {
    val lazyPagingItems = voteFlow.collectAsLazyPagingItems()
    // collectAsState recomposes the title each time the count flow emits a new value.
    val votesCount by totalVotesCount.collectAsState()
    val listState = rememberLazyListState()
    val colors = AppThemes.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        // The title joins the string resource, ": " and the count, so a count of 5 gives "<title>:
        // 5".
        showTitleBar(
            stringResource(R.string.photo_votes_activity_title) + ": " + votesCount,
            null,
            AppThemes.typography.current.title,
            onBackClick = { onEvent(LikesEvent.GoBack) }
        )
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Reading lazyPagingItems[index] tells Paging which position is on screen, which
                // drives loading further pages; a null entry draws nothing.
                items(lazyPagingItems.itemCount) { index ->
                    lazyPagingItems[index]?.let { vote ->
                        ProfileCard(
                            vote = vote,
                            onClick = {
                                onEvent(LikesEvent.OnProfileClick(vote.voterProfileId))
                            }
                        )
                    }
                }
            }
            // The indicator shows only on the first load, while the list is still empty
            if (lazyPagingItems.loadState.refresh is LoadState.Loading && lazyPagingItems.itemCount == 0) {
                // Because it sits in the same Box after the list, the indicator is drawn on top of
                // it, centred.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
