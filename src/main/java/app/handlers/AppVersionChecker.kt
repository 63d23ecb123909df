/*
 * Asks the server for a version check and shows a WhatsNewDialog when the failure it gets back
 * carries error 2. Every check goes through checkVersion. It runs once on the first change of
 * resumedCountLiveData and again from a repeating timer. The logger throttles it, so these callers
 * do not add requests. Results come back through onCallbackFailure, because the checker registers
 * itself as a client listener. That method takes the dialog's title and description from error
 * fields 10001 and 10002.
 */
package app.handlers

import androidx.lifecycle.Observer
import app.dialog.WhatsNewDialog
import app.links.TimeTrackerStore
import app.webrtc.EmptyCallback
import androidx.fragment.app.FragmentActivity
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.AppVersionCommand
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.repositories.ActivityTracker
import ru.dalmenix.search2.repositories.RepeatingTimers

class AppVersionChecker(
        repeatingTimers: RepeatingTimers,

        private val client: CoreTaborClient,
        timeTrackerStore: TimeTrackerStore,
        private val repository: ActivityTracker,
) : CoreTaborClient.CallbackListener {
    private val logger = timeTrackerStore.createGroup(
            AppVersionChecker::class.java.simpleName
    )

    init {
        // The observer removes itself after its first call, so the resume count starts one check
        // and is not tracked after that.
        repository.resumedCountLiveData.observeForever(object : Observer<Int> {
            override fun onChanged(value: Int) {
                checkVersion()
                repository.resumedCountLiveData.removeObserver(this)
            }
        })
        repeatingTimers.createTimer(3600000L, { checkVersion() }, false)
        // Registering here routes the client's failure callbacks into onCallbackFailure below.
        client.addCallbackListener(this)
    }

    fun checkVersion() {
        // A call within 3600000 of the last recorded request returns at once. The time is recorded
        // before the request is sent, so a failed request still counts toward the throttle.
        if (logger.isRecent(3600000L, "requestVersionCheck")) return
        logger.recordTime("requestVersionCheck")
        val command = AppVersionCommand()
        val callback = EmptyCallback()
        client.request(this, command, callback)
    }

    override fun onCallbackFailure(token: Any, command: TaborCommand, error: TaborError?) {
        // A failure with no error, or one without error 2, shows nothing.
        if (error == null) return
        if (!error.hasError(2)) return

        // The dialog goes over the activity resumed last; if it keeps no fragments, no dialog is
        // shown.
        val activity = repository.resumedActivities.lastOrNull() as? FragmentActivity ?: return
        val title = error.getError(10001)
        val description = error.getError(10002)
        val dialog = activity.supportFragmentManager.findFragmentByTag(WhatsNewDialog::class.java.simpleName)
        // The tag lookup stops repeated checks from stacking a second dialog over one already
        // showing.
        if (dialog != null) return
        WhatsNewDialog.Factory.newInstance(title, description)
                .show(activity.supportFragmentManager, WhatsNewDialog::class.java.simpleName)
    }

    /**
     * Success needs no action, since only failures carry the dialog text.
     */
    override fun onCallbackSuccess(token: Any, command: TaborCommand) {}

}
