package ru.dalmenix.search2.activities

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalmenix.search2.MintApplication
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun newUserIsSentFromTheSplashToTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MintApplication)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AuthorizationActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val login = Robolectric.buildActivity(AuthorizationActivity::class.java, next).setup().get()
        assertTrue(!login.isFinishing)
    }
}
