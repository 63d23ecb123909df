/*
 * Holds the immutable screen state for a paid "write me" service, with three sealed message sets
 * nested inside it: events, changes and effects. Every field has a default, so
 * `ServiceWriteMeStateUi()` gives the starting state: initial loading on, empty option lists, and
 * zero balance and message counters. All fields are `val`s of a data class, so a new state comes
 * from `copy` rather than from mutation.
 */
package jw

import mint.dating.R
import org.joda.time.DateTime
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country

/**
 * `selectedCountryOptionId` holds an option id, the same kind of value `CountrySelected` carries,
 * while `selectedVariantIndex` is a position, matching `VariantSelected.index`. The three `*Res`
 * fields hold Android resource ids and default to the female gender icon, the female text and the
 * buy button label.
 */
data class ServiceWriteMeStateUi(
    val isNetworkConnectionAvailable: Boolean = true,
    val isInitialLoading: Boolean = true,
    val isPaymentInProgress: Boolean = false,
    val balance: Int = 0,
    val countryOptions: List<ServiceWriteMeCountryOptionUi> = emptyList(),
    val selectedCountryOptionId: Int = 0,
    val activeCountry: Country = Country.Unknown,
    val ageGroupOptions: List<ServiceWriteMeAgeGroupOptionUi> = emptyList(),
    val selectedAgeGroup: AgeGroup = AgeGroup.G_BEFORE_25,
    val variants: List<ServiceWriteMeVariantUi> = emptyList(),
    val selectedVariantIndex: Int = 0,
    val messagesRemain: Int = 0,
    val messagesTotal: Int = 0,
    val createdAt: DateTime? = null,
    val isInfoDialogVisible: Boolean = false,
    val showGenderIconRes: Int = R.drawable.ui_gender_female,
    val showGenderTextRes: Int = R.string.service_write_me_for_female_text,
    val buyButtonTextRes: Int = R.string.service_write_me_buy_button,
) {
    /**
     * Screen inputs: lifecycle (`OnResume`), loaded data (profile, prices), user taps and payment
     * outcomes. Because the interface is sealed, an exhaustive `when` must handle all thirteen
     * cases.
     */
    sealed interface ServiceWriteMeEvent {
        data object OnResume : ServiceWriteMeEvent
        data class OwnerProfileChanged(val profile: ProfileData) : ServiceWriteMeEvent
        data class PricesLoaded(val prices: PricesData) : ServiceWriteMeEvent
        data object BalanceClicked : ServiceWriteMeEvent
        data object InfoClicked : ServiceWriteMeEvent
        data object InfoDialogDismissed : ServiceWriteMeEvent
        data class CountrySelected(val optionId: Int) : ServiceWriteMeEvent
        data class AgeGroupSelected(val ageGroup: AgeGroup) : ServiceWriteMeEvent
        data class VariantSelected(val index: Int) : ServiceWriteMeEvent
        data object PayClicked : ServiceWriteMeEvent
        data class PaymentProgressChanged(val isProgress: Boolean) : ServiceWriteMeEvent
        data object PaymentBought : ServiceWriteMeEvent
        data object PaymentNotEnoughMoney : ServiceWriteMeEvent
    }

    /**
     * Each of the eleven cases carries the data for one targeted state update.
     */
    sealed interface ServiceWriteMeChange {
        data class ChangeInitialLoading(val isLoading: Boolean) : ServiceWriteMeChange
        data class ChangeProfile(val profile: ProfileData) : ServiceWriteMeChange
        data class ChangePrices(val prices: PricesData) : ServiceWriteMeChange
        data class ChangeBalance(val balance: Int) : ServiceWriteMeChange
        /**
         * Groups five values so they arrive together. `country` is nullable here, while the
         * `activeCountry` state field is not.
         */
        data class ChangeServiceState(
            val country: Country?,
            val ageGroup: AgeGroup,
            val messagesRemain: Int,
            val messagesTotal: Int,
            val createdAt: DateTime?,
        ) : ServiceWriteMeChange

        data class ChangeSelectedCountry(val optionId: Int) : ServiceWriteMeChange
        data class ChangeSelectedAgeGroup(val ageGroup: AgeGroup) : ServiceWriteMeChange
        data class ChangeSelectedVariant(val index: Int) : ServiceWriteMeChange
        data class ChangePaymentProgress(val isProgress: Boolean) : ServiceWriteMeChange
        data class ChangeInfoDialogVisible(val isVisible: Boolean) : ServiceWriteMeChange
        data class ChangeNetworkConnectionAvailable(val isAvailable: Boolean) : ServiceWriteMeChange
    }

    /**
     * One-shot outputs that have no matching state field. `ShowError` may carry a null error.
     */
    sealed interface ServiceWriteMeEffect {
        data object OpenBalanceRefill : ServiceWriteMeEffect
        data object ShowBoughtSnackbar : ServiceWriteMeEffect
        data class ShowError(val error: TaborError?) : ServiceWriteMeEffect
        data class ShowNotEnoughMoney(val amount: Int) : ServiceWriteMeEffect
        /**
         * Unlike `ChangeServiceState.country`, `country` here is non-null.
         */
        data class BuyWriteMe(val country: Country, val ageGroup: AgeGroup, val count: Int) : ServiceWriteMeEffect
    }
}
