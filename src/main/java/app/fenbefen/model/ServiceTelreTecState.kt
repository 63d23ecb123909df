/*
 * Holds the immutable state of a screen for buying a counted service, with derived values computed
 * on read from the stored fields. Three nested sealed interfaces sit beside it. UiEvent covers
 * user clicks, lifecycle calls, loaded prices and payment callbacks. StateChange carries payloads
 * for replacing individual fields. UiEffect carries one-off actions such as errors, dialogs,
 * balance refill or a purchase request.
 */
package app.fenbefen.model

import org.joda.time.DateTime
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender

/**
 * The defaults describe the screen before anything has loaded: initial loading is on, the network
 * is assumed available, and every id, index and counter starts at zero.
 */
data class ServiceTelreTecState(
    val isNetworkConnectionAvailable: Boolean = true,
    val isInitialLoading: Boolean = true,
    val isPaymentInProgress: Boolean = false,
    val balance: Int = 0,
    val gender: Gender = Gender.Unknown,
    val countryOptions: List<CountryOptionUi> = emptyList(),
    val selectedCountryOptionId: Int = 0,
    val ageGroupOptions: List<AgeGroupOptionUi> = emptyList(),
    val selectedAgeGroup: AgeGroup = AgeGroup.G_UNKNOWN,
    val variants: List<VariantUi> = emptyList(),
    val selectedVariantIndex: Int = 0,
    val remaining: Int = 0,
    val activeCountryOptionId: Int = 0,
    val likesTotal: Int = 0,
    val lastPurchaseCount: Int = 0,
    val lastPurchaseDate: DateTime? = null,
) {
    // Amount still missing to pay for the selected variant, never negative.
    val missingBalance: Int
        get() {
            // An index outside the list, including any index when variants is empty, yields price
            // 0. For example, price 150 with balance 100 gives 50, while balance 200 gives -50,
            // which is clamped to 0.
            val selectedPrice = variants.getOrNull(selectedVariantIndex)?.price ?: 0
            val diff = selectedPrice - balance
            return if (diff < 0) 0 else diff
        }

    /**
     * The lookup matches on option id, not list position, and the first match wins if ids repeat.
     * With no match, Country.Unknown is returned.
     */
    val selectedCountry: Country
        get() = countryOptions.firstOrNull { it.id == selectedCountryOptionId }?.country ?: Country.Unknown

    /**
     * Zero and negative counts both read as nothing remaining.
     */
    val hasRemaining: Boolean
        get() = remaining > 0

    sealed interface UiEvent {
        data object PayClicked : UiEvent
        data object InfoClicked : UiEvent
        data object BalanceClicked : UiEvent
        data class VariantSelected(val index: Int) : UiEvent
        data class CountrySelected(val optionId: Int) : UiEvent
        data class AgeGroupSelected(val ageGroup: AgeGroup) : UiEvent

        data object PaymentNotEnoughMoney : UiEvent
        data object PaymentBought : UiEvent

        data class OnResume(val forceInfo: Boolean) : UiEvent
        data object OnPause : UiEvent

        data class PricesLoaded(val prices: PricesData) : UiEvent
        data class PaymentProgressChanged(val isProgress: Boolean) : UiEvent
    }

    /**
     * ChangeCounters and ChangeServiceState share the four counter fields. ChangeServiceState also
     * carries country and age group.
     */
    sealed interface StateChange {
        data class ChangeInitialLoading(val isLoading: Boolean) : StateChange

        data class ChangeNetworkConnectionAvailable(val isAvailable: Boolean) : StateChange

        data class ChangePaymentProgress(val isProgress: Boolean) : StateChange

        data class ChangeProfile(val profile: ProfileData) : StateChange

        data class ChangeBalance(val balance: Int) : StateChange

        data class ChangePrices(val prices: PricesData) : StateChange

        data class ChangeCounters(
            val remaining: Int,
            val likesTotal: Int,
            val lastPurchaseCount: Int,
            val lastPurchaseDate: DateTime?,
            ) : StateChange

        data class ChangeSelectedCountry(val optionId: Int) : StateChange

        data class ChangeSelectedAgeGroup(val ageGroup: AgeGroup) : StateChange

        data class ChangeSelectedVariant(val index: Int) : StateChange

        /**
         * The country here may be null, unlike selectedCountry on the state, which falls back to
         * Country.Unknown.
         */
        data class ChangeServiceState(
            val country: Country?,
            val ageGroup: AgeGroup,
            val remaining: Int,
            val likesTotal: Int,
            val lastPurchaseCount: Int,
            val lastPurchaseDate: DateTime?,
            ) : StateChange
    }

    sealed interface UiEffect {
        data class ShowError(val error: TaborError?) : UiEffect
        data class ShowInfoDialog(val gender: Gender) : UiEffect
        data object OpenBalanceRefill : UiEffect
        data class ShowNotEnoughMoney(val amount: Int) : UiEffect
        /**
         * The country here is non-null, so a purchase request always names a concrete Country
         * value, possibly Country.Unknown.
         */
        data class BuyTelreTec(
            val country: Country,
            val ageGroup: AgeGroup,
            val count: Int,
            ) : UiEffect
        data object ShowConnectedSnackbar : UiEffect
    }
}
