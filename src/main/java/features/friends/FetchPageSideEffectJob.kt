package features.friends

import kotlinx.coroutines.CancellationException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.FriendListType

/**
 * Side effect: загрузка страницы списка друзей.
 * По завершении (успешном или нет) задача убирается из fetchingJobs.
 */
class FetchPageSideEffectJob(
    private val viewModel: FriendsViewModel2,
    private val listType: FriendListType,
    private val observer: FriendsViewModel2.FetchMode,
    private val page: Int,
) {
    private fun dispatchStarted(listType: FriendListType, observer: FriendsViewModel2.FetchMode) {
        viewModel.dispatch(FriendsViewModel2.Action.FetchStarted(listType, observer))
    }

    private fun dispatchLoaded(listType: FriendListType, page: Int, size: Int) {
        // The page is recorded only on success, and before PageLoaded is dispatched.
        viewModel.pages[listType] = page
        viewModel.dispatch(FriendsViewModel2.Action.PageLoaded(listType, page, size))
    }

    private fun dispatchFailed(listType: FriendListType, error: Throwable, target: FriendsViewModel2.ErrorTarget) {
        viewModel.dispatch(FriendsViewModel2.Action.PageFailed(listType))
        viewModel.emit(FriendsViewModel2.Effect.Error(TaborError.wrap(error), target))
    }

    suspend fun run() {
        dispatchStarted(listType, observer)
        try {
            val list = viewModel.loader.fetchPage(page, listType)
            dispatchLoaded(listType, page, list.size)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            dispatchFailed(listType, e, FriendsViewModel2.ErrorTarget.Page(listType))
        } finally {
            // Runs on success, failure and cancellation, so a later fetch for this listType is
            // never blocked by a stale entry.
            viewModel.fetchingJobs.remove(listType)
        }
    }
}
