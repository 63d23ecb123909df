/*
 * Writes one flag into both the filter's score and the cards' isEnabled, so the two always match.
 */
package app.billing.cards

internal class ApplyFlagReducer(
    private val enabled: Boolean,
) : FormReducer {
    override fun invoke(state: FormState): FormState =
        state.copy(
            filter = state.filter.copy(score = enabled),
            cards = state.cards.copy(isEnabled = enabled),
        )
}
