/*
 * Moves the form into the Completed phase; other fields stay as they were.
 */
package app.billing.cards

internal class CompleteReducer : FormReducer {
    override fun invoke(state: FormState): FormState =
        state.copy(phase = FormState.Phase.Completed)
}
