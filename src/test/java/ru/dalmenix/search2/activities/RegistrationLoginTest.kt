package ru.dalmenix.search2.activities

import android.Manifest
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import mint.dating.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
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
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The device is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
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
        until { shadowOf(codeStep).peekNextStartedActivity() != null }

        // Activated: the router shows the login screen, where the user signs in by phone.
        val splash2 = started(codeStep, SplashActivity::class.java)
        val login2 = started(splash2, AuthorizationActivity::class.java)
        idle()
        type(login2, R.string.activity_authorization_2_email_label, "79001234567")
        type(login2, R.string.activity_authorization_2_password_hint, "kvartal7")
        click(login2, R.string.activity_authorization_2_login_button)
        until { shadowOf(login2).peekNextStartedActivity() != null }
        val splash3 = started(login2, SplashActivity::class.java)
        // Signed in with "remember me": the router opens the main host.
        val main = started(splash3, ApplicationActivity::class.java)
        assertTrue(!main.isFinishing)
    }

    /** The activity [from] started, checked to be [type], and brought up. */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        idle()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main thread's work, the next frames (composition, layout) included. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        check(condition()) { "timed out" }
    }

    private fun root(activity: Activity): RootForTest {
        fun find(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!
    }

    /** The node of the control that the text of [label] names: the text itself or one beside it. */
    private fun control(activity: Activity, label: Int, action: SemanticsPropertyKey<*>): SemanticsNode {
        val text = activity.getString(label)
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        var node = find(root(activity).semanticsOwner.unmergedRootSemanticsNode) ?: error("no text $text")
        while (true) {
            (listOf(node) + node.children).firstOrNull { action in it.config }?.let { return it }
            node = node.parent ?: error("no control labelled $text")
        }
    }

    /** Taps the control labelled [label], as a finger does: only an enabled one answers. */
    private fun click(activity: Activity, label: Int) {
        val node = control(activity, label, SemanticsActions.OnClick)
        assertTrue("${activity.getString(label)} is disabled", SemanticsProperties.Disabled !in node.config)
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [value] into the field labelled [label]. */
    private fun type(activity: Activity, label: Int, value: String) {
        control(activity, label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
        // The frame that lays the new text out, as the test rules of Compose run it
        root(activity).measureAndLayoutForTest()
        idle()
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = StandInServer.start(0)
            System.setProperty("tabor.api.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            System.clearProperty("tabor.api.url")
            server.stop()
        }
    }
}
