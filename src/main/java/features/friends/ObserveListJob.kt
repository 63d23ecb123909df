package features.friends

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest
import ru.dalmenix.search2.data.FriendListSnapshot
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.FriendsRepository
import collections.o0

/**
 * Side effect: наблюдает живые данные конкретной категории списка друзей
 * и шлёт [FriendsViewModel2.Action.ListChanged] на каждое обновление снапшота.
 */
class ObserveListJob(
    private val viewModel: FriendsViewModel2,
    private val listType: FriendListType,
) {
    suspend fun run() {
        val loader = viewModel.loader
        val repository = loader.friendsRepository as FriendsRepository
        // Для ещё не загруженного списка заводится пустой снапшот
        val liveData = repository.friendListLiveData.getOrPut(listType) {
            MutableLiveData(FriendListSnapshot())
        }
        // Never completes on its own. If a newer snapshot arrives, collectLatest cancels the
        // handling of the previous one.
        liveData.asFlow().collectLatest { snapshot ->
            val items = snapshot.items.o0()
            viewModel.dispatch(FriendsViewModel2.Action.ListChanged(listType, items, snapshot.totalCount))
        }
    }
}
