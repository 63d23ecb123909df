package ru.dalmenix.search2.activities

import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.data.filters.MenuItemType
import mint.dating.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.friends.AllFriendsListViewModel
import ru.dalmenix.search2.activities.friends.FriendsFragment
import ru.dalmenix.search2.activities.friends.IgnoredFriendsListFragment
import ru.dalmenix.search2.activities.friends.InFriendsListViewModel
import systemevents.EventsFragment

/**
 * The friends and events jobs of a signed-in user, each from the start against the backend
 * stand-in: what another user did shows on the screen that the drawer opens for it.
 */
@RunWith(RobolectricTestRunner::class)
class FriendsEventsJobTest {

    @Test
    fun friendRequestIsAcceptedAndTheFriendShows() {
        standIn.actAs("790055560002", "lipa2lipa", "POST", "friends", """{"user_id":$annaId}""")
        val main = signIn("790055560001", "lipa1lipa")
        // The drawer's FRIENDS row counts the new request.
        until { "1" in drawerRow(main, MenuItemType.FRIENDS.titleRes) }
        // The toolbar's menu button, found by its word, opens the drawer.
        tapRow(main, main.getString(R.string.main_toolbar_menu))
        picture(main) // the drawer slides out as the screen is drawn
        assertTrue(main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerVisible(Gravity.LEFT))
        // The row is shown: the menu takes taps.
        until { shows(main, main.getString(MenuItemType.FRIENDS.titleRes)) }
        openFromDrawer(main, MenuItemType.FRIENDS)
        until { main.getTopFragment() is FriendsFragment }
        val friends = main.getTopFragment() as FriendsFragment
        // The requests tab's title counts the new request
        until { shows(main, main.getString(R.string.friends_in_friends_tab_format_plus, 1)) }
        // The requests tab
        friends.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val requests = ViewModelProvider(friends)[InFriendsListViewModel::class.java]
        until { requests.friendsListLive.value.orEmpty().any { it.profileData.id == olgaId } }
        until { shows(main, "Ольга") }
        // The row's accept button, found by its word
        tap(main.window.decorView, main.getString(R.string.heart_offered_accept))
        val all = ViewModelProvider(friends)[AllFriendsListViewModel::class.java]
        until { requests.friendsListLive.value.orEmpty().none { it.profileData.id == olgaId } }
        until { all.friendsListLive.value.orEmpty().any { it.profileData.id == olgaId } }
    }

    @Test
    fun giftFromAnotherUserShowsInTheEvents() {
        standIn.state().setPaid(olgaId, false, 100)
        standIn.actAs("790055560002", "lipa2lipa", "POST", "user_gifts", """{"item_id":1,"user_id":$veraId,"message":"Весна"}""")
        val main = signIn("790055560003", "lipa3lipa")
        // The row is shown: the menu takes taps.
        until { shows(main, main.getString(MenuItemType.EVENTS.titleRes)) }
        openFromDrawer(main, MenuItemType.EVENTS)
        until { main.getTopFragment() is EventsFragment }
        until { shows(main, "Ольга " + main.getString(R.string.item_event_new_gift_female)) }
        // She hides all her events from the screen's menu, and says yes to its question.
        main.findViewById<View>(R.id.popup_button).performClick()
        idle()
        tapRow(main, main.getString(R.string.events_activity_hide_all_events))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton).performClick()
        until { "sender_id" !in standIn.actAs("790055560003", "lipa3lipa", "GET", "events") }
    }

    @Test
    fun ignoredUserIsTakenOffTheIgnoreListByHerRow() {
        standIn.actAs("790055560004", "lipa4lipa", "POST", "friends/ignores", """{"user_id":$olgaId}""")
        val main = signIn("790055560004", "lipa4lipa")
        until { shows(main, main.getString(MenuItemType.FRIENDS.titleRes)) }
        openFromDrawer(main, MenuItemType.FRIENDS)
        until { main.getTopFragment() is FriendsFragment }
        // The friends page's menu opens the ignore list.
        main.findViewById<View>(R.id.popup_button).performClick()
        idle()
        tapRow(main, main.getString(R.string.ignoreTitle))
        until { main.getTopFragment() is IgnoredFriendsListFragment }
        until { shows(main, "Ольга") }
        // The row's button, found by its word
        tap(main.window.decorView, main.getString(R.string.chat_ignore_remove_button))
        until { "\"total_count\":0" in standIn.actAs("790055560004", "lipa4lipa", "GET", "friends?list_type=ignored") }
    }

    companion object {
        private var annaId = 0L
        private var olgaId = 0L
        private var veraId = 0L

        // Before the Application starts, which a test's own @Before comes after.
        @BeforeClass
        @JvmStatic
        fun users() {
            annaId = standIn.addActivatedUser("Анна", "790055560001", "lipa1lipa", 2)
            olgaId = standIn.addActivatedUser("Ольга", "790055560002", "lipa2lipa", 2)
            veraId = standIn.addActivatedUser("Вера", "790055560003", "lipa3lipa", 2)
            standIn.addActivatedUser("Мария", "790055560004", "lipa4lipa", 2)
        }
    }
}
