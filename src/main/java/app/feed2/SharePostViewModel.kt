package app.feed2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.ChatRepository2
import ru.dalmenix.search2.repositories.FriendsRepository

class SharePostViewModel : ViewModel() {
    internal val friendsRepo: FriendsRepository by ServiceDelegate(FriendsRepository::class.java)
    val chatRepo : ChatRepository2 by ServiceDelegate(ChatRepository2::class.java)

    /**
     * Passed with the post id when sharing. It stays 0 until the caller sets it.
     */
    var userId = 0L

    /**
     * Signals completion only, and its value is always null.
     */
    val shareResult = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()
    val loading = MutableLiveData<Boolean>()

    /**
     * All three streams come from the AllFriends list and are fetched once, when the ViewModel is
     * created. FriendsRepository keeps whether the list is empty in loadingFor, and whether a page
     * fetch runs in emptyFor.
     */
    val allFriendsData = friendsRepo.itemsFor(FriendListType.AllFriends)
    val friendsUpdates = friendsRepo.emptyFor(FriendListType.AllFriends)
    val friendsState = friendsRepo.loadingFor(FriendListType.AllFriends)

    /**
     * Sends the post to [userId] in a chat message; the result comes as shareResult or errorEvent.
     */
    suspend fun sharePost(userId: Long) {
        SharePostCoroutine(this, userId).run()
    }
}
