/*
 * Holds the screen state for buying the write-me service and turns events into state changes or
 * one-off effects. The MviViewModel base feeds each change through reduce to get a new immutable
 * state, and handleAction either requests such changes or sends effects such as BuyWriteMe. The
 * profile sets the country and age-group options and the balance, loaded prices set the purchase
 * variants, and the service state sets the current selections. OnResume and PaymentBought re-read
 * the profile, then launch refreshes of the service state and the balance.
 */
package writeme

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.links.ServiceDelegate
import app.ui.flags.MviViewModel

import kotlinx.coroutines.launch

import mint.dating.R

import jw.ServiceWriteMeAgeGroupOptionUi
import jw.ServiceWriteMeCountryOptionUi
import writemeui.ServiceWriteMeState
import writemeui.ServiceWriteMeState.ServiceWriteMeChange
import writemeui.ServiceWriteMeState.ServiceWriteMeChange.*
import writemeui.ServiceWriteMeState.ServiceWriteMeEffect
import writemeui.ServiceWriteMeState.ServiceWriteMeEffect.*
import writemeui.ServiceWriteMeState.ServiceWriteMeEvent
import writemeui.ServiceWriteMeState.ServiceWriteMeEvent.*
import jw.ServiceWriteMeVariantUi

import ru.dalmenix.structures.CountryMap
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.ServicesRepository

