/*
 * Runs a screen where the user picks a country, an age group and a package size, then buys that
 * package and pays from a coin balance. UI events enter through sendAction and reach handleAction,
 * which either posts a StateChange through makeChange or sends a one-off UiEffect through
 * sendEvent. reduce turns each StateChange into a new copy of ServiceTelreTecState. Owner profile
 * updates arrive through a listener that init registers and onCleared removes. StateRequestJob and
 * BalanceRequestJob receive this view model and are launched on resume and after a purchase.
 */
package app.telretec

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import app.fenbefen.model.AgeGroupOptionUi
import app.fenbefen.model.CountryOptionUi
import app.fenbefen.model.ServiceTelreTecState
import app.fenbefen.model.VariantUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.flags.MviViewModel
import ru.dalmenix.search2.activities.services.telretec.models.InformationData
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.dao.ProfilesDao
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.utils.SharedDataService

class FastSympathyViewModel(application: Application) : MviViewModel<
        ServiceTelreTecState,
        ServiceTelreTecState.StateChange,
        ServiceTelreTecState.UiEvent,
        ServiceTelreTecState.UiEffect
        >(application, initialState = ServiceTelreTecState()) {

    companion object {
        /**
         * Package sizes. In ChangePrices each one is multiplied by the first unit cost, so a cost
         * of 5 gives prices 50, 100, 150, 200, 250 and 500.
         */
        private val coinOptions = listOf(10, 20, 30, 40, 50, 100)
    }

    // Each service is obtained through ServiceDelegate by its class. The internal ones can be
    // reached by other classes in the module, such as the request jobs that receive this view
    // model.
    internal val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    internal val ownerProfileProvider: OwnerProfileProvider by ServiceDelegate(OwnerProfileProvider::class.java)
    internal val profilesDao: ProfilesDao by ServiceDelegate(ProfilesDao::class.java)
    private val sharedDataService: SharedDataService by ServiceDelegate(SharedDataService::class.java)
    val metrica: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    // This class only cancels and clears this job, in OnPause and onCleared.
    internal var loadJob: Job? = null
    // Sets the order of the age options built in ChangeProfile. Each title is looked up by the
    // group's ordinal minus one.
    private val ageGroups = listOf(
        AgeGroup.G_BEFORE_25,
        AgeGroup.G_20_30,
        AgeGroup.G_25_35,
        AgeGroup.G_30_35,
        AgeGroup.G_30_40,
        AgeGroup.G_35_45,
        AgeGroup.G_40_45,
        AgeGroup.G_45_OVER
    )

    /** Takes in the owner's profile each time it is saved, such as when it loads after the screen opened. */
    private val ownerProfileListener = object : ProfilesDao.OnProfileChangedListener {
        override fun onProfileChanged(repository: ProfilesDao, profile: ProfileData) {
            makeChange(ServiceTelreTecState.StateChange.ChangeProfile(profile))
        }
    }

    init {
        // Set initial network availability and profile
        makeChange(ServiceTelreTecState.StateChange.ChangeNetworkConnectionAvailable(isConnected()))
        // The listener is registered for this profile's id only. onCleared unregisters it, so it
        // does not outlive the view model.
        val profile = ownerProfileProvider.getCurrentProfile()
        makeChange(ServiceTelreTecState.StateChange.ChangeProfile(profile))
        profilesDao.setOnProfileChangedListener(profile.id, ownerProfileListener)
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        makeChange(ServiceTelreTecState.StateChange.ChangeNetworkConnectionAvailable(isConnected))
    }

    /**
     * An error state makes the network count as unavailable, the same test as isConnected().
     */
    override fun onErrorStateChanged(hasError: Boolean) {
        makeChange(ServiceTelreTecState.StateChange.ChangeNetworkConnectionAvailable(isConnected()))
    }

    override suspend fun reduce(
        state: ServiceTelreTecState,
        stateChange: ServiceTelreTecState.StateChange
    ): ServiceTelreTecState {
        return when (stateChange) {

            is ServiceTelreTecState.StateChange.ChangeNetworkConnectionAvailable -> {
                // Network availability changes only this flag. It comes from init, from
                // connectivity callbacks and from error-state callbacks.
                state.copy(isNetworkConnectionAvailable = stateChange.isAvailable)
            }

            is ServiceTelreTecState.StateChange.ChangeProfile -> {
                val profile = stateChange.profile

                // A second option for the owner's own country exists only for these four
                // countries. Every other profile sees only the "all countries" entry.
                val allowedAggregates = listOf(Country.Russia, Country.Ukraine, Country.Belarus, Country.Kazakhstan)
                val isAggregate = allowedAggregates.contains(profile.profileInfo.country)

                val options = mutableListOf<CountryOptionUi>()
                // The "all countries" entry always comes first with id 0, so options is never
                // empty and first() below is safe.
                options.add(
                    CountryOptionUi(
                        id = 0,
                        title = getApplication<Application>().getString(mint.dating.R.string.all_countries_item),
                        country = Country.Unknown
                    )
                )
                if (isAggregate) {
                    // Converts between the two Country enums through their numeric id to look up
                    // the option's id and display name.
                    val item = CountryMap.instance().idNameByCountry(
                        ru.dalmenix.structures.enums.Country.fromId(profile.profileInfo.country.toId())
                    )
                    options.add(
                        CountryOptionUi(
                            id = item.id,
                            title = item.name,
                            country = profile.profileInfo.country
                        )
                    )
                }

                val balanceValue = profile.profileInfo.balance
                val userGender = profile.profileInfo.gender

                // Keep selected country if still exists, otherwise default
                val selectedId = options.find { it.id == state.selectedCountryOptionId }?.id
                    ?: options.first().id

                val ageTitles = getApplication<Application>().resources.getStringArray(mint.dating.R.array.age_groups)
                val ageOptions = ageGroups.map { ag ->
                    val idx = ag.ordinal - 1
                    val title = if (idx in ageTitles.indices) ageTitles[idx] else ""
                    AgeGroupOptionUi(title, ag)
                }

                state.copy(
                    balance = balanceValue,
                    gender = userGender,
                    countryOptions = options,
                    selectedCountryOptionId = selectedId,
                    ageGroupOptions = ageOptions
                )
            }

            is ServiceTelreTecState.StateChange.ChangeCounters -> {
                state.copy(
                    remaining = stateChange.remaining,
                    likesTotal = stateChange.likesTotal,
                    lastPurchaseCount = stateChange.lastPurchaseCount,
                    lastPurchaseDate = stateChange.lastPurchaseDate
                )
            }

            is ServiceTelreTecState.StateChange.ChangeBalance -> {
                state.copy(balance = stateChange.balance)
            }

            is ServiceTelreTecState.StateChange.ChangePrices -> {
                val prices = stateChange.prices
                // With no price entries the variant list is empty and the screen has nothing to
                // buy.
                val variants = if (prices.telreTec.isEmpty()) emptyList() else {
                    val price = prices.telreTec[0].cost
                    coinOptions.map { count -> VariantUi(count = count, price = count * price) }
                }

                // Keeps the old selection within the new list. Index 7 with six variants becomes
                // 5, and any index with an empty list becomes 0.
                val selectedVariant = state.selectedVariantIndex.coerceIn(0, variants.size.minus(1).coerceAtLeast(0))

                state.copy(
                    variants = variants,
                    selectedVariantIndex = selectedVariant
                )
            }

            is ServiceTelreTecState.StateChange.ChangeServiceState -> {
                val stateService = stateChange

                // Choose country id
                val idByStateCountry = stateService.country?.let { if (it == Country.Unknown) 0 else Country.toId(it) } ?: 0
                val selectedId = state.countryOptions.find { it.id == idByStateCountry }?.id
                    ?: state.countryOptions.firstOrNull()?.id
                    ?: 0

                // An unknown age group from the service keeps the user's current selection instead
                // of overwriting it.
                val age = stateService.ageGroup.let { if (it == AgeGroup.G_UNKNOWN) state.selectedAgeGroup else it }

                // The server's country becomes both the selected and the active option, and the
                // initial loading flag is cleared here.
                state.copy(
                    isInitialLoading = false,
                    selectedCountryOptionId = selectedId,
                    selectedAgeGroup = age,
                    activeCountryOptionId = selectedId,
                    remaining = stateService.remaining,
                    likesTotal = stateService.likesTotal,
                    lastPurchaseCount = stateService.lastPurchaseCount,
                    lastPurchaseDate = stateService.lastPurchaseDate
                )
            }

            is ServiceTelreTecState.StateChange.ChangeSelectedCountry -> {
                state.copy(selectedCountryOptionId = stateChange.optionId)
            }

            is ServiceTelreTecState.StateChange.ChangeSelectedAgeGroup -> {
                state.copy(selectedAgeGroup = stateChange.ageGroup)
            }

            is ServiceTelreTecState.StateChange.ChangeSelectedVariant -> {
                val idx = stateChange.index
                // Same clamp as in ChangePrices, so a stale or out-of-range index from the UI
                // never points past the list.
                val max = (state.variants.size - 1).coerceAtLeast(0)
                state.copy(selectedVariantIndex = idx.coerceIn(0, max))
            }

            is ServiceTelreTecState.StateChange.ChangeInitialLoading -> {
                state.copy(isInitialLoading = stateChange.isLoading)
            }

            is ServiceTelreTecState.StateChange.ChangePaymentProgress -> {
                state.copy(isPaymentInProgress = stateChange.isProgress)
            }
        }
    }

    override suspend fun handleAction(
        state: ServiceTelreTecState,
        action: ServiceTelreTecState.UiEvent
    ) {
        when (action) {
            is ServiceTelreTecState.UiEvent.OnResume -> {
                // Reloads the profile on every resume, then refreshes state and balance in two
                // separate coroutines that run independently of each other.
                makeChange(ServiceTelreTecState.StateChange.ChangeProfile(ownerProfileProvider.getCurrentProfile()))
                metrica.fastSympathyScreenOpened()
                viewModelScope.launch { StateRequestJob(this@FastSympathyViewModel, action.forceInfo).invokeSuspend() }
                viewModelScope.launch { BalanceRequestJob(this@FastSympathyViewModel).invokeSuspend() }
            }
            ServiceTelreTecState.UiEvent.OnPause -> {
                loadJob?.cancel(null)
                loadJob = null
            }
            ServiceTelreTecState.UiEvent.InfoClicked -> {
                sendEvent(ServiceTelreTecState.UiEffect.ShowInfoDialog(state.gender))
                metrica.fastSympathyOnboardingShown()
            }
            is ServiceTelreTecState.UiEvent.CountrySelected -> {
                makeChange(ServiceTelreTecState.StateChange.ChangeSelectedCountry(action.optionId))
            }
            is ServiceTelreTecState.UiEvent.AgeGroupSelected -> {
                makeChange(ServiceTelreTecState.StateChange.ChangeSelectedAgeGroup(action.ageGroup))
            }
            is ServiceTelreTecState.UiEvent.VariantSelected -> {
                makeChange(ServiceTelreTecState.StateChange.ChangeSelectedVariant(action.index))
            }
            is ServiceTelreTecState.UiEvent.PricesLoaded -> {
                makeChange(ServiceTelreTecState.StateChange.ChangePrices(action.prices))
            }
            is ServiceTelreTecState.UiEvent.PaymentProgressChanged -> {
                makeChange(ServiceTelreTecState.StateChange.ChangePaymentProgress(action.isProgress))
            }
            ServiceTelreTecState.UiEvent.PayClicked -> {
                // Without a variant at the selected index, for example before prices have loaded,
                // the tap does nothing at all.
                val selected = state.variants.getOrNull(state.selectedVariantIndex) ?: return
                val nextVariant = state.variants.getOrNull(state.selectedVariantIndex)
                val aggregateBy = state.selectedCountry.name
                // Exactly one metric is logged, chosen in order: a coin shortfall first, then
                // having no remaining count, then buying more. The purchase effect below is sent
                // in all three cases.
                if (state.missingBalance > 0) {
                    metrica.fastSympathyBuyCoinsTapped(state.missingBalance, state.balance)
                } else if (!state.hasRemaining) {
                    metrica.fastSympathyConnectTapped(
                        nextVariant?.price ?: 0,
                        state.balance,
                        selected.count,
                        state.selectedAgeGroup,
                        aggregateBy
                    )
                } else {
                    metrica.fastSympathyBuyMoreTapped(
                        selected.count,
                        nextVariant?.price ?: 0,
                        state.balance,
                        state.selectedAgeGroup,
                        aggregateBy
                    )
                }
                // The UI receives the chosen country, age group and package count. The price is
                // not passed.
                sendEvent(ServiceTelreTecState.UiEffect.BuyTelreTec(state.selectedCountry, state.selectedAgeGroup, selected.count))
            }
            is ServiceTelreTecState.UiEvent.BalanceClicked -> {
                metrica.fastSympathyBuyCoinsTapped(state.missingBalance, state.balance)
                sendEvent(ServiceTelreTecState.UiEffect.OpenBalanceRefill)
            }
            is ServiceTelreTecState.UiEvent.PaymentNotEnoughMoney -> {
                // The shortfall is read from the state at the time the event is handled.
                val missing = state.missingBalance
                sendEvent(ServiceTelreTecState.UiEffect.ShowNotEnoughMoney(missing))
            }
            ServiceTelreTecState.UiEvent.PaymentBought -> {
                // After a purchase, state is requested with forceInfo false, so the info dialog is
                // shown only if its stored flag is still set.
                viewModelScope.launch { StateRequestJob(this@FastSympathyViewModel, false).invokeSuspend() }
                viewModelScope.launch { BalanceRequestJob(this@FastSympathyViewModel).invokeSuspend() }
                sendEvent(ServiceTelreTecState.UiEffect.ShowConnectedSnackbar)
            }
        }
    }

    fun sendAction(action: ServiceTelreTecState.UiEvent) {
        // Public entry point for the UI. Events go through dispatch, which leads to handleAction.
        dispatch(action)
    }

    override fun onCleared() {
        loadJob?.cancel(null)
        // Removing the listener stops profile saves from reaching a view model that has been
        // cleared.
        profilesDao.removeOnProfileChangedListener(ownerProfileListener)
        super.onCleared()
    }

    // Shows the info dialog when forced or while it is still pending, then stores the flag
    internal fun showForcedInfoIfNeeded(force: Boolean) {
        // A missing stored record is replaced by a default InformationData. Gender comes from the
        // current stateFlow value.
        val infoData = sharedDataService.loadData(InformationData::class.java) ?: InformationData()
        if (force || infoData.needShowForcedInfo) {
            infoData.needShowForcedInfo = false
            sendEvent(ServiceTelreTecState.UiEffect.ShowInfoDialog(stateFlow.value.gender))
            metrica.fastSympathyOnboardingShown()
        }
        // The record is saved on every call, even when no dialog was shown, so a default record is
        // written the first time.
        sharedDataService.saveData(InformationData::class.java, infoData)
    }
}
