/*
 * Builds a new form state whose filter takes the given choice and is locked when not enabled,
 * while the invalid-code flag comes from the separately supplied source filter.
 */
package app.billing.cards

import app.cardform.FilterState

internal class ApplyChoiceReducer(
    private val choice: FilterState.Choice,
    private val enabled: Boolean,
    private val source: FilterState,
) : FormReducer {
    /**
     * The code is checked on source, not on state.filter; other filter fields keep their current
     * values.
     */
    override fun invoke(state: FormState): FormState =
        state.copy(
            filter = state.filter.copy(
                choice = choice,
                locked = !enabled,
                // Codes are expected to be exactly three characters long
                invalidCode = source.code.length != 3,
            ),
        )
}
