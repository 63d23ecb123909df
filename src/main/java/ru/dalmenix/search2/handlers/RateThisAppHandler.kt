/*
 * Holds the services for the rate-this-app flow and a Gson-stored record of the first login time
 * and whether rating was done. On creation it forwards every resume count from the activity
 * tracker to a stars function built with this handler.
 */
package ru.dalmenix.search2.handlers

import app.handlers.RateThisAppStarsFunction
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.utils.utils.GsonStored
import ru.dalmenix.search2.utils.utils.SharedDataService

class RateThisAppHandler(
    val client: CoreTaborClient,
    val sharedDataService: SharedDataService,
    val sessionRepository: AuthorizationRepository,
    val appRepository: ActivityTracker
) {

    /**
     * firstLoginDateTime defaults to the current time in milliseconds when a new record is
     * created, so an absent stored record starts counting from now.
     */
    @GsonStored
    data class Data(
        var firstLoginDateTime: Long = DateTime.now().millis,
        var wasRateThisApp2: Boolean = false
    )

    init {
        val onResumedCount = RateThisAppStarsFunction(this)
        /**
         * observeForever has no lifecycle owner, so this observer stays registered for as long as
         * the LiveData holds it.
         */
        appRepository.resumedCountLiveData.observeForever { onResumedCount(it) }
    }

    var rateDialogShown = false
}
