/*
 * Shows a maintenance dialog when a client command fails with an error for which hasError(3) holds
 * and whose body has data.maintenance. At construction it registers itself with the client and
 * adds a SelfRemovingObserver to the tracker's resumed count. On such a failure it takes the text
 * from resources and an optional end time, then creates a ServerMessageDialog over the last
 * resumed activity or updates the one already there.
 */
package app.handlers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.dialog.ServerMessageDialog
import mint.dating.R
import org.joda.time.DateTime
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.repositories.ActivityTracker
import org.quanotro.utils.safejson.SafeJsonObject
import app.links.MainApplication2

internal class MaintenanceErrorListener(
    private val context: MainApplication2,
    client: CoreTaborClient,
    val repository: ActivityTracker
) : CoreTaborClient.CallbackListener {

    init {
        repository.resumedCountLiveData.observeForever(SelfRemovingObserver(this))
        client.addCallbackListener(this)
    }

    override fun onCallbackSuccess(source: Any?, command: TaborCommand?) {
    }

    override fun onCallbackFailure(source: Any?, command: TaborCommand?, error: TaborError?) {
        // If any check fails, or the activity is not a FragmentActivity, or the body has no
        // data.maintenance, the method ends without effect.
        if(error != null && error.hasError(3) && error.body != null) {
            // The dialog goes over the activity resumed last.
            val activity = repository.resumedActivities.lastOrNull()
            if(activity is FragmentActivity) {
                val body = SafeJsonObject(error.body)
                if(body.hasName("data")) {
                    val data = body.getJsonObject("data")
                    if(data.hasName("maintenance")) {
                        val maintenance = data.getJsonObject("maintenance")
                        val maintenanceSafeJson = SafeJsonObjectExtended(maintenance)
                        val text = context.getString(R.string.maintenance_text)
                        var end: DateTime? = null
                        if(maintenance.hasName("end")) {
                            end = maintenanceSafeJson.dateTime("end")
                        }
                        // The class's simple name is the tag, so a dialog already shown is updated
                        // through its live data instead of a second one being added.
                        val dialog = activity.supportFragmentManager.findFragmentByTag(ServerMessageDialog::class.java.simpleName)
                        val dialogFragment: ServerMessageDialog? = dialog as? ServerMessageDialog
                        if(dialogFragment == null) {
                            val args = Bundle()
                            args.putString("TEXT_ARG", text)
                            // Without an end field, END_TIME_ARG is left out; on update
                            // endTimeData is set to null, clearing any earlier end time.
                            if(end != null) {
                                args.putSerializable("END_TIME_ARG", end)
                            }
                            val newDialog = ServerMessageDialog()
                            newDialog.arguments = args
                            // showNow commits at once, so a failure handled right after finds this
                            // dialog by its tag.
                            newDialog.showNow(activity.supportFragmentManager, ServerMessageDialog::class.java.simpleName)
                        } else {
                            dialogFragment.textData.value = text
                            dialogFragment.endTimeData.value = end
                        }
                    }
                }
            }
        }
    }
}
