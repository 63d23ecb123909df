/*
 * Closed set of actions the plans screen hands outward: going back, opening help, paying for a
 * chosen plan id, opening the agreement, or showing an error.
 */
package subscribe.plans

sealed interface PlansEffect {
    data object NavigateBack : PlansEffect
    data object OpenHelp : PlansEffect
    data class OpenPayment(
        val selectedId: String,
    ) : PlansEffect
    data object OpenAgreement : PlansEffect
    data class ShowError(
        val throwable: Throwable,
    ) : PlansEffect
}
