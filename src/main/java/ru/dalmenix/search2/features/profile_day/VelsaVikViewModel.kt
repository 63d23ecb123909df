package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.ProfileStateHolder

/**
 * The profile-of-the-day screen's view model. It holds the types that the screen's callers and
 * MetricaRepository share: the price section a tab shows and the actions the screen sends. The
 * profile of the day is requested once, when the model is created.
 */
class VelsaVikViewModel(
    stateHolder: ProfileStateHolder,
    getVelsaVikUseCase: () -> LiveData<ProfileData>,
    private val getMeUseCase: () -> ProfileData,
    private val radioPlayer: RadioPlayer,
) : ViewModel() {

    val profileStateHolder = stateHolder

    private val velsaVikLive = getVelsaVikUseCase()
    private val _velsaVik = MutableStateFlow(velsaVikLive.value)
    private val velsaVikObserver = Observer<ProfileData> { _velsaVik.value = it }

    /**
     * The profile of the day; null until the server has answered, or when it has none.
     */
    val velsaVik: StateFlow<ProfileData?> = _velsaVik

    init {
        velsaVikLive.observeForever(velsaVikObserver)
    }

    /**
     * True when the profile of the day is the signed-in user's own.
     */
    fun isMine(profile: ProfileData) = profile.id == getMeUseCase().id

    fun dispatch(intent: Intent) {
        when (intent) {
            Intent.Pause -> radioPlayer.pause()
            Intent.Resume -> radioPlayer.resume()
        }
    }

    override fun onCleared() {
        velsaVikLive.removeObserver(velsaVikObserver)
    }

    /**
     * The screen's lifecycle, sent by the fragment: the player is held while it is not resumed.
     */
    sealed interface Intent {
        data object Pause : Intent
        data object Resume : Intent
    }

    /**
     * The two tabs of prices: placement in the user's cities, or in whole countries.
     */
    enum class PriceSection {
        ByCities,
        ByCountries,
    }

    sealed interface Action {
        /**
         * The user leaves the screen.
         */
        data object Close : Action
    }
}
