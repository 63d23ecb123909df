package ru.dalmenix.search2.activities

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
        tap(main.window.decorView, main.getString(R.string.menu_item_guests))
        assertTrue(main.getTopFragment() is GuestsTabsFragment)
        until { shows(main, "Борис") }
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
