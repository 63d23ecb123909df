/*
 * User actions on the subscription screen, all payload-free objects: back, help, agreement, info
 * dismissal, error acknowledgement and the auto-prolong click, confirm and dismiss steps.
 */
package app.subscription

sealed interface SubscriptionUiEvent {

    data object ErrorShown : SubscriptionUiEvent

    data object BackClicked : SubscriptionUiEvent

    data object AutoProlongClicked : SubscriptionUiEvent

    data object AutoProlongChangeMessageShown : SubscriptionUiEvent

    data object AutoProlongChangeConfirmed : SubscriptionUiEvent

    data object AutoProlongChangeDismissed : SubscriptionUiEvent

    data object HelpClicked : SubscriptionUiEvent

    data object InfoDismissed : SubscriptionUiEvent

    data object AgreementClicked : SubscriptionUiEvent

}
