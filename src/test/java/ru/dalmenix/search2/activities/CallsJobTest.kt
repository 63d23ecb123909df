package ru.dalmenix.search2.activities

import account.TransitionManager
import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import app.menubar.MenuBarFragment
import app.userprofile.ProfileActionsFragment
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNotificationManager
import ru.dalmenix.search.activities.services.ServiceVipHelpActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.call.WebRTCCallActivity
import ru.dalmenix.search2.activities.calls.CallPermissionsFragment
import ru.dalmenix.search2.activities.calls.CallsPagerFragment
import ru.dalmenix.search2.activities.permissions.WebRtcVoicePermissionActivity

/** The calls of a signed-in user, from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallsJobTest.ShadowCallingNotificationManager::class])
class CallsJobTest {

    @Test
    fun callFromAFriendShowsInTheHistoryWithTheirName() {
        // Ольга, Анна's friend, calls her.
        standIn.actAs("790055630002", "ryabina2", "POST", "calls", """{"type":"start","user_id":$annaId}""")
        val main = signIn("790055630001", "ryabina1")
        openCalls(main)
        // The history tab: her call, under her name.
        until { "Ольга" in composeTexts(main.getTopFragment()!!.requireView()) }
    }

    @Test
    fun olderCallsShowOnceTheHistoryIsScrolledToItsEnd() {
        // Зоя's history holds a page and one more: Нина's call, the oldest, then 25 of Лида's.
        val zoya = standIn.addActivatedUser("Зоя", "790055630008", "ryabina8", 2)
        val nina = standIn.addActivatedUser("Нина", "790055630009", "ryabina9", 2)
        val lida = standIn.addActivatedUser("Лида", "790055630010", "ryabina10", 2)
        // Зоя lets both call her.
        standIn.actAs("790055630008", "ryabina8", "PUT", "call_permissions/$nina", """{"status_type":"allow"}""")
        standIn.actAs("790055630008", "ryabina8", "PUT", "call_permissions/$lida", """{"status_type":"allow"}""")
        standIn.actAs("790055630009", "ryabina9", "POST", "calls", """{"type":"start","user_id":$zoya}""")
        repeat(25) { standIn.actAs("790055630010", "ryabina10", "POST", "calls", """{"type":"start","user_id":$zoya}""") }
        val main = signIn("790055630008", "ryabina8")
        openCalls(main)
        val list = main.getTopFragment()!!.requireView()
        until { "Лида" in composeTexts(list) }
        // Scrolled to its end, the list goes on with the older calls: Нина's shows.
        until {
            scrollDown(list)
            "Нина" in composeTexts(list)
        }
    }

    @Test
    fun callFromAProfileReachesTheStandInsSignalling() {
        // Дарья has let the microphone be used; the device plays the call's sounds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = signIn("790055630003", "ryabina3")
        callFromProfile(main, mariaId)
        val screen = started(main, WebRTCCallActivity::class.java)
        // The call's start reaches Мария through the stand-in, from Дарья.
        until { standIn.signals(mariaId).any { "call_start" in it.toString() } }
        assertTrue(standIn.signals(mariaId).single { "call_start" in it.toString() }.toString().contains("user_id=$dariaId"))
        // The calling screen offers to leave the call under way.
        until { shows(screen, "Leave") }
    }

    @Test
    fun aCallerWhoLeavesEndsTheCallForTheCallee() {
        // Юля may call Тая, her friend, who lets her.
        val yulia = standIn.addActivatedUser("Юля", "790055630013", "ryabina13", 2)
        val taya = standIn.addActivatedUser("Тая", "790055630014", "ryabina14", 2)
        befriend("790055630013" to "ryabina13", taya, "790055630014" to "ryabina14", yulia)
        standIn.state().setPaid(yulia, true, 0)
        standIn.actAs("790055630014", "ryabina14", "PUT", "call_permissions/$yulia", """{"status_type":"allow"}""")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = signIn("790055630013", "ryabina13")
        callFromProfile(main, taya)
        val screen = started(main, WebRTCCallActivity::class.java)
        // The call's start has reached Тая and its answer the screen's call.
        until { standIn.signals(taya).any { "call_start" in it.toString() } }
        until { ShadowLog.getLogsForTag("WebRtcController").any { it.msg == "status data received" } }
        // She leaves the call under way: Тая learns it is over, and the calling screen closes.
        tap(screen.window.decorView, "Leave")
        until { standIn.signals(taya).any { "call_left" in it.toString() } }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aDoubleTapOnCallOpensOneCallScreen() {
        // Вика may call Лада, her friend, who lets her.
        val vika = standIn.addActivatedUser("Вика", "790055630011", "ryabina11", 2)
        val lada = standIn.addActivatedUser("Лада", "790055630012", "ryabina12", 2)
        befriend("790055630011" to "ryabina11", lada, "790055630012" to "ryabina12", vika)
        standIn.state().setPaid(vika, true, 0)
        standIn.actAs("790055630012", "ryabina12", "PUT", "call_permissions/$vika", """{"status_type":"allow"}""")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val main = signIn("790055630011", "ryabina11")
        // She taps the call item twice before the app's checks are done: one call screen opens.
        callFromProfile(main, lada, taps = 2)
        started(main, WebRTCCallActivity::class.java)
        until { standIn.signals(lada).any { "call_start" in it.toString() } }
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun aCallerWhoClosesTheMicrophonePromptIsNotAskedAgain() {
        // Дарья hasn't let the microphone be used: her call opens the app's prompt for it.
        val main = signIn("790055630003", "ryabina3")
        callFromProfile(main, mariaId)
        val screen = started(main, WebRTCCallActivity::class.java)
        until { shadowOf(screen).peekNextStartedActivity() != null }
        val prompt = shadowOf(screen).nextStartedActivity
        assertEquals(WebRtcVoicePermissionActivity::class.java.name, prompt.component?.className)
        // She closes the prompt; the calling screen doesn't open it again.
        shadowOf(screen).receiveResult(prompt, Activity.RESULT_CANCELED, null)
        idle()
        assertNull(shadowOf(screen).peekNextStartedActivity())
    }

    @Test
    fun aCallerWithoutVipIsOfferedVip() {
        // Ксения isn't VIP; Мария forbids no one.
        standIn.addActivatedUser("Ксения", "790055630007", "ryabina7", 2)
        val main = signIn("790055630007", "ryabina7")
        callFromProfile(main, mariaId)
        // The call needs VIP: the app offers it instead of the call screen.
        started(main, ServiceVipHelpActivity::class.java)
    }

    /** Taps the call item of [profileId]'s profile [taps] times at once, once the main host [main] lets its user call out. */
    private fun callFromProfile(main: ApplicationActivity, profileId: Long, taps: Int = 1) {
        // Once the main host has her profile, the app lets her call out (the drawer offers CALLS).
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        until { menu.getViewModel().stateFlow.value.profile?.canOutgoingCall == true }
        ServiceLocator.getService(TransitionManager::class.java).openProfileInfo(main, profileId, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        val call = main.getString(R.string.user_profile_menu_call_item)
        until { shows(main, call) }
        repeat(taps - 1) { control(main.window.decorView, call, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke() }
        tap(main.window.decorView, call)
    }

    /**
     * The device lets a calling app show its call screen over the lock screen (full-screen
     * intents) when its manifest asks for it, as Android 14 does for calling apps.
     */
    @Implements(NotificationManager::class)
    class ShadowCallingNotificationManager : ShadowNotificationManager() {
        @Implementation(minSdk = 34)
        protected fun canUseFullScreenIntent(): Boolean {
            val app = RuntimeEnvironment.getApplication()
            val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
            return info.requestedPermissions.orEmpty().contains(Manifest.permission.USE_FULL_SCREEN_INTENT)
        }
    }

    /** Scrolls the first scrollable list under [view] down by a screen and more. */
    /**
     * The calls section, opened from the drawer of [main]: the drawer's list, scrolled down as a
     * finger does, shows CALLS to a user who may call out.
     */
    private fun openCalls(main: ApplicationActivity) {
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        val calls = main.getString(R.string.menu_item_calls)
        until {
            scrollDown(menu.requireView())
            calls in composeTexts(menu.requireView())
        }
        tap(menu.requireView(), calls)
        until { main.getTopFragment() is CallsPagerFragment }
    }

    private fun scrollDown(view: View) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.ScrollBy in node.config) node else node.children.firstNotNullOfOrNull { find(it) }
        val list = roots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) } ?: return
        list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 2000f)
        idle()
    }

    companion object {
        private var annaId = 0L
        private var olgaId = 0L
        private var dariaId = 0L
        private var mariaId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            annaId = standIn.addActivatedUser("Анна", "790055630001", "ryabina1", 2)
            olgaId = standIn.addActivatedUser("Ольга", "790055630002", "ryabina2", 2)
            dariaId = standIn.addActivatedUser("Дарья", "790055630003", "ryabina3", 2)
            mariaId = standIn.addActivatedUser("Мария", "790055630004", "ryabina4", 2)
            // Each pair are friends: a request, and the other's own request back.
            befriend("790055630002" to "ryabina2", annaId, "790055630001" to "ryabina1", olgaId)
            befriend("790055630003" to "ryabina3", mariaId, "790055630004" to "ryabina4", dariaId)
            // The callers are VIP (calls need it; only a test's own call makes a user VIP).
            standIn.state().setPaid(olgaId, true, 0)
            standIn.state().setPaid(dariaId, true, 0)
            // Мария lets Дарья call her.
            standIn.actAs("790055630004", "ryabina4", "PUT", "call_permissions/$dariaId", """{"status_type":"allow"}""")
        }

        private fun befriend(one: Pair<String, String>, oneTo: Long, other: Pair<String, String>, otherTo: Long) {
            standIn.actAs(one.first, one.second, "POST", "friends", """{"user_id":$oneTo}""")
            standIn.actAs(other.first, other.second, "POST", "friends", """{"user_id":$otherTo}""")
        }
    }

    @Test
    fun aCallerTakenOffTheBlacklistMayCallAgain() {
        val elena = standIn.addActivatedUser("Елена", "790055630005", "ryabina5", 2)
        val vera = standIn.addActivatedUser("Вера", "790055630006", "ryabina6", 2)
        // Елена forbids Вера to call her.
        standIn.actAs("790055630005", "ryabina5", "PUT", "call_permissions/$vera", """{"status_type":"forbid"}""")
        val main = signIn("790055630005", "ryabina5")
        openCalls(main)
        // The calls section's blacklist icon shows Вера among the callers forbidden.
        main.findViewById<View>(R.id.calls_blacklist_action).performClick()
        until { main.getTopFragment() is CallPermissionsFragment }
        val list = main.getTopFragment()!!.requireView()
        until { "Вера" in composeTexts(list) }
        // Her row's allow button, found by its word, lets her call again: the stand-in's blacklist and the screen lose her.
        tap(list, main.getString(R.string.chat_call_permission_allow))
        until { "Вера" !in composeTexts(list) }
        assertTrue(standIn.actAs("790055630005", "ryabina5", "GET", "call_permissions?type=forbid&direction=in").let { "\"id\":$vera," !in it && "items" in it })
        assertTrue(standIn.actAs("790055630006", "ryabina6", "GET", "calls/availability?user_id=$elena").contains("\"can_offer\":true"))
    }
}
