package ru.dalmenix.search2.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity
import registration2.RegistrationCodeFragment2
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import ru.dalmenix.search2.activities.registration2.RegistrationActivity2
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordActivity2
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordViewModel2
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import standin.StandInServer

/**
 * From the start, against the backend stand-in: the login screen's registration button, the
 * registration steps of its view model, the code step the router takes the user back to, then the
 * login screen's form with the new user, after which the router opens the main host.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationLoginTest {

    @Test
    fun newUserRegistersThenLogsIn() {
        val splash = startApp()
        val login = started(splash, AuthorizationActivity::class.java)
        idle()
        click(login, R.string.activity_authorization_2_registration_button)

        val registration = started(login, RegistrationActivity2::class.java)
        val steps = ViewModelProvider(registration)[RegistrationViewModel::class.java]
        steps.nameChanged("Анна")
        steps.next()
        steps.genderChanged(Gender.Female)
        steps.next()
        steps.dayChanged("12")
        steps.monthChanged("5")
        steps.yearChanged("1994")
        steps.next()
        steps.cityChanged("Moscow")
        until { steps.isCitySelected.value }
        steps.next()
        steps.passwordChanged("kvartal7")
        steps.repeatPasswordChanged("kvartal7")
        steps.next()
        steps.phoneChanged("9001234567")
        steps.next()
        until { steps.registrationFinished.value || steps.lastError.value != null }
        assertEquals(null, steps.lastError.value)

        // The registration closes for the main screen's router, which takes the user back to
        // the registration under way: its code step.
        val router = started(registration, SplashActivity::class.java)
        val resumed = started(router, RegistrationActivity2::class.java)
        val codeStep = started(resumed, RegistrationActivity::class.java)
        val fragment = codeStep.supportFragmentManager.findFragmentById(R.id.registrationContainer)
        assertTrue(fragment is RegistrationCodeFragment2)
        // The step runs past the bottom of the screen: it scrolls down to its buttons.
        idle()
        assertTrue(fragment!!.requireView().canScrollVertically(1))
        val code = server.state().lastCode("79001234567")
        fragment.requireView().findViewById<EditText>(R.id.codeInputView).setText(code)
        fragment.requireView().findViewById<View>(R.id.alternateButton).performClick()

        // Activated: the router shows the login screen, where the user signs in by phone.
        val splash2 = started(codeStep, SplashActivity::class.java)
        val login2 = started(splash2, AuthorizationActivity::class.java)
        idle()
        type(login2, R.string.activity_authorization_2_email_label, "79001234567")
        type(login2, R.string.activity_authorization_2_password_hint, "kvartal7")
        click(login2, R.string.activity_authorization_2_login_button)
        val splash3 = started(login2, SplashActivity::class.java)
        // Signed in with "remember me": the router opens the main host.
        val main = started(splash3, ApplicationActivity::class.java)
        assertTrue(!main.isFinishing)
    }

    @Test
    fun forgottenPasswordIsRestoredByPhone() {
        val restore = forgottenPassword()
        type(restore, R.string.restore_password_phone_number_hint, RESTORING.drop(1))
        type(restore, R.string.restore_password_birth_year_hint, "1994")
        click(restore, R.string.restore_password_button)
        // The code the stand-in sent, typed into the code boxes that replace the phone form
        until { shows(restore, restore.getString(R.string.fragment_registration_2_code_change_help)) }
        textField(restore)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(server.state().lastCode(RESTORING)!!))
        idle()
        press(restore, R.string.restore_password_button)
        until { shows(restore, restore.getString(R.string.restore_password_new_button)) }
        type(restore, R.string.restore_password_new_password_hint_v2, "bereza77")
        type(restore, R.string.restore_password_new_password_repeat_hint_v2, "bereza77")
        click(restore, R.string.restore_password_new_button)

        // Restored: the router shows the login screen, which refuses the old password and takes the new one.
        val login2 = started(started(restore, SplashActivity::class.java), AuthorizationActivity::class.java)
        idle()
        type(login2, R.string.activity_authorization_2_email_label, RESTORING)
        type(login2, R.string.activity_authorization_2_password_hint, "bereza41")
        click(login2, R.string.activity_authorization_2_login_button)
        // Refused: the form's panel of a wrong login or password
        until { login2.viewModel.navigator.isLoginErrorVisible }
        type(login2, R.string.activity_authorization_2_password_hint, "bereza77")
        click(login2, R.string.activity_authorization_2_login_button)
        assertTrue(!started(started(login2, SplashActivity::class.java), ApplicationActivity::class.java).isFinishing)
    }

    @Test
    fun tooShortLoginIsExplainedOnTheLoginScreen() {
        val login = started(startApp(), AuthorizationActivity::class.java)
        idle()
        type(login, R.string.activity_authorization_2_email_label, "790")
        type(login, R.string.activity_authorization_2_password_hint, "bereza41")
        click(login, R.string.activity_authorization_2_login_button)
        val message = login.getString(R.string.activity_authorization_2_error_short_login)
        until { windows().any { message in composeTexts(it) } }
    }

    @Test
    fun wrongBirthYearIsRefusedOnThePhoneForm() {
        val restore = forgottenPassword()
        type(restore, R.string.restore_password_phone_number_hint, RESTORING.drop(1))
        type(restore, R.string.restore_password_birth_year_hint, "1990")
        click(restore, R.string.restore_password_button)
        until { shows(restore, "The year of birth is wrong") }
    }

    @Test
    fun forgottenPasswordScreenDetectsTheCountryThisDeviceSignedInFrom() {
        // A user from Belarus signed in from this device before.
        server.actAs(MINSK, "bereza4x", "GET", "fenbefen/counters")
        val restore = forgottenPassword()
        // The screen asks for the country as it opens; the picker's button takes what has come back.
        val steps = ViewModelProvider(restore)[RestorePasswordViewModel2::class.java]
        until { steps.uiState.value.autoDetectedCountry == Country.Belarus }
        // The country field opens the picker, whose button goes to the detected country.
        press(restore, R.string.fragment_registration_2_location_country_label)
        tap(windows().last(), restore.getString(R.string.country_picker_auto_detect))
        until { shows(restore, "+375") }
    }

    @Test
    fun blockedUserSeesBlockedScreen() {
        val login = started(startApp(), AuthorizationActivity::class.java)
        // The header counts the users registered (she is one) instead of naming them.
        until { login.getString(R.string.tabor_auth_users_registered) !in texts(login) }
        type(login, R.string.activity_authorization_2_email_label, BLOCKED)
        type(login, R.string.activity_authorization_2_password_hint, "bereza42")
        click(login, R.string.activity_authorization_2_login_button)
        val blocked = started(login, BlockedProfileActivity::class.java)
        assertTrue(shows(blocked, blocked.getString(R.string.blocked_profile_title)))
        // Blocked (51), not suspended: no way to unblock by answering questions
        assertEquals(View.GONE, blocked.findViewById<View>(R.id.unblock_button).visibility)
    }

    @Test
    fun forgottenPasswordIsRestoredByEmail() {
        val restore = forgottenPassword()
        press(restore, R.string.restore_password_by_email_button)
        type(restore, R.string.restore_password_by_email_hint, EMAIL)
        click(restore, R.string.restore_password_button)
        // The code the stand-in mailed, typed into the code boxes that replace the e-mail form
        until { shows(restore, restore.getString(R.string.restore_password_email_code_message, EMAIL)) }
        textField(restore)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(server.state().lastCode(EMAIL)!!))
        idle()
        press(restore, R.string.restore_password_button)
        until { shows(restore, restore.getString(R.string.restore_password_new_button)) }
        type(restore, R.string.restore_password_new_password_hint_v2, "topol77")
        type(restore, R.string.restore_password_new_password_repeat_hint_v2, "topol77")
        click(restore, R.string.restore_password_new_button)
        // Restored: the user signs in by the e-mail with the new password.
        val login2 = started(started(restore, SplashActivity::class.java), AuthorizationActivity::class.java)
        idle()
        type(login2, R.string.activity_authorization_2_email_label, EMAIL)
        type(login2, R.string.activity_authorization_2_password_hint, "topol77")
        click(login2, R.string.activity_authorization_2_login_button)
        assertTrue(!started(started(login2, SplashActivity::class.java), ApplicationActivity::class.java).isFinishing)
    }

    @Test
    fun suspendedUserMayAskToBeUnblocked() {
        val blocked = started(refusedSignIn(SUSPENDED), BlockedProfileActivity::class.java)
        // Suspended (52): the questions that unblock the account are offered.
        assertEquals(View.VISIBLE, blocked.findViewById<View>(R.id.unblock_button).visibility)
        assertEquals(View.GONE, blocked.findViewById<View>(R.id.criminalTextView).visibility)
        // With the token that the refusal carries she passes them and is signed in.
        passTheTestOnTheRules(blocked)
        assertEquals(0, server.state().user(suspendedId).blockCode)
    }

    @Test
    fun suspendedUserPassesTheTestOnTheRulesAndSignsInAgain() {
        val main = signIn(UNBLOCKING, "bereza4x")
        // She is suspended while signed in: her next request is refused, and the app starts over
        // on the blocked screen.
        server.state().user(unblockingId).blockCode = 52
        hub.openProfileInfo(main, unblockingId, true)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var restart: Intent? = null
        until {
            restart = restart ?: generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == SplashActivity::class.java.name }
            restart != null
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        passTheTestOnTheRules(started(started(splash, AuthorizationActivity::class.java), BlockedProfileActivity::class.java))
        assertEquals(0, server.state().user(unblockingId).blockCode)
    }

    /**
     * The blocked screen's test on the rules, one question at a time as the stand-in asks them: the
     * first answer is wrong, and the same question stays with the wrong answer's notice; then the
     * right answers, after which she is signed in again.
     */
    private fun passTheTestOnTheRules(blocked: BlockedProfileActivity) {
        blocked.findViewById<View>(R.id.unblock_button).performClick()
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirmation_button)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmation_button).performClick()
        fun dialog() = (blocked.supportFragmentManager.findFragmentByTag("QUESTION_DIALOG_FRAGMENT_TAG") as DialogFragment?)?.dialog
        fun answers() = dialog()?.takeIf { it.isShowing }?.findViewById<RadioGroup>(R.id.answers_radio_group)
            ?.let { group -> (0 until group.childCount).map { group.getChildAt(it) as RadioButton } }.orEmpty()
        fun answer(text: String) {
            until { answers().any { it.text.endsWith(text) } }
            answers().single { it.text.endsWith(text) }.performClick()
            dialog()!!.findViewById<View>(R.id.answer_button).performClick()
            idle()
        }
        answer("Да, если оно вежливое")
        until { dialog()!!.findViewById<View>(R.id.error_answer_layout).visibility == View.VISIBLE }
        answer("Нет, это рассылка, она запрещена")
        answer("Только свои собственные")
        answer("Пожаловаться на него модератору")
        assertTrue(!started(started(blocked, SplashActivity::class.java), ApplicationActivity::class.java).isFinishing)
    }

    @Test
    fun bannedUserSeesTheCriminalNotice() {
        val blocked = started(refusedSignIn(BANNED), BlockedProfileActivity::class.java)
        assertEquals(View.VISIBLE, blocked.findViewById<View>(R.id.criminalTextView).visibility)
        assertEquals(View.GONE, blocked.findViewById<View>(R.id.unblock_button).visibility)
    }

    @Test
    fun removedUserIsOfferedToRestoreTheProfile() {
        val login = refusedSignIn(REMOVED)
        // The login screen stays, under the dialog that offers to cancel the removal.
        fun dialog() = login.supportFragmentManager.fragments.firstNotNullOfOrNull { f -> (f as? DialogFragment)?.dialog?.window
            ?.decorView?.takeIf { login.getString(R.string.profile_removed_restore_title) in composeTexts(it) } }
        until { dialog() != null }
        // She cancels the removal: the profile is restored, and from the start she signs in.
        tap(dialog()!!, login.getString(R.string.profile_removed_layout_cancel_button))
        val again = started(started(login, SplashActivity::class.java), AuthorizationActivity::class.java)
        assertEquals(0, server.state().user(removedId).blockCode)
        idle()
        type(again, R.string.activity_authorization_2_email_label, REMOVED)
        type(again, R.string.activity_authorization_2_password_hint, "bereza4x")
        click(again, R.string.activity_authorization_2_login_button)
        assertTrue(!started(started(again, SplashActivity::class.java), ApplicationActivity::class.java).isFinishing)
    }

    /** The screen of a forgotten password, opened from the login screen from the start. */
    private fun forgottenPassword(): RestorePasswordActivity2 {
        val login = started(startApp(), AuthorizationActivity::class.java)
        idle()
        click(login, R.string.activity_authorization_2_forget_password)
        return started(login, RestorePasswordActivity2::class.java).also { idle() }
    }

    /** The login screen after the stand-in refused [phone]'s sign-in (password "bereza4x"). */
    private fun refusedSignIn(phone: String): AuthorizationActivity {
        val login = started(startApp(), AuthorizationActivity::class.java)
        idle()
        type(login, R.string.activity_authorization_2_email_label, phone)
        type(login, R.string.activity_authorization_2_password_hint, "bereza4x")
        click(login, R.string.activity_authorization_2_login_button)
        return login
    }

    /**
     * Taps the control under the middle of the text of [label], as a finger does (the code
     * screen's buttons draw their text beside their clickable surface, not inside it).
     */
    private fun press(activity: Activity, label: Int) {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val text = activity.getString(label)
        root(activity).measureAndLayoutForTest()
        val nodes = roots(activity.window.decorView).map { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { list -> list.any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true } }
            ?: error("no $text in " + texts(activity))
        val centre = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }.boundsInRoot.center
        val target = nodes.last { SemanticsActions.OnClick in it.config && it.boundsInRoot.contains(centre) }
        assertTrue("$text is disabled", SemanticsProperties.Disabled !in target.config)
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The first text field on the screen of [activity], or null while it shows none. */
    private fun textField(activity: Activity): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.SetText in node.config) node else node.children.firstNotNullOfOrNull { find(it) }
        return roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    companion object {
        private lateinit var server: StandInServer
        private var removedId = 0L
        private const val RESTORING = "79005561001"
        private const val BLOCKED = "79005561002"
        private const val SUSPENDED = "790055720011"
        private const val BANNED = "790055720012"
        private const val REMOVED = "790055720013"
        private const val UNBLOCKING = "790055720015"
        private const val MINSK = "790055720016"
        private var unblockingId = 0L
        private var suspendedId = 0L
        private const val RESTORING_BY_EMAIL = "790055720014"
        private const val EMAIL = "lipa@example.org"

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = standIn
            server.addActivatedUser("Зоя", RESTORING, "bereza41", 2)
            val blocked = server.addActivatedUser("Ия", BLOCKED, "bereza42", 2)
            server.state().user(blocked).blockCode = 51
            suspendedId = server.addActivatedUser("Ева", SUSPENDED, "bereza4x", 2)
            server.state().user(suspendedId).blockCode = 52
            server.state().user(server.addActivatedUser("Ева", BANNED, "bereza4x", 2)).blockCode = 54
            server.state().user(server.addActivatedUser("Яся", MINSK, "bereza4x", 2)).profile["country_id"] = 248
            unblockingId = server.addActivatedUser("Ева", UNBLOCKING, "bereza4x", 2)
            removedId = server.addActivatedUser("Ева", REMOVED, "bereza4x", 2)
            server.state().user(removedId).blockCode = 50
            // She confirmed her e-mail and chose to restore her password by it.
            server.state().user(server.addActivatedUser("Лия", RESTORING_BY_EMAIL, "topol41", 2)).email = EMAIL
            server.actAs(RESTORING_BY_EMAIL, "topol41", "PUT", "user_securities",
                """{"security":{"recovery_by_phone":true,"recovery_by_email":true,"recovery_by_answer":false}}""")
        }
    }
}
