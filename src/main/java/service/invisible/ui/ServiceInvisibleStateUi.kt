/*
 * Holds an immutable screen state together with three closed sets of messages nested under it:
 * actions, state changes and one-off effects. The state is a data class with defaults, so a fresh
 * instance starts in initial loading with the network assumed available, no variants and nothing
 * enabled, and updates are made through copy. Each message set is a sealed interface, so a when
 * over it can be checked for exhaustiveness. Several actions pair with a change of similar name,
 * such as VariantSelected and ChangeSelectedVariant, while others like PayClicked have no matching
 * change.
 */
package service.invisible.ui

import org.joda.time.DateTime
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.PricesData
import ru.dalmenix.search2.data.ProfileData

/**
 * selectedVariantIndex defaults to 0 while variants starts empty, so the index can be used against
 * variants only after checking its bounds.
 */
data class ServiceInvisibleStateUi(
    val isNetworkConnectionAvailable: Boolean = true,
    val isInitialLoading: Boolean = true,
    val isPaymentInProgress: Boolean = false,
    val balance: Int = 0,
    val variants: List<ServiceInvisibleVariantUi> = emptyList(),
    val selectedVariantIndex: Int = 0,
    val isServiceActive: Boolean = false,
    val isInvisibleEnabled: Boolean = false,
    val invisibleEndDate: DateTime? = null,
    val invisibleConnectedDate: DateTime? = null,
    val activePlanDaysTotal: Int? = null,
    val isInfoDialogVisible: Boolean = false,
) {

    sealed interface ServiceInvisibleAction {

        data class OwnerProfileChanged(val profile: ProfileData) : ServiceInvisibleAction

        data class PricesLoaded(val prices: PricesData) : ServiceInvisibleAction

        data class VariantSelected(val index: Int) : ServiceInvisibleAction

        data class InvisibleEnabledChanged(val isEnabled: Boolean) : ServiceInvisibleAction

        data class PaymentProgressChanged(val isProgress: Boolean) : ServiceInvisibleAction

        /**
         * Actions without payload are data objects, so each is a single instance whose toString
         * prints its name.
         */
        data object PayClicked : ServiceInvisibleAction

        data object InfoClicked : ServiceInvisibleAction

        data object InfoDialogDismissed : ServiceInvisibleAction

        data object BalanceClicked : ServiceInvisibleAction

        data object PaymentBought : ServiceInvisibleAction

        data object PaymentNotEnoughMoney : ServiceInvisibleAction

        data object OnResume : ServiceInvisibleAction
    }

    sealed interface ServiceInvisibleChange {

        data class ChangeProfile(val profile: ProfileData) : ServiceInvisibleChange

        data class ChangePrices(val prices: PricesData) : ServiceInvisibleChange

        data class ChangeSelectedVariant(val index: Int) : ServiceInvisibleChange

        data class ChangeInvisibleEnabled(val isEnabled: Boolean) : ServiceInvisibleChange

        data class ChangeNetworkConnectionAvailable(val isAvailable: Boolean) : ServiceInvisibleChange

        data class ChangePaymentProgress(val isProgress: Boolean) : ServiceInvisibleChange

        data class ChangeBalance(val balance: Int) : ServiceInvisibleChange

        data class ChangeInitialLoading(val isLoading: Boolean) : ServiceInvisibleChange

        /**
         * Carries the five plan-status values that match isServiceActive, isInvisibleEnabled,
         * invisibleEndDate, invisibleConnectedDate and activePlanDaysTotal, so one change can
         * replace them together.
         */
        data class ChangeInvisibleState(
            val isActive: Boolean,
            val isInvisibleEnabled: Boolean,
            val endDate: DateTime?,
            val connectedDate: DateTime?,
            val daysTotal: Int?,
        ) : ServiceInvisibleChange

        data class ChangeInfoDialogVisible(val isVisible: Boolean) : ServiceInvisibleChange
    }

    sealed interface ServiceInvisibleEffect {

        data class BuyInvisible(val planIndex: Int) : ServiceInvisibleEffect

        data class ShowInvisibleStateSnackbar(val isEnabled: Boolean) : ServiceInvisibleEffect

        data class ShowNotEnoughMoney(val amount: Int) : ServiceInvisibleEffect

        data object OpenBalanceRefill : ServiceInvisibleEffect

        /**
         * The error is nullable, so this effect can be sent even when no TaborError is available.
         */
        data class ShowError(val error: TaborError?) : ServiceInvisibleEffect
    }
}
