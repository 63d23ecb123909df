/*
 * Runs account jobs end to end. Each test signs a user in through the app, opens settings, moves
 * through screens by the text they show, and then checks the StandInServer's state. Users are
 * created once in @BeforeClass, and their ids are kept in companion fields for the assertions.
 * Each test signs in with its own phone and password, so one test's sessions or deletion do not
 * reach another. press, dialogOf and until all poll while running the main looper, because server
 * replies arrive asynchronously.
 */
package ru.dalmenix.search2.activities

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.profile.dialog.AuthActivityDialogFragment
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.activities.settings.dialog.DeleteApprovalDialog
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileDialog
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileTimeoutDialog
import ru.dalmenix.search2.activities.settings.dialog.SelectDeleteReasonDialog
import ru.dalmenix.search2.widgets.TextInputWidget

/** The account jobs of a signed-in user (sessions, hiding, deleting, rating), from the start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {

    @Test
    fun otherSessionEndedFromTheSessionsScreen() {
        // She is signed in elsewhere too (the web), then on this phone.
        standIn.actAs("790055760001", "sosna01", "GET", "auth_activities")
        val main = signIn("790055760001", "sosna01")
        val settings = openSettings(main)
        press(settings.window.decorView, settings.getString(R.string.settings_main_menu_auth_activities))
        // The current-session item showing means the sessions list has loaded.
        until { shows(settings, settings.getString(R.string.auth_activities_item_current)) }
        // Tapping the web session opens AuthActivityDialogFragment for it.
        press(settings.window.decorView, settings.getString(R.string.auth_activities_item_web))
        until { settings.supportFragmentManager.fragments.any { it is AuthActivityDialogFragment } }
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<AuthActivityDialogFragment>().single()
        // bwClose ends that session; the server is then left with one session, the phone's own.
        dialog.requireDialog().findViewById<View>(R.id.bwClose).performClick()
        until { standIn.state().sessionsOf(sessionsUser).size == 1 }
        until { shows(settings, settings.getString(R.string.auth_activities_item_logout)) }
    }

    @Test
    fun profileDeletedForTheReasonPicked() {
        val main = signIn("790055760002", "sosna02")
        val settings = openSettings(main)
        press(settings.window.decorView, settings.getString(R.string.settings_main_menu_with_possibility_of_restoration))
        // Safe calls let the wait start before the view is inflated; the click happens only once
        // the button is enabled.
        until { settings.findViewById<View>(R.id.bwDeleteProfile)?.isEnabled == true }
        settings.findViewById<View>(R.id.bwDeleteProfile).performClick()
        // The offer to keep the profile shows its refusal beside "continue".
        val approval = dialogOf<DeleteApprovalDialog>(settings)
        until { settings.getString(R.string.delete_profile_refuse) in composeTexts(approval) }
        tap(approval, settings.getString(R.string.delete_profile_continue))
        val reasons = dialogOf<SelectDeleteReasonDialog>(settings)
        // "Continue" is offered once a reason is picked.
        assertFalse(reasons.findViewById<View>(R.id.tbContinue).isShown)
        press(reasons, settings.getString(R.string.delete_profile_reason_not_liked))
        reasons.findViewById<View>(R.id.tbContinue).performClick()
        // Runs the main looper so the next dialog can be added.
        idle()
        val reason = dialogOf<DeleteProfileDialog>(settings)
        reason.findViewById<TextInputWidget>(R.id.tiwFeedback).editText.setText("Мало анкет рядом")
        reason.findViewById<View>(R.id.tbContinue).performClick()
        until { standIn.state().user(deleteUser).removing }
        // The server stores the code "hate" for the reason picked on screen and the typed feedback
        // as the comment.
        assertEquals("hate", standIn.state().user(deleteUser).removeReason)
        assertEquals("Мало анкет рядом", standIn.state().user(deleteUser).removeComment)
        // The app starts over on its main screen.
        started(settings, SplashActivity::class.java)
    }

    @Test
    fun deletionAskedRightAfterARestoreWaitsADay() {
        // She asked to delete her profile and took it back a moment ago.
        standIn.actAs("790055760009", "sosna09", "POST", "remove_long_users", """{"reason":"hate","comment":""}""")
        standIn.actAs("790055760009", "sosna09", "DELETE", "remove_long_users")
        val main = signIn("790055760009", "sosna09")
        val settings = openSettings(main)
        press(settings.window.decorView, settings.getString(R.string.settings_main_menu_with_possibility_of_restoration))
        until { settings.findViewById<View>(R.id.bwDeleteProfile)?.isEnabled == true }
        settings.findViewById<View>(R.id.bwDeleteProfile).performClick()
        // Just under 24 hours are left, which the dialog gives as a day.
        val dialog = dialogOf<DeleteProfileTimeoutDialog>(settings)
        // The one-day quantity string, with 1 as its argument, is the text the dialog must
        // contain.
        val day = settings.resources.getQuantityString(R.plurals.delete_profile_timeout_dialog_days, 1, 1)
        // Containment in any view's text is checked, since the day string can sit inside a longer
        // sentence.
        until { viewTexts(dialog).any { day in it } }
    }

    /** The window of the dialog of [type] that [activity] shows, once it shows. */
    private inline fun <reified T : DialogFragment> dialogOf(activity: FragmentActivity): View {
        // The fragment is added before its dialog is created, so the wait also requires dialog to
        // be non-null.
        until { activity.supportFragmentManager.fragments.any { it is T && it.dialog != null } }
        // single() throws if more than one fragment of this type is present.
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single().requireDialog().window!!.decorView
    }

    /** Taps the view that shows [text] once it shows, scrolling the lists down to it as a user does. */
    private fun press(root: View, text: String) {
        // Depth-first search for the first TextView whose text equals the given text exactly.
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Scrolls every RecyclerView under the root down by half its height.
        fun scroll(view: View) {
            if (view is RecyclerView) view.scrollBy(0, view.height / 2)
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { scroll(g.getChildAt(it)) } }
        }
        // Because of ||, scroll runs only when the text is not found, and false.also keeps until
        // polling; the lists scroll down on each pass until the text appears or the wait times
        // out.
        until { find(root) != null || false.also { scroll(root) } }
        var view = find(root)!!
        // Climbs from the text to the nearest ancestor with a click listener, or to a
        // CompoundButton, because rows often take the click instead of their text; if no ancestor
        // qualifies, the cast fails at the top of the hierarchy.
        while (!view.hasOnClickListeners() && view !is CompoundButton) view = view.parent as View
        view.performClick()
        // Runs the main-thread work posted by the click.
        idle()
    }

    companion object {
        /**
         * Filled by users() before any test runs; both stay 0 until then.
         */
        private var sessionsUser = 0L
        private var deleteUser = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            // addActivatedUser returns the new user's id; the third user's id is not kept, since
            // that test signs in by phone and checks only the screen.
            deleteUser = standIn.addActivatedUser("Мила", "790055760002", "sosna02", 2)
            sessionsUser = standIn.addActivatedUser("Лада", "790055760001", "sosna01", 2)
            standIn.addActivatedUser("Ада", "790055760009", "sosna09", 2)
        }
    }
}
