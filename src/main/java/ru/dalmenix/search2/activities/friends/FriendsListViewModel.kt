package ru.dalmenix.search2.activities.friends

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import features.friends.FriendsListLoader
import kotlinx.coroutines.launch
import ru.dalmenix.search2.core_ui.data.UiModel
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.friends.GetFriendsCommand
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.FriendsRepository

/**
 * One list of the friends screen: the rows, the empty and loading flags of listType as
 * FriendsRepository keeps them, page loading for the rows on screen, and the operations on the
 * list, whose failures arrive in errorEvent.
 */
abstract class FriendsListViewModel(
    application: Application,
    private val listType: FriendListType,
) : UiModel(application) {

    private val repository: FriendsRepository by ServiceDelegate(FriendsRepository::class.java)

    /**
     * Made on first use, since it looks the repositories up in ServiceLocator.
     */
    protected val loader by lazy { FriendsListLoader() }

    val friendsListLive: LiveData<List<FriendData>> get() = repository.itemsFor(listType)

    // FriendsRepository keeps whether the list is empty in loadingFor, and whether a page fetch
    // runs in emptyFor.
    val friendsListEmptyLive: LiveData<Boolean> get() = repository.loadingFor(listType)

    val fetchNextPageProgressLive: LiveData<Boolean> get() = repository.emptyFor(listType)

    val errorEvent = LiveEvent<TaborError>()

    /**
     * Pages already requested by this view model, so scrolling back and forth asks each page once.
     */
    private val requestedPages = mutableSetOf<Int>()

    /**
     * Loads the pages that hold the rows firstIndex..lastIndex. With nothing on screen (-1) the
     * first page is loaded; a visible range that reaches a page end loads the following page too.
     */
    fun fetch(firstIndex: Int, lastIndex: Int) {
        if (firstIndex < 0 || lastIndex < 0) {
            loadPage(0, force = true)
            return
        }
        val firstPage = firstIndex / PAGE_SIZE
        val lastPage = (lastIndex + 1) / PAGE_SIZE
        for (page in firstPage..lastPage) {
            loadPage(page, force = true)
        }
    }

    /**
     * Called with the index of the row the list has scrolled to; near the end of the loaded rows
     * the next page is requested.
     */
    fun scroll(index: Int) {
        val loaded = friendsListLive.value?.size ?: 0
        if (index >= loaded - 1 - PAGE_SIZE / 4) {
            loadPage(loaded / PAGE_SIZE, force = false)
        }
    }

    private fun loadPage(page: Int, force: Boolean) {
        if (!force && page in requestedPages) {
            return
        }
        requestedPages.add(page)
        runOperation { loader.getFriendsByPage(page, listType) }
    }

    /**
     * Runs an operation of this list; a server error is shown through errorEvent, and the page may
     * be requested again later.
     */
    protected fun runOperation(operation: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                operation()
            } catch (e: TaborErrorException) {
                requestedPages.clear()
                e.error?.let { errorEvent.value = it }
            }
        }
    }

    companion object {
        const val PAGE_SIZE = GetFriendsCommand.LIMIT
    }
}
