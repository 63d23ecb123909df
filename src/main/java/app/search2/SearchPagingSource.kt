/*
 * Loads search results page by page for a paging list. Each page is requested from the core client
 * with a command built from the search filters and result type, then mapped to profile view
 * objects. Profiles already kept on the page just before it are then removed. Pages count from 0,
 * and a short page ends the list. The ids kept for each page are stored in this source, so a
 * previous page that was never loaded here filters nothing.
 */
package app.search2

import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.search.search_result.SearchResultType
import links.requestSuspend
import app.vo.ProfileMapper
import app.vo.ProfileVO
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.commands.GetSearchCommand
import ru.dalmenix.client.commands.GetSearchCommand.Type
import ru.dalmenix.search2.common.TaborPageDataSource
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.TaborErrorException
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult

class SearchPagingSource(
    private val country: Country,
    private val cityId: Long,
    private val data: SearchData,
    private val type: SearchResultType
) : TaborPageDataSource<ProfileVO>() {
    private val client by ServiceDelegate(CoreTaborClient::class.java)

    /**
     * Ids kept for each page number, which the next page's load reads to drop repeats; reloading a
     * page overwrites its entry.
     */
    private val loadedPages = LinkedHashMap<Int?, List<Long>>()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProfileVO> {
        try {
            val currentPage = params.key ?: 0
            val loadedItems = ArrayList<ProfileVO>()

            val loadedProfileIds = ArrayList<Long>()
            val items = fetchPage(currentPage)
            // Page 0 has no previous page, and page 3 gets prevKey 2. Fewer than 20 items means
            // there is nothing further, so a page of 12 gets no next key, while a full page 3 of
            // 20 gets nextKey 4.
            val prevKey = if (currentPage < 1) null else currentPage - 1
            val nextKey = if (items.size < 20) null else currentPage + 1
            var loadedPagesSafely: Map<Int?, List<Long>>? = loadedPages

            if (prevKey == null){
                loadedPagesSafely = null
            }

            for (item in items) {
                // Only the page just before is checked, and never on page 0: an id kept on page 1
                // is dropped from page 2 but not from page 3.
                val containsLoadedPage = loadedPagesSafely?.get(prevKey)?.contains(item.id) == true

                if (!containsLoadedPage) {
                    loadedProfileIds.add(item.id)
                    loadedItems.add(item)
                } else continue
            }

            val page = currentPage

            // Stores only the ids that survived the filter.
            loadedPages[page] = loadedProfileIds.toList()
            return LoadResult.Page(loadedItems, prevKey, nextKey)
        } catch (exception: TaborErrorException) {
            // Only this exception type becomes an error page; any other exception propagates out
            // of load.
            return LoadResult.Error(exception)
        }
    }

    override fun getKeyForItem(item: ProfileVO): Int {
        return item.page
    }

    /**
     * Once the request returns, items are read from the command's list, and each keeps its server
     * page and position.
     */
    override suspend fun fetchPage(page: Int): List<ProfileVO> {
        val commandType = when (type) {
            SearchResultType.Country -> {
                Type.Country
            }

            SearchResultType.Search -> {
                Type.Cities
            }

            SearchResultType.City -> {
                Type.SelfCity
            }

            SearchResultType.Near -> {
                Type.Near
            }
        }

        // The whole country's page is the country of the search, which titles its tab.
        val countryId = if (type == SearchResultType.Country) data.countryData.id else country.toId()
        val command = GetSearchCommand(countryId, cityId, page, data, commandType)

        client.requestSuspend(this, command)

        val items = command.list

        val list = ArrayList<ProfileVO>()

        for (searchListItem in items) {
            val vo = ProfileMapper.toProfileVO(searchListItem.profileData, false).copy(
                page = searchListItem.page,
                position = searchListItem.position
            )

            list.add(vo)
        }

        return list
    }

}
