package app.card.binding

import payment2.AuthorizedCardResult

object CardIdResponseMapper : (AuthorizedCardResult) -> CardId {
    /**
     * Prefixes card-x to the server id, e.g. 42 becomes card-x42.
     */
    override fun invoke(response: AuthorizedCardResult) = CardId("card-x" + response.cardId)
}
