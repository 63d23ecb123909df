/*
 * Fetches the available coin purchase plans and turns each positional plan array into a PlanData.
 * One top-level currency string is copied into every plan.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.common.PlanData

class GetQuasaViaCommand() : TaborCommand {
    val plans: MutableList<PlanData> = mutableListOf()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/cloud_payments/payments")
        return request
    }

    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)

        // plans is an array of arrays, so fields are read by position, not by name.
        val j = json.getJsonArray("plans")
        val currency = json.getString("currency")

        // Each plan is an array: [price, coins, bonus, rub]
        for (i in 0 until j.length()) {
            val item = j.getJsonArray(i)

            // index is the plan's position in the response, so the first plan gets 0, and plans
            // keep the server's order.
            plans.add(
                PlanData(
                    index = i,
                    price = item.getDouble(0),
                    coins = item.getInteger(1),
                    bonus = item.getInteger(2),
                    rub = item.getDouble(3),
                    currency = currency
                )
            )
        }

    }
}
