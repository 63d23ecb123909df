/*
 * Holds the input screen's sticker state: the three lists come straight from the stickers
 * repository's LiveData, while loading and errors are fed by FetchStickersCoroutine.
 */
package app.inputmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StickersRepository

class InputMessageViewModel : ViewModel() {
    /**
     * Public because FetchStickersCoroutine calls fetchStickers on it directly. Declared above the
     * LiveData properties that read it: initializers run in textual order, so moving it below them
     * would read it before its delegate exists.
     */
    val stickersRepository: StickersRepository by ServiceDelegate(StickersRepository::class.java)
    private val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    val stickerGroups: LiveData<List<StickerGroup>> = stickersRepository.groups
    val stickers: LiveData<List<StickerData>> = stickersRepository.stickers
    /**
     * Recent stickers are the repository's favoriteStickers list.
     */
    val recentStickers: LiveData<List<StickerData>> = stickersRepository.favoriteStickers

    // Loading
    val loading = MutableLiveData<Boolean>()
    val errors = LiveEvent<TaborError>()

    /**
     * Records a chosen sticker: it moves to the front of the recent ones.
     */
    fun selectSticker(sticker: StickerData) = stickersRepository.addSticker(sticker)

    /**
     * Loads the stickers from the server unless they are stored already.
     */
    suspend fun fetchStickers() = stickersRepository.loadStickersIfNeed()

    /**
     * Runs after every property initializer above, so the repositories can already be read here.
     */
    init {
        val id = authorizationRepository.currentUserId
        val currentUser = profilesRepository.profileLiveData(id)
    }
}
