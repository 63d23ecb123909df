/*
 * Wraps the card id string that the binding flow returns.
 */
package app.card.binding

class CardId(
    val cardId: String
)
