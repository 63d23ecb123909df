package ru.dalmenix.search2.activities

import account.TransitionManager
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import app.data.filters.MenuItemType
import app.userprofile.ProfileActionsFragment
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import mint.dating.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.settings.HideProfileSettingsFragment
import ru.dalmenix.search2.activities.support.SupportFragment
import ru.dalmenix.search2.activities.support.model.SupportChat
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity
import ru.dalmenix.search2.dialogs.rateapp.RateAppStarsFragment
import ru.dalmenix.search2.handlers.RateThisAppHandler
import ru.dalmenix.search2.utils.utils.SharedDataService
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.TextInputWidget

/** The settings and support jobs of a signed-in user, from the start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsSupportJobTest {

    @Test
    fun userNameChangedInSettings() {
        val main = signIn("790055600001", "sosna61")
        openFromDrawer(main, MenuItemType.SETTINGS)
        val settings = started(main, SettingsMainActivity::class.java)
        tapRow(settings, settings.getString(R.string.settings_main_menu_change_username))
        val input = settings.findViewById<TextInputWidget>(R.id.new_username_text)
        // The form is filled once the prices are in (the name field is refilled with them).
        until { input.text == "Вера" && settings.findViewById<TextView>(R.id.price_text).text.isNotEmpty() }
        input.editText.setText("Вероника")
        idle()
        tapRow(settings, settings.getString(R.string.settings_change_username_save))
        until { standIn.state().user(nameUser).profile["username"] == "Вероника" }
        tapRow(settings, settings.getString(R.string.settings_main_menu_change_username))
        until { settings.findViewById<TextInputWidget>(R.id.new_username_text)?.text == "Вероника" }
    }

    @Test
    fun phoneChangedWithTheCodeTheStandInSent() {
        val main = signIn("790055600002", "sosna62")
        openFromDrawer(main, MenuItemType.SETTINGS)
        val settings = started(main, SettingsMainActivity::class.java)
        tapRow(settings, settings.getString(R.string.settings_main_menu_change_phone))
        fill(settings, R.id.tiwLast4Digits, "0002", R.id.bwNext)
        fill(settings, R.id.tiwNewPhone, "9005560123", R.id.bwSend)
        until { standIn.state().lastCode("79005560123") != null }
        fill(settings, R.id.tiwSmsCode, standIn.state().lastCode("79005560123")!!, R.id.bwConfirm)
        until { standIn.state().user(phoneUser).phone == "79005560123" }
    }

    @Test
    fun phoneCodeGoesByTheMessengerChosen() {
        val main = signIn("790055720001", "sosna71")
        openFromDrawer(main, MenuItemType.SETTINGS)
        val settings = started(main, SettingsMainActivity::class.java)
        tapRow(settings, settings.getString(R.string.settings_main_menu_change_phone))
        fill(settings, R.id.tiwLast4Digits, "0001", R.id.bwNext)
        fill(settings, R.id.tiwNewPhone, "9005572101", R.id.bwSend)
        // The phone has two messengers: the screen asks which one the code goes by.
        val chooser = started(settings, SelectSendCodeTypeActivity::class.java)
        val telegram = chooser.getString(R.string.restore_password_select_send_code_type_telegram)
        val whatsApp = chooser.getString(R.string.restore_password_select_send_code_type_whatsapp)
        until { viewTexts(chooser.window.decorView).containsAll(listOf(telegram, whatsApp)) }
        tapRow(chooser, telegram)
        chooser.findViewById<View>(R.id.requestButtonView).performClick()
        shadowOf(settings).receiveResult(chooser.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        until { settings.findViewById<TextView>(R.id.tvMessage)?.text == settings.getString(R.string.change_phone_step_3_telegram_is_send) }
        // The wait before a new code is the stand-in's (60 s), not the screen's three minutes.
        val wait = settings.findViewById<TextView>(R.id.tvSendSmsCodeAgainTimer).text.filter { it.isDigit() }.toString().toInt()
        assertTrue("$wait", wait in 1..60)
        fill(settings, R.id.tiwSmsCode, standIn.state().lastCode("79005572101")!!, R.id.bwConfirm)
        until { standIn.state().user(messengerUser).phone == "79005572101" }
    }

    @Test
    fun birthDateChangedOnceInSettings() {
        val main = signIn("790055720002", "sosna72")
        // She looks at her profile first: its full load, once stored, tells the settings menu that the date may be changed.
        ServiceLocator.getService(TransitionManager::class.java).openProfileInfo(main, birthUser, true)
        until { shows(main, "Эля, $addedUserAge") && ServiceLocator.getService(ProfileDao::class.java).getProfile(birthUser)?.profileInfo?.mayChangeBirthDate == true }
        openFromDrawer(main, MenuItemType.SETTINGS)
        val settings = started(main, SettingsMainActivity::class.java)
        val row = settings.getString(R.string.settings_main_menu_change_birth_date)
        tapRow(settings, row)
        until { settings.findViewById<View>(R.id.dayText) != null }
        settings.findViewById<TextInputWidget>(R.id.dayText).editText.setText("7")
        settings.findViewById<SelectWidget>(R.id.monthSelect).setSelectedId(3)
        settings.findViewById<TextInputWidget>(R.id.yearText).editText.setText("1990")
        // The button's inner layout takes the tap.
        settings.findViewById<View>(R.id.save_button).findViewById<View>(R.id.buttonLayout).performClick()
        until { standIn.state().user(birthUser).profile["birthdate"] == "1990-03-07" }
        // Settings opened anew, once her stored profile has the change, no longer offer a second one.
        until { ServiceLocator.getService(ProfileDao::class.java).getProfile(birthUser)?.profileInfo?.mayChangeBirthDate == false }
        settings.finish()
        openFromDrawer(main, MenuItemType.SETTINGS)
        val again = started(main, SettingsMainActivity::class.java)
        until { again.getString(R.string.settings_main_menu_change_username) in viewTexts(again.window.decorView) }
        assertTrue(row !in viewTexts(again.window.decorView))
    }

    /** Fills the form's [field] with [text] once it shows, then taps its [button] (each change-phone step). */
    private fun fill(activity: Activity, field: Int, text: String, button: Int) {
        until { activity.findViewById<View>(field) != null }
        activity.findViewById<TextInputWidget>(field).editText.setText(text)
        idle()
        activity.findViewById<View>(button).performClick()
        idle()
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

    @Test
    fun rateDialogAsksOnOwnProfileTwoDaysAfterFirstSignIn() {
        val main = signIn("790055730001", "sosna73")
        // Her first sign-in was three days ago; the stand-in has not shown her the stars yet.
        ServiceLocator.getService(SharedDataService::class.java)
            .saveData(RateThisAppHandler.Data::class.java, RateThisAppHandler.Data(DateTime.now().minusDays(3).millis))
        hub.openProfileInfo(main, rateUser, true)
        until { main.getCurrentFragment() is ProfileActionsFragment && shows(main, "Ира, $addedUserAge") }
        val tag = RateAppStarsFragment::class.java.simpleName
        assertTrue(main.supportFragmentManager.findFragmentByTag(tag) == null)
        // She leaves the app and comes back to her profile.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        until { main.supportFragmentManager.findFragmentByTag(tag) is RateAppStarsFragment }
    }

    @Test
    fun hiddenProfileShownAgainFromItsSettings() {
        // She has hidden her profile.
        standIn.actAs("790055730002", "sosna74", "PUT", "services/stop_searches", """{"stop_search":"on"}""")
        val main = signIn("790055730002", "sosna74")
        hub.openFragment(main, HideProfileSettingsFragment())
        val show = main.getString(R.string.settings_hide_profile_disable)
        tap(main.window.decorView, show)
        // The screen reads the state back from the stand-in: the button now offers to hide it.
        until { shows(main, main.getString(R.string.settings_hide_profile_enable)) && !shows(main, show) }
        assertTrue(standIn.actAs("790055730002", "sosna74", "GET", "services/stop_searches").contains("\"progress\":false"))
    }


    companion object {
        private var nameUser = 0L
        private var phoneUser = 0L
        private var supportUser = 0L
        private var messengerUser = 0L
        private var birthUser = 0L
        private var rateUser = 0L
        private var hideUser = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            nameUser = standIn.addActivatedUser("Вера", "790055600001", "sosna61", 2)
            phoneUser = standIn.addActivatedUser("Дина", "790055600002", "sosna62", 2)
            supportUser = standIn.addActivatedUser("Нина", "790055580002", "sosna42", 2)
            messengerUser = standIn.addActivatedUser("Ада", "790055720001", "sosna71", 2)
            standIn.state().user(messengerUser).codeMethods.apply { clear(); addAll(listOf("telegram", "whatsapp")) }
            birthUser = standIn.addActivatedUser("Эля", "790055720002", "sosna72", 2)
            rateUser = standIn.addActivatedUser("Ира", "790055730001", "sosna73", 2)
            // She has bought a month of the hide-profile service.
            hideUser = standIn.addActivatedUser("Ника", "790055730002", "sosna74", 2)
            standIn.state().user(hideUser).services["stop_search"] = "bought"
            standIn.state().user(hideUser).services["stop_search_until"] = OffsetDateTime.now().plusDays(30).truncatedTo(ChronoUnit.SECONDS).toString()
        }
    }
}
