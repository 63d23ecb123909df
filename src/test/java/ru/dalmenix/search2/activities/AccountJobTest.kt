package ru.dalmenix.search2.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.filters.MenuItemType
import app.profile.dialog.AuthActivityDialogFragment
import mint.dating.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search.activities.settings.SettingsMainActivity

/** The account jobs of a signed-in user (sessions, hiding, deleting, rating), from the start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobTest {

    @Test
    fun otherSessionEndedFromTheSessionsScreen() {
        // She is signed in elsewhere too (the web), then on this phone.
        standIn.actAs("790055760001", "sosna01", "GET", "auth_activities")
        val main = signIn("790055760001", "sosna01")
        openFromDrawer(main, MenuItemType.SETTINGS)
        val settings = started(main, SettingsMainActivity::class.java)
        press(settings, settings.getString(R.string.settings_main_menu_auth_activities))
        until { shows(settings, settings.getString(R.string.auth_activities_item_current)) }
        press(settings, settings.getString(R.string.auth_activities_item_web))
        until { settings.supportFragmentManager.fragments.any { it is AuthActivityDialogFragment } }
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<AuthActivityDialogFragment>().single()
        dialog.requireDialog().findViewById<View>(R.id.bwClose).performClick()
        until { standIn.state().sessionsOf(sessionsUser).size == 1 }
        until { shows(settings, settings.getString(R.string.auth_activities_item_logout)) }
    }

    /** Taps the view that shows [text] once it shows, scrolling the lists down to it as a user does. */
    private fun press(activity: Activity, text: String) {
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun scroll(view: View) {
            if (view is RecyclerView) view.scrollBy(0, view.height / 2)
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { scroll(g.getChildAt(it)) } }
        }
        until { find(activity.window.decorView) != null || false.also { scroll(activity.window.decorView) } }
        var view = find(activity.window.decorView)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    companion object {
        private var sessionsUser = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            sessionsUser = standIn.addActivatedUser("Лада", "790055760001", "sosna01", 2)
        }
    }
}
