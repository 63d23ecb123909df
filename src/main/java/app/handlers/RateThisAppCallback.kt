/*
 * Handles the result of a GetAppStars command: a failure calls onError, and a success calls
 * onNotRated if the stars were not displayed, otherwise marks rating done in the stored Data.
 */
package app.handlers

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetAppStars
import ru.dalmenix.search2.handlers.RateThisAppHandler

internal class RateThisAppCallback constructor(
    private val appStars: GetAppStars,
    private val onNotRated: () -> Unit,
    private val handler: RateThisAppHandler,
    private val onError: () -> Unit,

    ) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        onError.invoke()
    }

    override fun onSuccess() {
        // onNotRated returns before Data is touched, so the stored flag changes only when
        // displayed is true.
        if (!appStars.displayed) {
            onNotRated.invoke()
            return
        }

        // The loaded Data is written back with only wasRateThisApp2 changed; without a stored one
        // a fresh one is stored.
        val sharedDataService = handler.sharedDataService
        val data = sharedDataService.loadData(RateThisAppHandler.Data::class.java) ?: RateThisAppHandler.Data()
        data.wasRateThisApp2 = true
        sharedDataService.saveData(RateThisAppHandler.Data::class.java, data)
    }
}
