package ru.dalmenix.search2.activities

import account.TransitionManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.data.filters.MenuItemType
import app.dialog2.RateAppCommentFragment
import app.dialog2.rateApp
import app.settings.SettingsMenuAdapter
import app.userprofile.ProfileActionsFragment
import java.time.Duration
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import mint.dating.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UPath
import org.quanotro.utils.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dalmenix.search.activities.settings.SettingsUserNameFragment
import ru.dalmenix.search.activities.settings.email_changing.EmailConfirmationActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.support.SupportFragment
import ru.dalmenix.search2.activities.support.model.SupportChat
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.dialogs.SelectSendCodeTypeActivity
import ru.dalmenix.search2.dialogs.rateapp.RateAppStarsFragment
import ru.dalmenix.search2.handlers.RateThisAppHandler
import ru.dalmenix.search2.utils.utils.SharedDataService
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.SwitcherWidget
import ru.dalmenix.search2.widgets.TextInputWidget

/** The settings and support jobs of a signed-in user, from the start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsSupportJobTest {

    @Test
    fun userNameChangedInSettings() {
        val main = signIn("790055600001", "sosna61")
        val settings = openSettings(main)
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
        // The toolbar's back button, found by its word, goes back to the menu, whose button shows its word
        tapRow(settings, settings.getString(R.string.conversation_activity_back_to_actions))
        until { shownWord(settings, settings.getString(R.string.main_toolbar_menu)) != null }
    }

    @Test
    fun typedNameKeptWhenTheNameFormResumes() {
        val main = signIn("790055600003", "sosna63")
        val settings = openSettings(main)
        tapRow(settings, settings.getString(R.string.settings_main_menu_change_username))
        val input = settings.findViewById<TextInputWidget>(R.id.new_username_text)
        until { input.text == "Ева" && settings.findViewById<TextView>(R.id.price_text).text.isNotEmpty() }
        input.editText.setText("Евгения")
        idle()
        // The form pauses and resumes (she leaves the app and comes back): the name she typed is still there.
        fun form(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { it as? SettingsUserNameFragment ?: form(it.childFragmentManager) }
        val shown = form(settings.supportFragmentManager)!!
        shown.parentFragmentManager.beginTransaction().setMaxLifecycle(shown, Lifecycle.State.STARTED).commitNow()
        shown.parentFragmentManager.beginTransaction().setMaxLifecycle(shown, Lifecycle.State.RESUMED).commitNow()
        idle()
        assertEquals("Евгения", input.text)
    }

    @Test
    fun phoneChangedWithTheCodeTheStandInSent() {
        val main = signIn("790055600002", "sosna62")
        val settings = openSettings(main)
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
        val settings = openSettings(main)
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
        val settings = openSettings(main)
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
        val again = openSettings(main)
        until { again.getString(R.string.settings_main_menu_change_username) in viewTexts(again.window.decorView) }
        assertTrue(row !in viewTexts(again.window.decorView))
    }

    @Test
    fun passwordChangedInSettingsThenSignsIn() {
        val main = signIn("790055731001", "sosna81")
        val settings = openSettings(main)
        tapRow(settings, settings.getString(R.string.settings_main_menu_change_password))
        until { settings.findViewById<View>(R.id.newPasswordTextView) != null }
        settings.findViewById<TextInputWidget>(R.id.newPasswordTextView).editText.setText("kedr81")
        settings.findViewById<TextInputWidget>(R.id.repeatNewPasswordTextView).editText.setText("kedr81")
        // The form's proof of ownership is the phone's last four digits: the stand-in refuses others.
        val send = { digits: String ->
            settings.findViewById<TextInputWidget>(R.id.phoneTextView).editText.setText(digits)
            settings.findViewById<View>(R.id.change_password_button).findViewById<View>(R.id.buttonLayout).performClick()
            idle()
        }
        send("9999")
        until { ShadowDialog.getLatestDialog()?.let { "The phone is not yours" in viewTexts(it.window!!.decorView) } == true }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("sosna81", standIn.state().user(passwordUser).password)
        // She reads the message first (the button lets no second tap through within half a second).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        send("1001")
        until { standIn.state().user(passwordUser).password == "kedr81" }
        // The new password signs in.
        assertTrue(standIn.actAs("790055731001", "kedr81", "GET", "user_emails").contains("email"))
    }

    @Test
    fun passwordScreenLeftBeforeTheAnswerKeepsTheApp() {
        val main = signIn("790055731014", "sosna94")
        val settings = openSettings(main)
        tapRow(settings, settings.getString(R.string.settings_main_menu_change_password))
        until { settings.findViewById<View>(R.id.newPasswordTextView) != null }
        settings.findViewById<TextInputWidget>(R.id.newPasswordTextView).editText.setText("kedr94")
        settings.findViewById<TextInputWidget>(R.id.repeatNewPasswordTextView).editText.setText("kedr94")
        settings.findViewById<TextInputWidget>(R.id.phoneTextView).editText.setText("1014")
        leftBeforeTheAnswer(settings, R.id.change_password_button)
        assertEquals("kedr94", standIn.state().user(leftPasswordUser).password)
    }

    @Test
    fun cityScreenLeftBeforeTheAnswerKeepsTheApp() {
        val main = signIn("790055731015", "sosna95")
        val settings = openSettings(main)
        tapRow(settings, settings.getString(R.string.settings_main_menu_change_city))
        until { settings.findViewById<View>(R.id.city_text) != null }
        val city = settings.findViewById<TextInputWidget>(R.id.city_text)
        city.editText.setText("Kazan")
        until { city.selectedId == 4 }
        leftBeforeTheAnswer(settings, R.id.save_button)
        assertEquals("Kazan", standIn.state().user(cityUser).profile["city"])
    }

    /**
     * She taps the form's [button] and goes back at once; the stand-in answers once the form has
     * closed, and the app takes the answer.
     */
    private fun leftBeforeTheAnswer(settings: FragmentActivity, button: Int) {
        fun form(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { if (it.view?.findViewById<View>(button) != null && it.childFragmentManager.fragments.isEmpty()) it else form(it.childFragmentManager) }
        val form = form(settings.supportFragmentManager)!!
        synchronized(standIn.state()) {
            settings.findViewById<View>(button).findViewById<View>(R.id.buttonLayout).performClick()
            settings.onBackPressedDispatcher.onBackPressed()
            until { form.activity == null }
        }
        until { !ServiceLocator.getService(CoreTaborClient::class.java).hasRequest(form) }
    }

    @Test
    fun emailConfirmedWithTheCodeTheStandInSent() {
        val main = signIn("790055731002", "sosna82")
        val settings = openSettings(main)
        // She has no e-mail yet: the row asks her to confirm one once the stand-in has said so.
        until { menuRows(settings.window.decorView).any { it.resId == R.string.settings_main_menu_confirm_email } }
        tapRow(settings, settings.getString(R.string.settings_main_menu_confirm_email))
        fill(settings, R.id.newEmailView, "lena@mail.test", R.id.nextView)
        until { standIn.state().lastCode("lena@mail.test") != null }
        // The mail's link brings the code to the confirmation screen.
        val code = standIn.state().lastCode("lena@mail.test")!!
        val linked = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://link.test/settings/user_email/confirm?email_code=$code&hash=h&uid=$emailUser"))).setup().get()
        idle()
        val confirm = started(linked, EmailConfirmationActivity::class.java)
        assertEquals(code, confirm.findViewById<TextInputWidget>(R.id.codeView).text)
        confirm.findViewById<View>(R.id.acceptView).performClick()
        until { standIn.state().user(emailUser).email == "lena@mail.test" }
        until { confirm.isFinishing }
    }

    @Test
    fun emailNotificationSwitchKeptByTheStandIn() {
        val main = signIn("790055731003", "sosna83")
        val settings = openSettings(main)
        val byEmail = settings.getString(R.string.settings_main_menu_notification_by_email)
        val comments = settings.getString(R.string.settings_email_new_comments)
        tapRow(settings, byEmail)
        until { switch(settings, comments)?.checked == true }
        tapRow(settings, comments)
        until { Regex("\"comment\"\\s*:\\s*false").containsMatchIn(standIn.actAs("790055731003", "sosna83", "GET", "email_notifications")) }
        // Reopened, the screen shows the switch as the stand-in keeps it.
        settings.onBackPressedDispatcher.onBackPressed()
        idle()
        tapRow(settings, byEmail)
        until { switch(settings, comments)?.checked == false && switch(settings, settings.getString(R.string.settings_email_new_messages))?.checked == true }
        // The push switches are the device's own: one turned off is off again when its screen reopens.
        settings.onBackPressedDispatcher.onBackPressed()
        idle()
        tapRow(settings, settings.getString(R.string.settings_main_menu_setup_notification))
        val inactive = settings.getString(R.string.settings_notifications_when_inactive)
        tapRow(settings, inactive)
        val sympathy = { settings.findViewById<SwitcherWidget>(R.id.fenbefenView) }
        until { sympathy()?.isShown == true && sympathy().checked }
        sympathy().getChildAt(0).performClick()
        settings.onBackPressedDispatcher.onBackPressed()
        idle()
        tapRow(settings, inactive)
        until { sympathy()?.isShown == true && !sympathy().checked }
    }

    @Test
    fun messagesWithoutPhotoTurnedOffInSettings() {
        val main = signIn("790055731005", "sosna85")
        val settings = openSettings(main)
        tapRow(settings, settings.getString(R.string.settings_main_menu_service_messages_settings))
        // The switch shows the stand-in's value (on until she turns it off), then she turns it off.
        val photo = { settings.findViewById<SwitcherWidget>(R.id.photoMessagesSwitch) }
        until { photo()?.checked == true }
        photo().getChildAt(0).performClick()
        until { standIn.actAs("790055731005", "sosna85", "GET", "services/without_photo_messages").contains("\"off\"") }
    }

    @Test
    fun unlimitedSympathiesTurnedOnInSettings() {
        val main = signIn("790055731008", "sosna88")
        val settings = openSettings(main)
        tapRow(settings, settings.getString(R.string.settings_main_menu_service_sympathy))
        // The switch shows the stand-in's value (off) once the loaded screen shows its content; she, a VIP, turns it on.
        val unlim = { settings.findViewById<SwitcherWidget>(R.id.switcherView) }
        until { unlim()?.isShown == true && !settings.findViewById<View>(R.id.popProgressView).isShown }
        unlim().getChildAt(0).performClick()
        until { standIn.actAs("790055731008", "sosna88", "GET", "services/sympathy_unlims").contains("\"on\"") }
    }

    /** The rows of the settings menu shown in [view], as its adapter holds them (shown or not). */
    private fun menuRows(view: View): List<SettingsMenuAdapter.Item> =
        ((view as? RecyclerView)?.adapter as? SettingsMenuAdapter)?.items
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { menuRows(group.getChildAt(it)) } }.orEmpty()

    /** The switch titled [title] that [activity] shows, or null. */
    private fun switch(activity: Activity, title: String): SwitcherWidget? {
        fun find(view: View): SwitcherWidget? = if (view is SwitcherWidget && view.isShown && view.titleText == title) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)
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

    /** The user signs in, opens help from the drawer and starts a new question in its support chat. */
    private fun newQuestion(phone: String, password: String): Pair<FragmentActivity, SupportChat> {
        val main = signIn(phone, password)
        openFromDrawer(main, MenuItemType.FAQ)
        val support = next(main) as FragmentActivity
        val chat = support.supportFragmentManager.fragments.filterIsInstance<SupportFragment>().single().model.chat
        chat.newChat()
        return support to chat
    }

    @Test
    fun supportAnswerShowsInTheOpenTicket() {
        val (support, chat) = newQuestion("790055731004", "sosna84")
        (chat.chatState as SupportChat.ChatState.NewScreen).inputText.setTextAndPlaceCursorAtEnd("Где мои монеты?")
        chat.doneMessage()
        until { chat.currentChatData != null && shows(support, "Где мои монеты?") }
        // Support answers while her ticket is open; she does not open it again.
        standIn.answerTicket(standIn.tickets(answerUser).single()["id"] as Long, "Монеты уже на счёте")
        until { shows(support, "Монеты уже на счёте") }
        // She thanks them in the same ticket, with the input's send button found by its word.
        (chat.chatState as SupportChat.ChatState.TicketScreen).inputText.setTextAndPlaceCursorAtEnd("Спасибо")
        tap(support.window.decorView, support.getString(R.string.chat_send))
        until { shows(support, "Спасибо") && "Спасибо" in standIn.tickets(answerUser).single()["messages"].toString() }
    }

    @Test
    fun photoPickedForANewQuestionOpensATicketWithIt() {
        val (_, chat) = newQuestion("790055731007", "sosna87")
        // The photo she picks for her question, as the picker hands it over
        val file = java.io.File.createTempFile("receipt", ".png").apply { deleteOnExit() }
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file)
        chat.attachFiles(listOf(UFile(file.name, UPath("android_fs", Uri.fromFile(file).toString()), file.lastModified())))
        // The upload opens her ticket, which shows, and the stand-in keeps the photo with it.
        until { chat.chatState is SupportChat.ChatState.TicketScreen }
        val photos = standIn.tickets(photoUser).single()["photos"] as List<*>
        val kept = (photos.single() as Map<*, *>)["data"] as ByteArray
        assertEquals(64, javax.imageio.ImageIO.read(kept.inputStream()).width)
    }

    @Test
    fun privacyPolicyOpensFromAboutTheApp() {
        val about = aboutTheApp("790055731006", "sosna86")
        tapRow(about, about.getString(R.string.about_app_privacy_policy))
        // The policy opens in the same host; the page the stand-in serves is shown in its web view.
        until { about.findViewById<android.webkit.WebView>(R.id.webView)?.let { shadowOf(it).lastLoadData?.data?.contains("Privacy policy") } == true }
    }

    @Test
    fun faqSectionShowsTheQuestionsOfItsParts() {
        val main = signIn("790055731011", "sosna91")
        openFromDrawer(main, MenuItemType.FAQ)
        val support = next(main) as FragmentActivity
        tap(support.window.decorView, "Оплата и услуги")
        until { shows(support, "Как пополнить баланс?") }
    }

    @Test
    @Config(qualifiers = "ru")
    fun rulesOpenFromAboutTheApp() {
        val about = aboutTheApp("790055731009", "sosna89")
        tapRow(about, about.getString(R.string.about_app_rules))
        until { shows(about, "Рассылка одинаковых сообщений запрещена") }
    }

    /** The screen about the app, opened from help in the drawer by a user who signs in. */
    private fun aboutTheApp(phone: String, password: String): Activity {
        val main = signIn(phone, password)
        openFromDrawer(main, MenuItemType.FAQ)
        val support = next(main) as FragmentActivity
        tap(support.window.decorView, support.getString(R.string.faq_about))
        return next(support)
    }

    /**
     * She signs in and comes back to her own profile over two days after her first sign-in: the stars
     * ask for her rating of the app; the profile's screen and the stars dialog.
     */
    private fun starsAsked(phone: String, password: String, user: Long, name: String): Pair<ApplicationActivity, RateAppStarsFragment> {
        val main = signIn(phone, password)
        // Her first sign-in was three days ago; the stand-in has not shown her the stars yet.
        ServiceLocator.getService(SharedDataService::class.java)
            .saveData(RateThisAppHandler.Data::class.java, RateThisAppHandler.Data(DateTime.now().minusDays(3).millis))
        hub.openProfileInfo(main, user, true)
        until { main.getCurrentFragment() is ProfileActionsFragment && shows(main, "$name, $addedUserAge") }
        val tag = RateAppStarsFragment::class.java.simpleName
        assertTrue(main.supportFragmentManager.findFragmentByTag(tag) == null)
        // She leaves the app and comes back to her profile.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        until { main.supportFragmentManager.findFragmentByTag(tag) is RateAppStarsFragment }
        return main to main.supportFragmentManager.findFragmentByTag(tag) as RateAppStarsFragment
    }

    @Test
    fun rateDialogAsksOnOwnProfileTwoDaysAfterFirstSignIn() {
        starsAsked("790055730001", "sosna73", rateUser, "Ира")
    }

    @Test
    fun rateCommentAfterThreeStarsReachesTheStandIn() {
        val (main, stars) = starsAsked("790055731012", "sosna92", commentUser, "Уля")
        // Three stars (the third star, found by its word): the comment dialog opens; she writes why and sends it from the keyboard
        tap(stars.requireView(), "3")
        val comment = { main.supportFragmentManager.fragments.filterIsInstance<RateAppCommentFragment>().firstOrNull() }
        until { comment()?.view != null }
        fun field() = roots(comment()!!.requireView()).firstNotNullOf { root ->
            fun find(node: SemanticsNode): SemanticsNode? =
                if (SemanticsActions.SetText in node.config) node else node.children.firstNotNullOfOrNull { find(it) }
            find(root.semanticsOwner.unmergedRootSemanticsNode)
        }
        until { runCatching { field() }.isSuccess }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Мало анкет рядом"))
        idle()
        field().config[SemanticsActions.OnImeAction].action!!.invoke()
        until { standIn.appStars(commentUser)["comment"] == "Мало анкет рядом" }
    }

    @Test
    fun exitScreenShowsTheUnreadMessagesShortcut() {
        standIn.sendMessage("790055731005", "sosna85", exitUser, "Ты где?")
        val main = signIn("790055731013", "sosna93")
        until { "1" in drawerRow(main, MenuItemType.MESSAGES.titleRes) }
        val settings = openSettings(main)
        // The exit row, under its title of the same name
        menuRows(settings.window.decorView).single { it.resId == R.string.nav_exit && !it.isTitle }.action!!()
        val exit = next(settings)
        assertEquals(listOf("1"), viewTexts(exit.findViewById(R.id.counter_view)))
    }

    @Test
    fun hiddenProfileShownAgainFromItsSettings() {
        // She has hidden her profile.
        standIn.actAs("790055730002", "sosna74", "PUT", "services/stop_searches", """{"stop_search":"on"}""")
        val main = signIn("790055730002", "sosna74")
        val settings = openSettings(main)
        // The settings menu offers the row while her profile is hidden.
        tapRow(settings, settings.getString(R.string.settings_main_menu_service_hide_profile))
        val screen = next(settings)
        val show = screen.getString(R.string.settings_hide_profile_disable)
        tap(screen.window.decorView, show)
        // The screen reads the state back from the stand-in: the button now offers to hide it.
        until { shows(screen, screen.getString(R.string.settings_hide_profile_enable)) && !shows(screen, show) }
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
        private var passwordUser = 0L
        private var emailUser = 0L
        private var notifyUser = 0L
        private var answerUser = 0L
        private var photoUser = 0L
        private var commentUser = 0L
        private var exitUser = 0L
        private var leftPasswordUser = 0L
        private var cityUser = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            nameUser = standIn.addActivatedUser("Вера", "790055600001", "sosna61", 2)
            phoneUser = standIn.addActivatedUser("Дина", "790055600002", "sosna62", 2)
            standIn.addActivatedUser("Ева", "790055600003", "sosna63", 2)
            supportUser = standIn.addActivatedUser("Нина", "790055580002", "sosna42", 2)
            messengerUser = standIn.addActivatedUser("Ада", "790055720001", "sosna71", 2)
            standIn.state().user(messengerUser).codeMethods.apply { clear(); addAll(listOf("telegram", "whatsapp")) }
            birthUser = standIn.addActivatedUser("Эля", "790055720002", "sosna72", 2)
            rateUser = standIn.addActivatedUser("Ира", "790055730001", "sosna73", 2)
            // She has bought a month of the hide-profile service.
            hideUser = standIn.addActivatedUser("Ника", "790055730002", "sosna74", 2)
            standIn.state().user(hideUser).services["stop_search"] = "bought"
            standIn.state().user(hideUser).services["stop_search_until"] = OffsetDateTime.now().plusDays(30).truncatedTo(ChronoUnit.SECONDS).toString()
            passwordUser = standIn.addActivatedUser("Инна", "790055731001", "sosna81", 2)
            emailUser = standIn.addActivatedUser("Лена", "790055731002", "sosna82", 2)
            notifyUser = standIn.addActivatedUser("Оля", "790055731003", "sosna83", 2)
            standIn.state().user(notifyUser).email = "olya@mail.test"
            answerUser = standIn.addActivatedUser("Рита", "790055731004", "sosna84", 2)
            standIn.addActivatedUser("Зоя", "790055731005", "sosna85", 2)
            standIn.addActivatedUser("Тая", "790055731006", "sosna86", 2)
            photoUser = standIn.addActivatedUser("Фая", "790055731007", "sosna87", 2)
            standIn.state().setPaid(standIn.addActivatedUser("Люба", "790055731008", "sosna88", 2), true, 0)
            standIn.addActivatedUser("Рая", "790055731011", "sosna91", 2)
            standIn.addActivatedUser("Мая", "790055731009", "sosna89", 2)
            commentUser = standIn.addActivatedUser("Уля", "790055731012", "sosna92", 2)
            exitUser = standIn.addActivatedUser("Яна", "790055731013", "sosna93", 2)
            leftPasswordUser = standIn.addActivatedUser("Ася", "790055731014", "sosna94", 2)
            cityUser = standIn.addActivatedUser("Вика", "790055731015", "sosna95", 2)
            standIn.state().user(cityUser).profile.putAll(mapOf("country_id" to 3159L, "city_id" to 1L, "city" to "Moscow"))
        }
    }
}
