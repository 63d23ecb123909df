/*
 * Watches every failed client command and, when the server reports maintenance, shows or updates a
 * maintenance dialog on the most recently resumed activity. It registers itself as a client
 * callback listener in the constructor. It then reads the data.maintenance object from the error
 * body, along with an optional end time. A dialog already found by tag is updated in place, so
 * repeated failures do not stack dialogs, and success callbacks are ignored.
 */
package ru.dalmenix.search2.handlers

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import org.joda.time.DateTime
import ru.dalmenix.search.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dialogs.MaintenanceDialogFragment
import ru.dalmenix.search2.repositories.ActivityCountersRepository
import org.quanotro.utils.safejson.SafeJsonObject

class MaintenanceHandler(
        private val context: Context,
        private val taborClient: CoreTaborClient,
        private val activityCountersRepository: ActivityCountersRepository
) : CoreTaborClient.CallbackListener {

    private fun getString(@StringRes resId: Int): String = context.getString(resId)

    init {
        activityCountersRepository.activitiesResumed.observeForever(object : Observer<Int> {
            override fun onChanged(value: Int) {
                activityCountersRepository.activitiesResumed.removeObserver(this)
            }
        })
        taborClient.addCallbackListener(this)
    }

    override fun onCallbackFailure(sender: Any?, command: TaborCommand?, error: TaborError?) {
        // Error code 3 signals server maintenance
        if (error != null && error.hasError(3) && error.body != null) {
            // The last entry is taken as the foreground activity; with no resumed activity, or one
            // that is not an AppCompatActivity, the error is dropped.
            val activity = activityCountersRepository.resumedActivities.lastOrNull() ?: return
            if (activity !is AppCompatActivity) return

            val jsonBody = SafeJsonObject(error.body)
            if (jsonBody.hasName("data")) {
                val jsonData = jsonBody.getJsonObject("data")
                if (jsonData.hasName("maintenance")) {
                    val jsonMaintenance = jsonData.getJsonObject("maintenance")
                    val safeJsonMaintenance = SafeJsonObjectExtended(jsonMaintenance)

                    val description = getString(R.string.maintenance_text)
                    // A missing end key gives a null end time, which is passed to the dialog as
                    // is.
                    val dateEnd: DateTime? = if (jsonMaintenance.hasName("end")) safeJsonMaintenance.dateTime("end") else null

                    val fragment = activity.supportFragmentManager.findFragmentByTag(MaintenanceDialogFragment::class.java.simpleName)
                    if (fragment is MaintenanceDialogFragment) {
                        fragment.set(description, dateEnd)
                    } else {
                        // showNow commits the transaction at once, so a failure that arrives right
                        // after finds this dialog by tag instead of adding a second one.
                        MaintenanceDialogFragment.create(description, dateEnd).showNow(activity.supportFragmentManager, MaintenanceDialogFragment::class.java.simpleName)
                    }
                }
            }
        }
    }

    override fun onCallbackSuccess(sender: Any?, command: TaborCommand?) {
    }
}
