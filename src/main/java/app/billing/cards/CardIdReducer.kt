package app.billing.cards

/** Selects the saved card with [cardId] in the card list. */
internal class CardIdReducer(private val cardId: Long) : FormReducer {
    override fun invoke(state: FormState): FormState =
        state.copy(cards = state.cards.copy(selectedCardId = cardId))
}
