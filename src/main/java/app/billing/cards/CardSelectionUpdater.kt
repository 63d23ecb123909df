/*
 * Applies a new saved-card list to the form state as a state-to-state function. It keeps a card
 * selection that is still valid, picks the form kind, and clears the submitting flag and the
 * error.
 */
package app.billing.cards

import ru.dalmenix.search2.common.PaymentCardData
class CardSelectionUpdater(
    val viewModel: CloudsCardPaymentViewModel,
    val cards: List<PaymentCardData>,
): (FormState) -> FormState {

    override fun invoke(state: FormState): FormState {
        // Keep the current selection, then the view model's one, while it is still among the cards
        val selectedCardId = state.cardListState.selectedCardId
            ?.takeIf { selectedCardId -> cards.any { card -> card.id == selectedCardId } }
            ?: viewModel.selectedCardId
                ?.takeIf { selectedCardId -> cards.any { card -> card.id == selectedCardId } }
            ?: cards.firstOrNull()?.id

        // With no cards the kind is always Form, since there is nothing to list. Otherwise a kind
        // that is already set is kept, and only a null kind defaults to List.
        val kind = when {
            cards.isEmpty() -> {
                FormState.FormKind.Form
            }
            state.kind != null -> {
                state.kind
            }
            else -> {
                FormState.FormKind.List
            }
        }

        return state.copy(
            kind = kind,
            cardListState = state.cardListState.copy(
                cards = cards,
                selectedCardId = selectedCardId,
            ),
            isSubmitting = false,
            error = null,
        )
    }

}
