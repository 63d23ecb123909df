package ru.dalmenix.search2.features.profile_day

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.BuyVelsaVikByCountryServiceCommand
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.repositories.ProfileStateHolder
import ru.dalmenix.search2.repositories.VelsaVikPurchaseCallback
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.structures.enums.Country
import ru.dalmenix.structures.enums.Gender

/**
 * The profile-of-the-day screen's view model. It holds the types that the screen's callers and
 * MetricaRepository share: the price section a tab shows and the actions the screen sends. The
 * profile of the day is requested once, when the model is created. On Init it loads the
 * placement's prices (shows to all countries) and the user's balance; Buy pays the chosen
 * number of shows from the balance (the server refuses a balance that is too low).
 */
class VelsaVikViewModel(
    stateHolder: ProfileStateHolder,
    getVelsaVikUseCase: () -> LiveData<ProfileData>,
    private val getMeUseCase: () -> ProfileData,
    private val radioPlayer: RadioPlayer,
    private val getPricesUseCase: suspend () -> PricesData?,
    private val fetchBalanceUseCase: suspend () -> Int,
) : ViewModel() {

    val profileStateHolder = stateHolder

    private val velsaVikLive = getVelsaVikUseCase()
    private val _velsaVik = MutableStateFlow(velsaVikLive.value)
    private val velsaVikObserver = Observer<ProfileData?> { _velsaVik.value = it }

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

    private val _state = MutableStateFlow(State())

    /**
     * The placement the user configures and buys: its price options, the chosen one, the
     * greeting, the balance and whether a request is under way.
     */
    val state: StateFlow<State> = _state

    private val _effects = MutableSharedFlow<VelsaVikEffect>(extraBufferCapacity = 8)

    /**
     * One-off results for the screen: bought, or the server's error.
     */
    val effects: SharedFlow<VelsaVikEffect> = _effects

    fun dispatch(action: Action) {
        when (action) {
            Action.Close -> Unit
            Action.Init -> loadInitialData()
            is Action.SelectOption -> _state.update { state ->
                state.copy(selected = state.options.firstOrNull { it.count == action.option.id } ?: state.selected)
            }
            is Action.ChangeGreeting -> _state.update { it.copy(greeting = action.text) }
            is Action.ChangeRules -> _state.update { it.copy(rulesChecked = action.checked) }
            Action.Buy -> buy()
        }
    }

    /**
     * The price list (each plan: a number of shows and its cost) and the balance, from the server.
     */
    private fun loadInitialData() {
        viewModelScope.launch {
            _state.update { it.copy(loading = true) }
            try {
                val prices = getPricesUseCase()
                val options = prices?.velsaVikByCountry.orEmpty()
                    .filter { it.param > 0 }
                    .map { PriceOption(it.param, it.cost) }
                val balance = fetchBalanceUseCase()
                _state.update { state ->
                    state.copy(
                        options = options,
                        selected = state.selected?.takeIf { it in options } ?: options.firstOrNull(),
                        balance = balance,
                    )
                }
            } catch (e: TaborErrorException) {
                _effects.emit(VelsaVikEffect.ShowPricesErrorEffect(e.error, false))
            } finally {
                _state.update { it.copy(loading = false) }
            }
        }
    }

    private fun buy() {
        val state = _state.value
        val option = state.selected ?: return
        if (state.purchasing) return
        viewModelScope.launch {
            _state.update { it.copy(purchasing = true) }
            try {
                buyByCountry(option.count, state.greeting)
                val balance = fetchBalanceUseCase()
                _state.update { it.copy(balance = balance) }
                _effects.emit(VelsaVikEffect.ShowPricesEffect(getMeUseCase().profileInfo.gender == Gender.Female))
            } catch (e: TaborErrorException) {
                _effects.emit(VelsaVikEffect.ShowPricesErrorEffect(e.error, false))
            } finally {
                _state.update { it.copy(purchasing = false) }
            }
        }
    }

    /**
     * Shows of the user's profile to all countries and ages (BuyVelsaVikByCountryServiceCommand);
     * resumes when the server answers, or throws its error.
     */
    private suspend fun buyByCountry(count: Int, greeting: String) = suspendCancellableCoroutine<Unit> {
        profileStateHolder.loading.value = true
        profileStateHolder.client.request(
            profileStateHolder,
            BuyVelsaVikByCountryServiceCommand(count, Country.Unknown, greeting, AgeGroup.G_UNKNOWN),
            VelsaVikPurchaseCallback(profileStateHolder, count, ProfileFlowHolderP(it))
        )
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

        /**
         * The screen is shown: prices and balance are loaded.
         */
        data object Init : Action

        /**
         * A number of shows is chosen (the option's id is its count).
         */
        data class SelectOption(val option: IdNameData) : Action

        /**
         * The greeting shown with the profile of the day.
         */
        data class ChangeGreeting(val text: String) : Action

        data class ChangeRules(val checked: Boolean) : Action

        /**
         * The chosen shows are paid from the balance.
         */
        data object Buy : Action
    }

    /**
     * One plan of the placement: so many shows for cost coins.
     */
    data class PriceOption(val count: Int, val cost: Int)

    data class State(
        val options: List<PriceOption> = emptyList(),
        val selected: PriceOption? = null,
        val greeting: String = "",
        val balance: Int = 0,
        val rulesChecked: Boolean = false,
        val loading: Boolean = false,
        val purchasing: Boolean = false,
    )

    sealed interface VelsaVikEffect {
        /**
         * The placement is bought.
         */
        data class ShowPricesEffect(val isFemale: Boolean) : VelsaVikEffect

        /**
         * The server refused; fromDialog tells where the request came from.
         */
        data class ShowPricesErrorEffect(val error: TaborError?, val fromDialog: Boolean) : VelsaVikEffect
    }
}
