/*
 * Sends an app rating with an optional text to the server, then records in shared data that the
 * app was rated.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.RateAppCommand
import ru.dalmenix.search2.handlers.RateThisAppHandler
import ru.dalmenix.search2.utils.utils.SharedDataService

class RateThisAppRepository(
    private val client: CoreTaborClient,
    private val sharedData: SharedDataService
) {

    suspend fun rateApp(rating: Int?, text: String?) {
        val command = RateAppCommand(rating, text)
        client.requestSuspend(this, command)

        // This runs only if the request returns without throwing. Nothing is written if no Data
        // record was saved before, so the flag is never created from nothing.
        sharedData.loadData(RateThisAppHandler.Data::class.java)?.let {
            it.wasRateThisApp2 = true
            sharedData.saveData(RateThisAppHandler.Data::class.java, it)
        }
    }
}
