/*
 * Models each user input on the card screen as one sealed case, so a `when` over these actions can
 * be exhaustive, with card ids carried only where a specific card is named.
 */
package app.clouds.cards

sealed interface CloudsCardAction {
    data object BackClicked : CloudsCardAction

    data object BuyClicked : CloudsCardAction

    data object AddCardClicked : CloudsCardAction

    data class CardSelected(
        val id: Long,
    ) : CloudsCardAction

    data class RemoveClicked(
        val id: Long,
    ) : CloudsCardAction

    data object RemoveConfirmed : CloudsCardAction

    data object RemoveDismissed : CloudsCardAction
}
