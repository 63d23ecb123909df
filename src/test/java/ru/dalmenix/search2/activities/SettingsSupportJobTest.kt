package ru.dalmenix.search2.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.filters.MenuItemType
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.support.SupportFragment
import ru.dalmenix.search2.activities.support.model.SupportChat
import ru.dalmenix.search2.widgets.TextInputWidget

/** The settings and support jobs of a signed-in user, from the start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsSupportJobTest {

    @Test
    fun userNameChangedInSettings() {
        val main = signIn("790055600001", "sosna61")
        openFromDrawer(main, MenuItemType.SETTINGS)
        val settings = started(main, SettingsMainActivity::class.java)
        tap(settings, settings.getString(R.string.settings_main_menu_change_username))
        val input = settings.findViewById<TextInputWidget>(R.id.new_username_text)
        // The form is filled once the prices are in (the name field is refilled with them).
        until { input.text == "Вера" && settings.findViewById<TextView>(R.id.price_text).text.isNotEmpty() }
        input.editText.setText("Вероника")
        idle()
        tap(settings, settings.getString(R.string.settings_change_username_save))
        until { standIn.state().user(nameUser).profile["username"] == "Вероника" }
        tap(settings, settings.getString(R.string.settings_main_menu_change_username))
        until { settings.findViewById<TextInputWidget>(R.id.new_username_text)?.text == "Вероника" }
    }

    @Test
    fun phoneChangedWithTheCodeTheStandInSent() {
        val main = signIn("790055600002", "sosna62")
        openFromDrawer(main, MenuItemType.SETTINGS)
        val settings = started(main, SettingsMainActivity::class.java)
        tap(settings, settings.getString(R.string.settings_main_menu_change_phone))
        // Each step's form: its field is filled, then its button tapped.
        fun step(field: Int, text: String, button: Int) {
            until { settings.findViewById<View>(field) != null }
            settings.findViewById<TextInputWidget>(field).editText.setText(text)
            idle()
            settings.findViewById<View>(button).performClick()
            idle()
        }
        step(R.id.tiwLast4Digits, "0002", R.id.bwNext)
        step(R.id.tiwNewPhone, "9005560123", R.id.bwSend)
        until { standIn.state().lastCode("79005560123") != null }
        step(R.id.tiwSmsCode, standIn.state().lastCode("79005560123"), R.id.bwConfirm)
        until { standIn.state().user(phoneUser).phone == "79005560123" }
    }

    @Test
    fun faqSectionsShowAndTicketReachesStandIn() {
        val main = signIn("790055580002", "sosna42")
        openFromDrawer(main, MenuItemType.FAQ)
        val support = next(main) as FragmentActivity
        val fragment = support.supportFragmentManager.fragments.filterIsInstance<SupportFragment>().single()
        until { shows(support, "Профиль и анкета") }
        fragment.model.chat.newChat()
        (fragment.model.chat.chatState as SupportChat.ChatState.NewScreen).inputText.setTextAndPlaceCursorAtEnd("Не приходит код")
        fragment.model.chat.doneMessage()
        until { standIn.tickets(supportUser).any { it["initial_message"] == "Не приходит код" } }
    }


    /** Taps the view that shows [text] once it shows, scrolling the lists down to it as a user does. */
    private fun tap(activity: Activity, text: String) {
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        fun scroll(view: View) {
            if (view is RecyclerView) view.scrollBy(0, view.height / 2)
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { scroll(g.getChildAt(it)) } }
        }
        until { find(activity.window.decorView) != null || false.also { scroll(activity.window.decorView) } }
        var view = find(activity.window.decorView)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        // Only an enabled control answers; the user waits for it (the form checks the name as it is typed).
        until { view.isEnabled }
        view.performClick()
        idle()
    }

    companion object {
        private var nameUser = 0L
        private var phoneUser = 0L
        private var supportUser = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            nameUser = standIn.addActivatedUser("Вера", "790055600001", "sosna61", 2)
            phoneUser = standIn.addActivatedUser("Дина", "790055600002", "sosna62", 2)
            supportUser = standIn.addActivatedUser("Нина", "790055580002", "sosna42", 2)
        }
    }
}
