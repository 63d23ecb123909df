/*
 * Fetches the user's saved payment cards and turns each one into a PaymentCardData. The response
 * body is a top-level JSON array with one object per card, and entries are appended to cards in
 * response order. The card type string is mapped to PaymentCardType, and the expiry date is read
 * through the extended JSON wrapper.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.common.PaymentCardData
import ru.dalmenix.search2.common.PaymentCardType

class GetQuasaViaCardsCommand() : TaborCommand {
    /**
     * Accumulates across parseResponse calls and is not cleared.
     */
    val cards: MutableList<PaymentCardData> = mutableListOf()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/cloud_payments/cards")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        // The body is parsed as an array, not an object, unlike the other commands here.
        val array = SafeJsonArray(response.body)
        for (i in 0 until array.length()) {
            val json = array.getJsonObject(i)
            // The wrapper is used only to read exp_date as a date, while the other fields come
            // straight from json.
            val data = SafeJsonObjectExtended(json)
            cards.add(
                PaymentCardData(
                    id = json.getLong("id"),
                    type = typeFromString(json.getString("card_type")),
                    firstSix = json.getString("first_six"),
                    lastFour = json.getString("last_four"),
                    expDate = data.date("exp_date"),
                    isDefault = json.getBoolean("is_default"),
                )
            )
        }
    }

    /**
     * Exact, case-sensitive matching is used, so any unlisted or differently cased type becomes
     * Unknown.
     */
    private fun typeFromString(string: String): PaymentCardType {
        return when (string) {
            "visa" -> PaymentCardType.Visa
            "mir" -> PaymentCardType.Mir
            "maestro" -> PaymentCardType.Maestro
            "master_card" -> PaymentCardType.MasterCard
            else -> PaymentCardType.Unknown
        }
    }
}
