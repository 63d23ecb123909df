package ru.dalmenix.search2.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.guest.callbacks.GuestsTabsFragment
import mint.dating.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The guests job of a signed-in user, from the start against the backend stand-in: another user
 * visits the user's profile, and the user finds the visitor in the drawer's guests section.
 */
@RunWith(RobolectricTestRunner::class)
class SympathyGuestsJobTest {

    @Test
    fun userWhoViewedTheProfileShowsInTheGuests() {
        val main = signIn(VISITED, PASSWORD)
        tap(main, main.getString(R.string.menu_item_guests))
        assertTrue(main.getTopFragment() is GuestsTabsFragment)
        until { shows(main, "Борис") }
    }

    /**
     * Taps the control that [text] labels, in whichever of the screen's Compose roots
     * (the drawer's, the section's) shows it.
     */
    private fun tap(activity: Activity, text: String) {
        fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        val found = roots(activity.window.decorView)
            .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("nothing shows $text")
        var node = found
        while (SemanticsActions.OnClick !in node.config) {
            node = node.parent ?: error("no control for $text")
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    companion object {
        private const val PASSWORD = "kvartal7"
        private const val VISITED = "790055550012"

        /** What another user does to the stand-in through its own routes. */
        private fun call(method: String, path: String, token: String?, body: JSONObject?): JSONObject {
            val url = standIn.baseUrl() + "v1" + path + (token?.let { "?token=$it" } ?: "")
            val request = Request.Builder().url(url)
                .method(method, body?.toString()?.toRequestBody("application/json".toMediaType())).build()
            OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
        }

        private fun tokenOf(phone: String) =
            call("POST", "/token", null, JSONObject().put("user", JSONObject().put("login", "user$phone").put("password", PASSWORD)))
                .getString("token")

        @BeforeClass
        @JvmStatic
        fun userIsVisited() {
            val visited = standIn.addActivatedUser("Нина", VISITED, PASSWORD, 2)
            standIn.addActivatedUser("Борис", "790055550022", PASSWORD, 1)
            call("GET", "/users/$visited", tokenOf("790055550022"), null)
        }
    }
}
