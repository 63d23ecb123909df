/*
 * Decides, on each call with a positive count, whether to ask the server for app stars so the rate
 * dialog can be shown. It first finds a profile screen of the current user with neither the stars
 * dialog nor the what's-new dialog on the last activity, and requires state 1. It then requires
 * stored data not yet marked wasRateThisApp2 and at least two days since first login. The
 * handler's rateDialogShown flag is set before the request, so no further request is sent while
 * that flag stays true. RateThisAppCallback receives the show and failure lambdas.
 */
package app.handlers

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.dialog.WhatsNewDialog
import ru.dalmenix.search2.dialogs.rateapp.RateAppStarsFragment
import app.userprofile.ProfileActionsFragment
import org.joda.time.DateTime
import org.joda.time.Days
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.client.commands.GetAppStars
import ru.dalmenix.search2.handlers.RateThisAppHandler

/**
 * Requests the app stars once the current user's profile screen is shown
 * and at least two days have passed since the first login.
 */
class RateThisAppStarsFunction(private val handler: RateThisAppHandler) : Function1<Int?, Unit> {

    override fun invoke(count: Int?) {
        // A null count is treated as 0, so null, zero and negative counts return at once.
        if ((count ?: 0) <= 0) return

        val sessionRepository = handler.sessionRepository

        val dataService = handler.sharedDataService
        val activities = handler.appRepository.createdActivities
        var login = false
        // Only the first application activity that shows a profile screen is checked
        for (activity in activities) {
            if (activity is ApplicationActivity) {
                if (activity.getCurrentFragment() is ProfileActionsFragment) {
                    val fragment = activity.getCurrentFragment()!!
                    // A missing argument gives 0L, which matches the current user only when
                    // currentUserId is also 0.
                    val profileId = fragment.arguments?.getLong("PROFILE_ID_ARG") ?: 0L
                    if (profileId == sessionRepository.currentUserId) {
                        val rateStarsFragment =
                            (activities.lastOrNull() as? AppCompatActivity)?.supportFragmentManager?.findFragmentByTag(
                                RateAppStarsFragment::class.java.simpleName
                            )
                        if (rateStarsFragment == null) {
                            // Check whatsNew dialog
                            val modalDialog =
                                (activities.lastOrNull() as? AppCompatActivity)?.supportFragmentManager?.findFragmentByTag(
                                    WhatsNewDialog::class.java.simpleName
                                )
                            if (modalDialog == null) {
                                // login stays false unless both dialog lookups return null and the
                                // state is 1.
                                login =
                                    sessionRepository.registrationState == 1
                            }
                        }
                    }
                    break
                }
            }
        }
        if (!login) return
        // Saves default data when none is stored and then loads again, so data is null afterwards
        // only if the service still returns nothing.
        if (dataService.loadData(RateThisAppHandler.Data::class.java) == null) {
            dataService.saveData(RateThisAppHandler.Data::class.java, RateThisAppHandler.Data())
        }
        val data = dataService.loadData(RateThisAppHandler.Data::class.java)

        if (data != null && !data.wasRateThisApp2) {
            val firstLoginDateTime = data.firstLoginDateTime
            val now = DateTime()
            // Counts whole days: a first login 47 hours ago gives 1 and stops here; 48 hours gives
            // 2 and passes.
            if (Days.daysBetween(DateTime(firstLoginDateTime), now).days >= 2) {
                // Not shown yet: the stars dialog opens on the last activity, unless one is already
                // there.
                val showRateDialog: () -> Unit = {
                    val fragmentManager = (activities.lastOrNull() as? AppCompatActivity)?.supportFragmentManager
                    val tag = RateAppStarsFragment::class.java.simpleName
                    if (fragmentManager != null && fragmentManager.findFragmentByTag(tag) == null) {
                        RateAppStarsFragment().show(fragmentManager, tag)
                    }
                }
                // A failed check is only logged; the flag below keeps this run from asking again.
                val onCheckFailed: () -> Unit = { Log.w("RateThisApp", "The app stars check failed") }
                if (!handler.rateDialogShown) {
                    handler.rateDialogShown = true


                    // The same command object goes to both the request and the callback.
                    val getAppStars = GetAppStars()
                    handler.client.request(
                        handler,
                        getAppStars,
                        RateThisAppCallback(getAppStars, showRateDialog, handler, onCheckFailed)
                    )
                }
            }
        }
    }

}
