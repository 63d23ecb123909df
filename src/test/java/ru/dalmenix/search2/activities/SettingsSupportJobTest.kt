package ru.dalmenix.search2.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.fragment.app.FragmentActivity
import app.data.filters.MenuBarStateUi
import app.data.filters.MenuItemType
import app.menubar.MenuBarFragment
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
    fun faqSectionsShowAndTicketReachesStandIn() {
        val main = signIn("790055580002", "sosna42")
        val support = next(fromDrawer(main, MenuItemType.FAQ)) as FragmentActivity
        val fragment = support.supportFragmentManager.fragments.filterIsInstance<SupportFragment>().single()
        until { shows(support, "Профиль и анкета") }
        fragment.model.chat.newChat()
        (fragment.model.chat.chatState as SupportChat.ChatState.NewScreen).inputText.setTextAndPlaceCursorAtEnd("Не приходит код")
        fragment.model.chat.doneMessage()
        until { standIn.tickets(supportUser).any { it["initial_message"] == "Не приходит код" } }
    }

    /** The drawer's row of [type], tapped: the menu's view model gets the click as its row sends it. */
    private fun fromDrawer(main: ApplicationActivity, type: MenuItemType): Activity {
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        menu.getViewModel().dispatch(MenuBarStateUi.Action.MenuItemClick(type))
        until { org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null }
        return main
    }

    /** Taps the view that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        fun find(view: View): View? = if ((view as? TextView)?.text?.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        idle()
        var view = find(activity.window.decorView) ?: error("no $text")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    companion object {
        private var nameUser = 0L
        private var supportUser = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            nameUser = standIn.addActivatedUser("Вера", "790055580001", "sosna41", 2)
            supportUser = standIn.addActivatedUser("Нина", "790055580002", "sosna42", 2)
        }
    }
}
