/*
 * Returns the form to the Idle phase, the same result as ResetToIdleReducer.
 */
package app.billing.cards

internal class DismissReducer : FormReducer {
    override fun invoke(state: FormState): FormState =
        state.copy(phase = FormState.Phase.Idle)
}
