/*
 * Drives the profile screen from sign-in under Robolectric. Each test signs in, opens a profile
 * through hub, and acts on it by tapping texts or invoking Compose semantics actions. It then
 * checks the result either on screen or by querying the backend through standIn.actAs as another
 * user. The users are created once in the companion's @BeforeClass and share one backend state, so
 * the filter, blocking and status-comment tests each use a user that no other test opens.
 * annaOpensProfile, menuItem and blocks are the shared steps, and blocks builds on menuItem.
 */
package ru.dalmenix.search2.activities

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.chat.ChatFragment
import app.dialog.LimitDialog
import app.dialog.ReportDialogFragment
import app.gifts3.UserGiftsFragment
import app.ui.fenbefen.FenbefenVoteFragment
import fenbefen.search.FenbefenSearchState
import fenbefen.search.RangeAction
import app.menubar.MenuBarFragment
import gifts.GiftsAdapter
import app.userprofile.ProfileActionsFragment
import mint.dating.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeDirection
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType
import ru.dalmenix.search2.dialogs.InfoDialogFragment

/** A signed-in user opens a profile from the start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {

    @Test
    fun anotherUsersProfileShowsTheirNameAndAge() {
        // The whole check lives in annaOpensProfile, which returns only after the profile fragment
        // is on top and its name-and-age line shows.
        annaOpensProfile(otherId, "Ольга")
    }

    @Test
    fun drawerHeaderOpensOwnProfileWithOwnName() {
        val main = signIn("790055510001", "sosna4")
        // single() fails the test unless exactly one MenuBarFragment is attached to the activity.
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        // The header row, whose click label is the owner's name, opens the own profile.
        fun header(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.OnClick)?.label == "Анна") node
            else node.children.firstNotNullOfOrNull { header(it) }
        // The menu's first child is cast to RootForTest, so its content must be a Compose root.
        // The search runs over the unmerged tree so that the header's own click action is found.
        // The lambda re-reads the current tree on each call.
        val drawer = { header(((menu.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
        // The header exists only after composition has run, so it is waited for before use.
        until { drawer() != null }
        // Invokes the click action directly instead of dispatching a touch; either !! fails the
        // test if the action or its lambda is missing.
        drawer()!!.config[SemanticsActions.OnClick].action!!.invoke()
        until { main.getTopFragment() is ProfileActionsFragment }
        // The opened profile must carry the signed-in user's own id, not just any profile.
        assertEquals(ownId, (main.getTopFragment() as ProfileActionsFragment).userId)
        // The same "<name>, <addedUserAge>" line that annaOpensProfile waits for.
        until { shows(main, "Анна, $addedUserAge") }
    }

    @Test
    fun writingFromAnotherUsersProfileOpensTheChatWithThem() {
        val main = annaOpensProfile(otherId, "Ольга")
        // The limits are checked first; with none the chat with the profile's user opens.
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.user_profile_info_block_write_message))
        // The chat is a separate activity: Robolectric records the start intent instead of
        // launching it, so the test waits for the intent and builds the activity itself.
        until { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the recorded intent, unlike peekNextStartedActivity above.
        val chat = Robolectric.buildActivity(InputMessageApplicationActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        try {
            // The chat fragment's arguments must hold the profile user's id under PROFILE_ID_ARG.
            assertEquals(otherId, chat.get().supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single().requireArguments().getLong("PROFILE_ID_ARG"))
            until { "Ольга" in texts(chat.get()) }
        } finally {
            // The built activity is torn down even when an assertion fails, and idle() runs after
            // that teardown.
            chat.pause().stop().destroy()
            idle()
        }
    }

    @Test
    fun writingToAProfileThatAsksForAPhotoShowsTheLimitDialogInsteadOfTheChat() {
        // Vera's VIP filter lets in only writers with a photo; Anna has none.
        standIn.actAs("790055510003", "sosna6", "PUT", "services/vips", JSONObject().put("messages_filter", "on")
            .put("vip_messages_filter", JSONObject().put("from_age", 0).put("to_age", 0).put("photos", "yes").put("country_id", 0).put("sex", "0")).toString())
        // The filter is stored on the backend before the profile opens, so the write tap meets it.
        val main = annaOpensProfile(filteringId, "Вера")
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.user_profile_info_block_write_message))
        // The dialog is found by the tag BlankPhotoLimit in the profile's parent manager. The as?
        // cast yields null until it is attached, so the waits below can call it repeatedly.
        val limit = { main.getTopFragment()!!.parentFragmentManager.findFragmentByTag("BlankPhotoLimit") as? LimitDialog }
        until { limit()?.dialog != null }
        // The dialog's text is Compose content in its own window, so it is read from that window's
        // decor view and matched as a substring.
        until { composeTexts(limit()!!.requireDialog().window!!.decorView).any { "с фотографией" in it } }
        // No activity start was recorded, so the chat did not open.
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun writingToAProfileWhoseVipFilterLetsInOnlyMenShowsTheFilterInADialog() {
        // Lida's VIP filter lets in only men of 25 to 45; Anna is a woman.
        standIn.actAs("790055510004", "sosna7", "PUT", "services/vips", JSONObject().put("messages_filter", "on")
            .put("vip_messages_filter", JSONObject().put("from_age", 25).put("to_age", 45).put("photos", "no").put("country_id", 0).put("sex", "1")).toString())
        // Unlike the photo case, this filter leads to an InfoDialogFragment rather than a
        // LimitDialog.
        val main = annaOpensProfile(menOnlyId, "Лида")
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.user_profile_info_block_write_message))
        // The dialog is found by type; singleOrNull yields null while none, or more than one, is
        // attached.
        val limit = { main.getTopFragment()!!.parentFragmentManager.fragments.filterIsInstance<InfoDialogFragment>().singleOrNull() }
        until { limit()?.dialog != null }
        // The expected sentence repeats the profile name and the 25 to 45 range put into the
        // filter above.
        until { composeTexts(limit()!!.requireDialog().window!!.decorView).any { "Лида принимает сообщения только от мужчин в возрасте от 25 до 45 лет" in it } }
        assertNull(shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun giftsOfAnotherUserOpenFromTheirProfile() {
        // The sender's paid state is set, and she then sends item 2 through the API, so the gift
        // exists before the profile opens. The final wait expects that item's title, Bouquet.
        standIn.state().setPaid(ownId, false, 30)
        standIn.actAs("790055510001", "sosna4", "POST", "user_gifts", JSONObject().put("user_id", otherId).put("item_id", 2).toString())
        val main = annaOpensProfile(otherId, "Ольга")
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.menu_item_gifts))
        until { main.getTopFragment() is UserGiftsFragment }
        val gifts = main.getTopFragment() as UserGiftsFragment
        // Reads the fragment's view model rather than the screen; only GiftItem entries are
        // searched.
        until { gifts.viewModel.gifts.filterIsInstance<GiftsAdapter.GiftItem>().any { it.gift.title == "Bouquet" } }
    }

    @Test
    fun likeFromAnotherUsersProfileReachesThem() {
        val main = annaOpensProfile(otherId, "Ольга")
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.fenbefen_search_like))
        until { main.getTopFragment() is FenbefenVoteFragment }
        val vote = main.getTopFragment() as FenbefenVoteFragment
        // Her card is dealt; the like button sends the card off to the right, and the vote screen closes.
        until { (vote.likesViewModel.state.value as? FenbefenSearchState.Done)?.currentProfile == otherId }
        // The swipe is sent as an event to the view model, not as a touch gesture.
        vote.likesViewModel.handleEvent(RangeAction.Swipe(SwipeDirection.Right, SympathyVoteType.Like))
        until { main.getTopFragment() is ProfileActionsFragment }
        // Fetched as the liked user: her fenbefen/you_liked response must contain the liker's
        // name.
        assertTrue("Анна" in standIn.actAs("790055510002", "sosna5", "GET", "fenbefen/you_liked"))
    }

    @Test
    fun blockingAnotherUserFromTheirProfilePutsThemOnTheIgnoreList() {
        blocks(annaOpensProfile(blockedId, "Нина"), "Нина")
    }

    @Test
    fun aBlockedUserIsTakenOffTheIgnoreListFromTheirProfile() {
        val main = annaOpensProfile(unblockedId, "Галя")
        // Kept so that the second opening of the profile can be told apart from this fragment.
        val blocking = main.getTopFragment()
        blocks(main, "Галя")
        // Opened again, the profile is a blocked one whose menu takes her off the ignore list.
        hub.openProfileInfo(main, unblockedId, true)
        // The identity check lets the wait pass only on a new ProfileActionsFragment, not on the
        // one already on top.
        until { main.getTopFragment().let { it is ProfileActionsFragment && it !== blocking } }
        menuItem(main, main.getString(R.string.fragment_chat_remove_from_ignore_title))
        // The ignore list is queried as the owner until the name has left it.
        until { "Галя" !in standIn.actAs("790055510001", "sosna4", "GET", "friends?list_type=ignored") }
    }

    @Test
    fun statusIsSetFromTheOwnProfile() {
        val main = annaOpensProfile(ownId, "Анна")
        // Her empty status opens the status screen, where she writes and saves it.
        tap(main.window.decorView, main.getString(R.string.status_edit_hint))
        val status = started(main, InputMessageApplicationActivity::class.java)
        // runCatching turns a lookup that throws, while the field is not yet composed, into false,
        // so the wait retries.
        until { runCatching { control(status, R.string.status_edit_hint, SemanticsActions.SetText) }.isSuccess }
        type(status, R.string.status_edit_hint, "Ищу попутчиков")
        tap(status.window.decorView, status.getString(R.string.input_dialog_save))
        // The profile fetched as its owner must now contain the saved text.
        until { "Ищу попутчиков" in standIn.actAs("790055510001", "sosna4", "GET", "users/$ownId") }
    }

    @Test
    fun statusOfAnotherUserIsCommentedFromTheirProfile() {
        // The status is posted as the profile's user before the profile opens, so it shows as
        // tappable text.
        standIn.actAs("790055510007", "sosna10", "POST", "user_statuses", JSONObject().put("status_text", "Погода шепчет").toString())
        val main = annaOpensProfile(statusId, "Мила")
        tap(main.window.decorView, "Погода шепчет")
        val status = started(main, InputMessageApplicationActivity::class.java)
        until { runCatching { control(status, R.string.input_comment_edit_hint, SemanticsActions.SetText) }.isSuccess }
        type(status, R.string.input_comment_edit_hint, "Согласна!")
        // The send button, found by its word.
        tap(status.window.decorView, status.getString(R.string.chat_send))
        // The comment is looked up under type status_user for this user's status.
        until { "Согласна!" in standIn.actAs("790055510001", "sosna4", "GET", "comments?type=status_user&status_user_id=$statusId") }
    }

    /** Taps [item] of the overflow menu of the profile on top, which opens from its button, found by its word. */
    private fun menuItem(main: ApplicationActivity, item: String) {
        // Opens the overflow menu of the fragment on top.
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.menu_item_even_more))
        // Every window from windows() is tried, and the first one holding a clickable control with
        // the item's text is the menu.
        val menu = { windows().firstOrNull { runCatching { control(it, item, SemanticsActions.OnClick) }.isSuccess } }
        until { menu() != null }
        // The tap is made inside that window, not the activity's.
        tap(menu()!!, item)
    }

    /** From the profile on top, its report/block item blocks the user alone; the stand-in lists [name] as ignored. */
    private fun blocks(main: ApplicationActivity, name: String) {
        // The profile is captured before the menu opens; the report dialog is then looked up in
        // this profile's parent manager.
        val profile = main.getTopFragment()!!
        menuItem(main, main.getString(R.string.ignore_complaint_dialog_title))
        // Only a dialog whose view has been created is taken, so requireView below cannot fail.
        val report = { profile.parentFragmentManager.fragments.filterIsInstance<ReportDialogFragment>().firstOrNull { it.view != null } }
        until { report() != null }
        // Depth-first search for a view whose text equals the given text exactly. A CheckBox is a
        // TextView, so the checkbox is found by its own label.
        fun labelled(view: View, text: String): View? = if ((view as? TextView)?.text?.toString() == text) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { labelled(group.getChildAt(it), text) } }
        (labelled(report()!!.requireView(), main.getString(R.string.ignore_complaint_dialog_ignore_checkbox)) as CheckBox).isChecked = true
        // The !! fails the test if the accept button is absent.
        labelled(report()!!.requireView(), main.getString(R.string.ignore_complaint_dialog_accept))!!.performClick()
        // The block is confirmed on the backend, not on screen, by reading the owner's ignored
        // list.
        until { name in standIn.actAs("790055510001", "sosna4", "GET", "friends?list_type=ignored") }
    }

    /** Анна signs in and opens the profile of [id] through the hub; it is up once [name] and the age show. */
    private fun annaOpensProfile(id: Long, name: String): ApplicationActivity {
        val main = signIn("790055510001", "sosna4")
        // Every caller signs in as the same user, so that user opens each profile.
        hub.openProfileInfo(main, id, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        // Returns only once the name-and-age line shows, so callers can tap the profile's controls
        // at once.
        until { shows(main, "$name, $addedUserAge") }
        return main
    }

    companion object {
        private var ownId = 0L
        private var otherId = 0L
        private var filteringId = 0L
        private var menOnlyId = 0L
        private var blockedId = 0L
        private var unblockedId = 0L
        private var statusId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            ownId = standIn.addActivatedUser("Анна", "790055510001", "sosna4", 2)
            otherId = standIn.addActivatedUser("Ольга", "790055510002", "sosna5", 2)
            filteringId = standIn.addActivatedUser("Вера", "790055510003", "sosna6", 2)
            // Both filtering users are marked paid here, before their filters are set inside the
            // tests.
            standIn.state().setPaid(filteringId, true, 0)
            menOnlyId = standIn.addActivatedUser("Лида", "790055510004", "sosna7", 2)
            standIn.state().setPaid(menOnlyId, true, 0)
            blockedId = standIn.addActivatedUser("Нина", "790055510005", "sosna8", 2)
            unblockedId = standIn.addActivatedUser("Галя", "790055510006", "sosna9", 2)
            statusId = standIn.addActivatedUser("Мила", "790055510007", "sosna10", 2)
        }
    }
}
