package ru.dalmenix.search2.activities

import app.guest.callbacks.GuestsTabsFragment
import mint.dating.R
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

        @BeforeClass
        @JvmStatic
        fun userIsVisited() {
            val visited = standIn.addActivatedUser("Нина", VISITED, PASSWORD, 2)
            standIn.addActivatedUser("Борис", "790055550022", PASSWORD, 1)
            standIn.actAs("user790055550022", PASSWORD, "GET", "users/$visited")
        }
    }
}
