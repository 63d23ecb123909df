/*
 * Puts the form back into the Idle phase, the same result as DismissReducer.
 */
package app.billing.cards

internal class ResetToIdleReducer : FormReducer {
    override fun invoke(state: FormState): FormState =
        state.copy(phase = FormState.Phase.Idle)
}
