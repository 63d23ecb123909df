package app.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.links.ServiceDelegate
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ru.dalmenix.search2.repositories.PhotoDetailsRepository
import ru.dalmenix.search2.repositories.VotesPagerCollector
import ru.dalmenix.search2.repositories.VotesPagingSourceFactory

/**
 * ViewModel для экрана лайков фотографии.
 * Управляет состояниями, загрузкой данных и навигацией.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalPagingApi::class)
class LikesViewModel : ViewModel() {

    private val photoDetailsRepository: PhotoDetailsRepository by ServiceDelegate(PhotoDetailsRepository::class.java)

    /**
     * Holds (photoId, albumId) in that order, as the screen sets it from its arguments. It stays
     * null until a photo is chosen, and filterNotNull keeps votesFlow silent until then.
     */
    internal val selectedPhotoState = MutableStateFlow<Pair<Long, Long>?>(null)
    internal val voteCountState = MutableStateFlow(0)

    /**
     * Поток данных фотографии-лайков с пагинацией
     */
    val votesFlow = selectedPhotoState
        .filterNotNull()
        .flatMapLatest { (photoId, albumId) ->
            val repository = photoDetailsRepository
            // Both the mediator and the source factory get the same photoId and albumId, so they
            // page the same vote set.
            val pager = Pager(
                PagingConfig(pageSize = 20),
                remoteMediator = PhotoDetailsRepository.VotesRemoteMediator(
                    repository.client,
                    repository.database,
                    repository.voteDao,
                    photoId,
                    albumId
                ),
                pagingSourceFactory = VotesPagingSourceFactory(repository, photoId, albumId)
            )
            // Each PagingData from the pager goes to VotesPagerCollector together with this flow's
            // collector, which decides what reaches votesFlow.
            flow { pager.flow.collect(VotesPagerCollector(this)) }
        }
        .cachedIn(viewModelScope)

    /**
     * There is no replay, so an effect emitted while nothing collects events is dropped.
     */
    private val eventFlow = MutableSharedFlow<LikesEffect>()
    val events: SharedFlow<LikesEffect> = eventFlow.asSharedFlow()

    /**
     * Переводит события экрана в одноразовые эффекты
     */
    fun onEvent(event: LikesEvent) {
        when (event) {
            // emit is a suspend call, so each effect is sent from its own coroutine.
            LikesEvent.GoBack -> viewModelScope.launch {
                eventFlow.emit(LikesEffect.GoBack)
            }
            is LikesEvent.OnProfileClick -> viewModelScope.launch {
                eventFlow.emit(LikesEffect.NavigateToProfile(event.profileId))
            }
        }
    }
}
