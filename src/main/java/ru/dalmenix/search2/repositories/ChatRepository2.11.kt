package ru.dalmenix.search2.repositories

import androidx.paging.PagingSource
import androidx.paging.PagingState
import ru.dalmenix.search2.asyncRequest
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.messages.IntroThemesCommand
import ru.dalmenix.search2.data.IntroTheme

class ChatRepository2(
    private val coreTaborClient: CoreTaborClient
) {
    // Loads intro themes page by page; pages are numbered from 1.
    internal class IntroThemesPagingSource(
        private val coreTaborClient: CoreTaborClient,
        private val dialogId: Long,
        private val filterIds: List<Long> = emptyList(),
    ) : PagingSource<Int, IntroTheme>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IntroTheme> {
            // A null key means the first load, which starts at page 1.
            val currentPage = params.key ?: 1

            val command = IntroThemesCommand(
                dialogId,
                filterIds,
                currentPage
            )
            try {
                // The request fills command.themes, which is read only after it succeeds.
                coreTaborClient.asyncRequest(this, command)
            } catch (e: Throwable) {
                return LoadResult.Error(e)
            }

            // Paging ends only on an empty page, so finding the end costs one extra request.
            return LoadResult.Page(
                data = command.themes,
                prevKey = if (currentPage > 1) currentPage - 1 else null,
                nextKey = if (command.themes.isNotEmpty()) currentPage + 1 else null
            )
        }

        override fun getRefreshKey(state: PagingState<Int, IntroTheme>): Int? {
            return state.anchorPosition?.let {
                state.closestPageToPosition(it)?.let {
                    // Recovers the anchored page's own number: page 3 has nextKey 4 or prevKey 2,
                    // both giving 3.
                    it.nextKey?.minus(1) ?: it.prevKey?.plus(1)
                }
            }
        }

    }
}
