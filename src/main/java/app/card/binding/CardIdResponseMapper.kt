package app.card.binding

import payment2.AuthorizedCardResult

object CardIdResponseMapper : (AuthorizedCardResult) -> CardId {
    /**
     * Keeps the card id as the server gives it.
     */
    override fun invoke(response: AuthorizedCardResult) = CardId(response.cardId)
}