class ServiceWriteMeViewModel(
        application: Application
) : MviViewModel<ServiceWriteMeState, ServiceWriteMeChange, ServiceWriteMeEvent, ServiceWriteMeEffect>(application, ServiceWriteMeState()) {
    /**
     * The repository is reached through this delegate, and the settings DAO supplies the owner
     * profile both at init and on resume.
     */
    private val servicesRepositoryProvider = ServiceDelegate(ServicesRepository::class.java)
    private val servicesRepository by servicesRepositoryProvider

    /**
     * The order of this list fixes the order of the age-group options shown to the user.
     */
    private val ageGroups = listOf(AgeGroup.G_BEFORE_25, AgeGroup.G_20_30, AgeGroup.G_25_35, AgeGroup.G_30_35, AgeGroup.G_30_40,
            AgeGroup.G_35_45, AgeGroup.G_40_45, AgeGroup.G_45_OVER)

    /**
     * The connectivity state and the stored owner profile are pushed before any event arrives, so
     * the first state already has options and a balance.
     */
    init {
        makeChange(ChangeNetworkConnectionAvailable(isConnected()))
        makeChange(ChangeProfile(servicesRepository.settingsDao.getOwnerProfile()))
    }

    override fun onConnectivityChanged(isConnected: Boolean) = makeChange(ChangeNetworkConnectionAvailable(isConnected))

    override fun reduce(state: ServiceWriteMeState, change: ServiceWriteMeChange) = when (change) {
        is ChangeNetworkConnectionAvailable -> state.copy(isNetworkConnectionAvailable = change.isAvailable)
        is ChangeInitialLoading -> state.copy(isInitialLoading = change.isLoading)
        is ChangePaymentProgress -> state.copy(isPaymentInProgress = change.isProgress)
        is ChangeProfile -> {
            val profile = change.profile
            val balance = profile.profileInfo.balance
            val country = profile.profileInfo.country
            // Only these four countries get an option of their own; every other country sees only
            // "all countries".
            val isRequiredCountry = country in listOf(Country.Russia, Country.Ukraine, Country.Belarus, Country.Kazakhstan)
            val countryOptions: MutableList<ServiceWriteMeCountryOptionUi> = mutableListOf()
            // Option id 0 always means "all countries" with Country.Unknown, and it is always the
            // first option.
            countryOptions += ServiceWriteMeCountryOptionUi(0, getApplication<Application>().getString(R.string.all_countries_item), Country.Unknown)
            if (isRequiredCountry) {
                val idName = CountryMap.instance().idNameByCountry(country)
                countryOptions += ServiceWriteMeCountryOptionUi(idName.id, idName.name, country)
            }
            state.copy(
                    balance = balance,
                    countryOptions = countryOptions.toList(),
                    ageGroupOptions = getApplication<Application>().resources.getStringArray(R.array.age_groups).let {
                        ageGroups.map { ageGroup ->
                            val index = ageGroup.ordinal - 1
                            ServiceWriteMeAgeGroupOptionUi(if (index in it.indices) it[index] else "", ageGroup)
                        }
                    },
                    showGenderIconRes = when (profile.profileInfo.gender) {
                        // The icon and text show the opposite gender, so a male owner gets the
                        // female icon and text.
                        Gender.Male -> R.drawable.ui_gender_female
                        else -> R.drawable.ui_gender_male
                    },
                    showGenderTextRes = when (profile.profileInfo.gender) {
                        Gender.Male -> R.string.service_write_me_for_female_text
                        else -> R.string.service_write_me_for_male_text
                    }
            )
        }
        is ChangeBalance -> state.copy(balance = change.balance)
        is ChangePrices -> {
            // Every variant is priced from the first writeMe entry's cost only; with cost 10 the
            // prices run from 30 for 3 days to 300 for 30 days. When there are no prices, the list
            // is empty.
            val writeMeVariants = with(change.prices.writeMe) {
                if (isEmpty()) emptyList()
                else listOf(3, 5, 10, 15, 20, 25, 30).map { day ->
                    ServiceWriteMeVariantUi(change.prices.writeMe[0].cost * day, day)
                }
            }
            val oldIndex = state.selectedVariantIndex
            // The old selection is clamped into the new list, so index 6 becomes 0 when the list
            // is empty.
            val maxIndex = if (writeMeVariants.size <= 0) 0 else writeMeVariants.size - 1
            state.copy(variants = writeMeVariants, selectedVariantIndex = oldIndex.coerceIn(0, maxIndex))
        }
        is ChangeServiceState -> {
            val country = change.country
            // A null or Unknown country maps to option id 0, and an id not among the current
            // options also falls back to 0.
            val activeCountryOptionId = if (country == null || country == Country.Unknown) 0 else Country.toId(country)
            val selectedCountryOptionId = state.countryOptions.find { it.id == activeCountryOptionId }?.id ?: 0
            state.copy(
                    isInitialLoading = false,
                    selectedCountryOptionId = selectedCountryOptionId,
                    activeCountry = country ?: Country.Unknown,
                    selectedAgeGroup = if (change.ageGroup != AgeGroup.G_UNKNOWN) change.ageGroup else state.selectedAgeGroup,
                    messagesRemain = change.messagesRemain,
                    messagesTotal = change.messagesTotal,
                    createdAt = change.createdAt,
                    buttonTextRes = when (change.messagesRemain) {
                        // With no messages left the button offers to buy, otherwise it offers to
                        // extend.
                        0 -> R.string.service_write_me_buy_button
                        else -> R.string.service_write_me_extend_button
                    }
            )
        }
        is ChangeSelectedCountry -> state.copy(selectedCountryOptionId = change.optionId)
        is ChangeSelectedAgeGroup -> state.copy(selectedAgeGroup = change.ageGroup)
        is ChangeSelectedVariant -> state.copy(selectedVariantIndex = change.index.coerceIn(0, (if (state.variants.size <= 0) 0 else state.variants.size - 1)))
        is ChangeInfoDialogVisible -> state.copy(isInfoDialogVisible = change.isVisible)
    }

    override fun handleAction(state: ServiceWriteMeState, action: ServiceWriteMeEvent) {
        when (action) {
            OnResume -> {
                val profile = servicesRepository.settingsDao.getOwnerProfile()
                makeChange(ChangeProfile(profile))
                // Both requests run at the same time in viewModelScope, so they are cancelled when
                // the view model is cleared.
                viewModelScope.launch(block = RequestWriteMeStateCoroutine(this, null))
                viewModelScope.launch(block = RequestBalanceCoroutine(this, null))
            }
            InfoClicked -> makeChange(ChangeInfoDialogVisible(true))
            InfoDialogDismissed -> makeChange(ChangeInfoDialogVisible(false))
            PayClicked -> {
                // Paying does nothing until prices have loaded and a variant exists.
                val variant = state.variants.getOrNull(state.selectedVariantIndex) ?: return
                val option = state.countryOptions.firstOrNull { it.id == state.selectedCountryOptionId }
                // If the selected id matches no option, the purchase goes out with
                // Country.Unknown.
                val country = option?.country ?: Country.Unknown
                val ageGroup = state.selectedAgeGroup
                val days = variant.count
                sendEffect(BuyWriteMe(country, ageGroup, days))
            }
            BalanceClicked -> sendEffect(OpenBalanceRefill)
            PaymentBought -> {
                sendEffect(ShowBoughtSnackbar)
                viewModelScope.launch(block = RequestWriteMeStateCoroutine(this, null))
                viewModelScope.launch(block = RequestBalanceCoroutine(this, null))
            }
            PaymentNotEnoughMoney -> {
                val variant = state.variants.getOrNull(state.selectedVariantIndex)
                // The missing amount is price minus balance, never below zero: a price of 300 with
                // a balance of 120 gives 180. With no variant the price counts as 0, so the result
                // is 0.
                val diff = (variant?.price ?: 0) - state.balance
                val delta = if (diff < 0) 0 else diff
                sendEffect(ShowNotEnoughMoney(delta))
            }
            is PaymentProgressChanged -> makeChange(ChangePaymentProgress(action.isProgress))
            is OwnerProfileChanged -> makeChange(ChangeProfile(action.profile))
            is PricesLoaded -> makeChange(ChangePrices(action.prices))
            is VariantSelected -> makeChange(ChangeSelectedVariant(action.index))
            is CountrySelected -> makeChange(ChangeSelectedCountry(action.optionId))
            is AgeGroupSelected -> makeChange(ChangeSelectedAgeGroup(action.ageGroup))
        }
    }

    override fun onErrorStateChanged(isError: Boolean) = makeChange(ChangeNetworkConnectionAvailable(isError))

    /**
     * This public entry point only forwards to dispatch, which routes the event into handleAction.
     */
    fun sendAction(action: ServiceWriteMeEvent) = dispatch(action)
}
