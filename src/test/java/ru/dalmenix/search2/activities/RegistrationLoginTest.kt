package ru.dalmenix.search2.activities

import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity
import registration2.RegistrationCodeFragment2
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import ru.dalmenix.search2.activities.registration2.RegistrationActivity2
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel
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
        val code = server.state().lastCode("79001234567")
        fragment!!.requireView().findViewById<EditText>(R.id.codeInputView).setText(code)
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
    fun blockedUserSeesBlockedScreen() {
        val login = started(startApp(), AuthorizationActivity::class.java)
        idle()
        type(login, R.string.activity_authorization_2_email_label, BLOCKED)
        type(login, R.string.activity_authorization_2_password_hint, "bereza42")
        click(login, R.string.activity_authorization_2_login_button)
        val blocked = started(login, BlockedProfileActivity::class.java)
        assertTrue(shows(blocked, blocked.getString(R.string.blocked_profile_title)))
        // Blocked (51), not suspended: no way to unblock by answering questions
        assertEquals(View.GONE, blocked.findViewById<View>(R.id.unblock_button).visibility)
    }

    companion object {
        private lateinit var server: StandInServer
        private const val BLOCKED = "79005561002"

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = standIn
            val blocked = server.addActivatedUser("Ия", BLOCKED, "bereza42", 2)
            server.state().user(blocked).blockCode = 51
        }
    }
}
