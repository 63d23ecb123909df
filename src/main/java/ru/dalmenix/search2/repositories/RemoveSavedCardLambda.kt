/*
 * Removes a saved payment card. It sends RemoveQuasaViaCardCommand for the card's id through the
 * billing client, then drops every entry with that id from savedCards.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import ru.dalmenix.search2.commands.RemoveQuasaViaCardCommand
import ru.dalmenix.search2.common.PaymentCardData

class RemoveSavedCardLambda(
        private val cardData: PaymentCardData,
        private val billingRepository: CloudsBillingRepository
) {
    suspend fun invoke() {
        val command = RemoveQuasaViaCardCommand(cardData.id)
        // savedCards is updated only after requestSuspend returns; if the request throws, the list
        // stays unchanged.
        billingRepository.client.requestSuspend(billingRepository, command)
        billingRepository.savedCards.apply {
            val list = value.toMutableList()
            list.removeAll { it.id == cardData.id }
            value = list
        }
    }
}
