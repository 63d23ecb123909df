/*
 * Sets the cards' isLoading to false, leaving other state as it was.
 */
package app.billing.cards

internal class ClearFlagsReducer : FormReducer {
    override fun invoke(state: FormState): FormState =
        state.copy(
            cards = state.cards.copy(isLoading = false),
        )
}
