package ru.dalmenix.search2.activities

import account.LpMessageService
import android.app.NotificationManager
import androidx.test.platform.app.InstrumentationRegistry
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.safejson.SafeJsonArray
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A signed-in user's app in the background gets a new message's signal and posts a notification. */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    @Test
    fun newMessageSignalInTheBackgroundPostsANotification() {
        val main = signIn("790055670001", "lipovy1")
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnStop(main)
        idle()
        // The signals of a push, as the stand-in's long poll gives them.
        LpMessageService.handleSignals(
            SafeJsonArray("""[{"type":"new_message","data":{"id":1,"user_id":$otherId}}]""")
        )
        val manager = shadowOf(main.getSystemService(NotificationManager::class.java))
        until { manager.allNotifications.isNotEmpty() }
        val notification = manager.getNotification(R.id.notification_message)
        assertEquals(main.getString(R.string.notification_new_message_event_title), shadowOf(notification).contentTitle)
    }

    companion object {
        private var otherId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            standIn.addActivatedUser("Анна", "790055670001", "lipovy1", 2)
            otherId = standIn.addActivatedUser("Ольга", "790055670002", "lipovy2", 2)
        }
    }
}
