package app.billing.cards

/**
 * Back on the new-card form while saved cards exist returns to the card list; the rest of the
 * state is kept.
 */
internal class BackHandlerReducer : FormReducer {
    override fun invoke(state: FormState): FormState =
        state.copy(kind = FormState.FormKind.List)
}
