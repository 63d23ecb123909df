/*
 * Moves the form into the ConfirmingSubscription phase; other fields stay as they were.
 */
package app.billing.cards

internal class ConfirmSubscriptionReducer : FormReducer {
    override fun invoke(state: FormState): FormState =
        state.copy(phase = FormState.Phase.ConfirmingSubscription)
}
