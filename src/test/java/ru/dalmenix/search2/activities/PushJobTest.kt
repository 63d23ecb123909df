package ru.dalmenix.search2.activities

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import mint.dating.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalmenix.search.firebase.FcmMessageService
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.dialogs.DialogsFragment
import ru.dalmenix.search2.repositories.ActivityTracker

/**
 * Pushes of a signed-in user through the push service (FcmMessageService, as the manifest names
 * it): a new message's push while no screen is in front posts a notification whose tap opens the
 * messages, and a new push token reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    @Test
    fun newMessagePushInTheBackgroundPostsANotificationThatOpensTheMessages() {
        val main = signIn("790055670001", "lipovy1")
        leaveTheApp()
        // Ольга writes; the server's push carries the signal of her message.
        val sent = standIn.sendMessage("user790055670002", "lipovy2", ids.getValue("790055670001"), "Как дела?")
        val signal = JSONObject().put("type", "new_message").put("data",
            JSONObject().put("id", JSONObject(sent).getJSONObject("message").getLong("id")).put("user_id", ids.getValue("790055670002")))
        val push = Bundle().apply {
            putString("from", "push-sender")
            putString("google.message_id", "0:1")
            putString("signals", JSONArray().put(signal).toString())
        }
        val service = service()
        Thread { service.onMessageReceived(RemoteMessage(push)) }.apply { start() }.join()
        val manager = shadowOf(main.getSystemService(NotificationManager::class.java))
        until { manager.allNotifications.isNotEmpty() }
        val notification = manager.getNotification(R.id.notification_message)
        assertEquals(main.getString(R.string.notification_channel_events_id), notification.channelId)
        assertEquals(main.getString(R.string.notification_new_message_event_title), shadowOf(notification).contentTitle)
        // The tap: Android starts the notification's intent.
        notification.contentIntent.send()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ApplicationActivity::class.java.name, intent.component?.className)
        val opened = Robolectric.buildActivity(ApplicationActivity::class.java, intent).setup().get()
        until { opened.getTopFragment() is DialogsFragment }
        until { composeTexts(opened.getTopFragment()!!.requireView()).any { it.startsWith("Ольга, ") } }
    }

    @Test
    fun newPushTokenReachesTheServer() {
        signIn("790055670003", "lipovy3")
        val service = service()
        Thread { service.onNewToken("push-token-790055670003") }.apply { start() }.join()
        until { standIn.fcmToken(ids.getValue("790055670003")) == "push-token-790055670003" }
    }

    /**
     * The user leaves the app: every screen in front is paused and stopped, and the app's own
     * delayed counts of them (2.5 s) run, so nothing polls the signals.
     */
    private fun leaveTheApp() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        ServiceLocator.getService(ActivityTracker::class.java).resumedActivities.toList().forEach {
            instrumentation.callActivityOnPause(it)
            instrumentation.callActivityOnStop(it)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** The push service, as Android creates it for a push; the push library calls it on a thread of its own. */
    private fun service(): FcmMessageService = Robolectric.buildService(FcmMessageService::class.java).create().get()

    companion object {
        private val ids = HashMap<String, Long>()

        @BeforeClass
        @JvmStatic
        fun users() {
            for ((name, phone) in listOf("Анна" to "790055670001", "Ольга" to "790055670002", "Мария" to "790055670003")) {
                ids[phone] = standIn.addActivatedUser(name, phone, "lipovy" + phone.last(), 2)
            }
        }
    }
}
