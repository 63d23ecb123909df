package ru.dalmenix.search2.activities

import activities.main.webrtc.BaseMainActivity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import app.userprofile.ProfileActionsFragment
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalmenix.search2.activities.application.ApplicationActivity
import systemevents.SystemEventsFragment

/**
 * Links, system events, the photo viewer and the profile editor of a signed-in user, each from the
 * start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LinksJobTest {

    @Test
    fun profileLinkHandedToTheAppOpensThatProfile() {
        signIn("790055750001", "dub1dub")
        // Android hands a link to the launcher activity as ACTION_VIEW.
        val main = opened("https://link.test/id$olgaId", ApplicationActivity::class.java)
        until { main.getTopFragment() is ProfileActionsFragment }
        until { shows(main, "Ольга, $addedUserAge") }
    }

    @Test
    fun systemMessageIconOpensTheSystemEventsWithTheUsersNotice() {
        standIn.state().addSystemEvent(veraId, "Ваше фото одобрено", "", "")
        val main = signIn("790055750003", "dub3dub")
        systemEvents(main)
        until { "Ваше фото одобрено" in viewTexts(main.window.decorView) }
    }

    @Test
    fun linkTheRouterDoesNotKnowOpensInTheWebPage() {
        standIn.state().addSystemEvent(annaId, "Весенняя акция", "Подробнее", "https://link.test/promo/spring")
        val main = signIn("790055750001", "dub1dub")
        val events = systemEvents(main)
        val button = { events.binding.recyclerView.findViewById<Button>(R.id.buttonView) }
        until { button()?.text == "Подробнее" }
        assertTrue(button()!!.isEnabled)
        button()!!.performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals("https://link.test/promo/spring", web.getStringExtra("URL_EXTRA"))
    }

    /** The activity that the link [url], handed to the app as Android does, opens. */
    private fun <T : android.app.Activity> opened(url: String, type: Class<T>): T {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        idle()
        return started(splash, type)
    }

    /** The toolbar's system-message icon of the main host, tapped: the system events it opens. */
    private fun systemEvents(main: ApplicationActivity): SystemEventsFragment {
        val icon = BaseMainActivity::class.java.getDeclaredField("systemMessageButton").apply { isAccessible = true }.get(main) as View
        until { icon.isShown }
        icon.performClick()
        until { main.getTopFragment() is SystemEventsFragment }
        return main.getTopFragment() as SystemEventsFragment
    }

    companion object {
        private var annaId = 0L
        private var olgaId = 0L
        private var veraId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            annaId = standIn.addActivatedUser("Анна", "790055750001", "dub1dub", 2)
            olgaId = standIn.addActivatedUser("Ольга", "790055750002", "dub2dub", 2)
            veraId = standIn.addActivatedUser("Вера", "790055750003", "dub3dub", 2)
        }
    }
}
