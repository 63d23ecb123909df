package ru.dalmenix.search2.activities

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import app.data.filters.MenuItemType
import app.dramevia.LikeListType
import app.fenbefen.FenbefenMainFragment
import app.guest.callbacks.GuestListFragment
import app.guest.callbacks.GuestsTabsFragment
import fenbefen.search.FenbefenSearchState
import fenbefen.search.RangeAction
import java.time.Duration
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.joda.time.DateTimeUtils
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.fenbefen.new_sympathy.swipes.SwipeDirection
import ru.dalmenix.search2.data.enums.GuestListType
import ru.dalmenix.search2.data.fenbefen.SympathyVoteType

/**
 * The guests and sympathy jobs of a signed-in user, from the start against the backend stand-in:
 * another user visits the user's profile, and the user finds the visitor in the drawer's guests
 * section; a list of guests longer than a page, pulled to refresh, shows them all again as it is
 * scrolled down; another user likes the user, who likes them back and finds them in the mutual sympathies;
 * a like that comes while the user's cards wait is dealt to them and no longer counted; the age range
 * saved from the search options is kept on the server and opens next time; the sympathy hints step
 * through to their end.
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

    @Test
    fun guestsPastTheFirstPageShowAgainAfterTheListIsPulledToRefresh() {
        val main = signIn(MANY_VISITED, PASSWORD)
        tap(main.window.decorView, main.getString(R.string.menu_item_guests))
        val tabs = main.getTopFragment() as GuestsTabsFragment
        fun incoming() = tabs.childFragmentManager.fragments.filterIsInstance<GuestListFragment>().firstOrNull { it.guestListType == GuestListType.In }
        until { incoming() != null }
        val guests = incoming()!!
        // 31 visitors come 15 to a page; the first of them, Ярослав, is the last of the list
        fun scrolledDown() = roots(guests.requireView()).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .firstOrNull { SemanticsActions.ScrollToIndex in it.config }?.let { list ->
                // To the last guest loaded, once the list has laid it out
                runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(guests.viewModel.guestsLiveData.value!!.size - 1) }
            }
        until { shows(main, "Ярослав") || false.also { scrolledDown() } }
        // The pull, as the list's pull-refresh passes it; then she scrolls down the list again
        guests.onListRefresh()
        until { !shows(main, "Ярослав") }
        until { shows(main, "Ярослав") || false.also { scrolledDown() } }
    }

    @Test
    fun likeOfAUserWhoLikedTheUserMakesThemMutual() {
        val main = signIn(LIKED, PASSWORD)
        tap(main.window.decorView, main.getString(R.string.menu_item_fenbefen))
        val sympathy = main.getTopFragment() as FenbefenMainFragment
        swipesOpened(main, sympathy)
        // Her card comes up among those who liked him
        until { shows(main, "Алина, 32") }
        // The like button: the card flies off to the right, which sends a like
        sympathy.likesViewModel.handleEvent(RangeAction.Swipe(SwipeDirection.Right, SympathyVoteType.Like))
        until { !shows(main, "Алина, 32") }
        tap(main.window.decorView, main.getString(R.string.fenbefen_mutuals))
        until { shows(main, "Алина") }
        // She finds him in her mutual sympathies too
        assertTrue("Пётр" in standIn.actAs("user790055700002", PASSWORD, "GET", "fenbefen/mutuals"))
    }

    @Test
    fun likeThatComesWhileTheCardsWaitIsDealtAndItsCounterCleared() {
        val main = signIn(WAITING, PASSWORD)
        tap(main.window.decorView, main.getString(R.string.menu_item_fenbefen))
        val sympathy = main.getTopFragment() as FenbefenMainFragment
        // No one has liked him yet: his cards wait for profiles
        until { sympathy.likesViewModel.state.value == FenbefenSearchState.Loading }
        standIn.actAs("user790055710002", PASSWORD, "POST", "fenbefen/votes", """{"user_id":$waitingId,"vote":"like"}""")
        // Six minutes on he leaves the app and comes back: the main host reloads the counters
        DateTimeUtils.setCurrentMillisOffset(Duration.ofMinutes(6).toMillis())
        try {
            InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
        // Her card is dealt, the drawer no longer counts her like, nor does the backend
        until { shows(main, "Вера, $addedUserAge") }
        until { "1" !in drawerRow(main, MenuItemType.FENBEFEN.titleRes) }
        val counters = standIn.actAs("user$WAITING", PASSWORD, "GET", "indicators?require[current][message_count]=1")
        assertTrue(counters, Regex("\"sympathy_count\"\\s*:\\s*0\\b").containsMatchIn(counters))
    }

    @Test
    fun superlikeBoughtFromTheBalanceReachesTheUserWhoLikedHim() {
        val main = signIn(SUPERLIKING, PASSWORD)
        tap(main.window.decorView, main.getString(R.string.menu_item_fenbefen))
        val sympathy = main.getTopFragment() as FenbefenMainFragment
        swipesOpened(main, sympathy)
        until { shows(main, "Кира, $addedUserAge") }
        // The superlike button under her card: he has none, so the superlike sheet opens
        val superlike = main.getString(R.string.fenbefen_superlike)
        until { sympathy.viewModel.state.value.superlikeLimits != null }
        tapLabelled(main.window.decorView, superlike)
        // The sheet's buy button: one superlike for the 10 coins he has
        val buy = main.getString(R.string.fenbefen_superlike_buy_short)
        until { windows().any { hasControl(it, buy) } }
        // The sheet's close button shows its word
        assertTrue(windows().any { hasControl(it, main.getString(R.string.base_close)) })
        tap(windows().first { hasControl(it, buy) }, buy)
        until { standIn.state().user(superlikingId).services["super_likes"] == 1L }
        assertEquals(0L, standIn.state().user(superlikingId).balance)
        // The sheet closes with the superlike at hand; the button now sends it: her card flies
        // off with a superlike, which spends the one bought
        val promo = main.getString(R.string.fenbefen_superlike_promo)
        until { windows().none { promo in composeTexts(it) } }
        tapLabelled(main.window.decorView, superlike)
        until { standIn.state().user(superlikingId).services["super_likes_used"] == 1L }
        until { !shows(main, "Кира, $addedUserAge") }
        // She finds him among her mutual sympathies, marked as having superliked her
        val hers = standIn.actAs("user790055720002", PASSWORD, "GET", "fenbefen/mutuals")
        assertTrue(hers, "Фёдор" in hers && Regex("\"super_vote_in\"\\s*:\\s*true").containsMatchIn(hers))
    }

    @Test
    fun quickSympathiesOpenedBeforeHisProfileLoadsSpeakToAMan() {
        val main = signIn(LIKED, PASSWORD)
        // The screen opens at once, before the main host's request brings his profile in
        hub.openFeedbackScreen(main)
        main.supportFragmentManager.executePendingTransactions()
        val view = main.getTopFragment()!!.requireView()
        until { main.getString(R.string.service_fast_fenbefen_age_male) in composeTexts(view) }
    }

    @Test
    fun ageRangeSavedFromTheSearchOptionsReachesTheServerAndOpensNextTime() {
        val main = signIn(RANGING, PASSWORD)
        tap(main.window.decorView, main.getString(R.string.menu_item_fenbefen))
        val options = main.getString(R.string.fenbefen_search_options_title)
        val save = main.getString(R.string.fenbefen_search_options_save)
        fun dialog() = windows().firstOrNull { hasControl(it, save) }
        // The options open at the range the server keeps: five years around his age
        tapRow(main, options)
        until { dialog() != null }
        assertTrue(composeTexts(dialog()!!).any { it.startsWith("${addedUserAge - 5} - ${addedUserAge + 5}") })
        // He moves the slider's two ends to 25 and 30, on the 18 to 70 track, and saves
        fun thumbs() = roots(dialog()!!).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .filter { SemanticsActions.SetProgress in it.config }
        thumbs().first().config[SemanticsActions.SetProgress].action!!.invoke(7 / 52f)
        idle()
        thumbs().last().config[SemanticsActions.SetProgress].action!!.invoke(12 / 52f)
        idle()
        tap(dialog()!!, save)
        until { standIn.actAs("user$RANGING", PASSWORD, "GET", "fenbefen/settings").replace(" ", "").let { "\"from_age\":25," in it && "\"to_age\":30" in it } }
        // Opened again, the options show the saved range
        until { dialog() == null }
        tapRow(main, options)
        until { dialog() != null }
        assertTrue(composeTexts(dialog()!!).any { it.startsWith("25 - 30") })
    }

    /** Whether the window of [view] shows a control labelled [text]. */
    private fun hasControl(view: View, text: String) = runCatching { control(view, text, SemanticsActions.OnClick) }.isSuccess

    /** Taps the Compose control under [view] that a screen reader reads as [label] (an icon button), once it shows. */
    private fun tapLabelled(view: View, label: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true &&
                SemanticsActions.OnClick in node.config
            ) node
            else node.children.firstNotNullOfOrNull { find(it) }
        fun button() = roots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        until { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun sympathyHintsStepThroughAndClose() {
        val main = signIn(HINTED, PASSWORD)
        ServiceLocator.getService(ru.dalmenix.search.services.TransitionManager::class.java).openFenbefenHints(main, 0)
        val hints = next(main)
        assertTrue(hints.findViewById<View>(R.id.tvText).isShown && shows(hints, hints.getString(R.string.fenbefen_hint_skip)))
        // Each tap shows the next hint; the tap after the fourth closes the screen
        repeat(4) { hints.findViewById<View>(R.id.vgContent).performClick() }
        assertTrue(hints.isFinishing)
    }

    /**
     * The sympathies open on the likes tab once the new like is counted; the cards are under the
     * swipes tab, tapped once the opening tab is chosen.
     */
    private fun swipesOpened(main: ApplicationActivity, sympathy: FenbefenMainFragment) {
        until { sympathy.viewModel.state.value.currentTab != null }
        tap(main.window.decorView, main.getString(R.string.fenbefen_swipes))
        until { sympathy.viewModel.state.value.currentTab == LikeListType.Swipes }
    }

    companion object {
        private const val PASSWORD = "kvartal7"
        private const val WAITING = "790055710001"
        private var waitingId = 0L
        private const val LIKED = "790055700001"
        private const val VISITED = "790055550012"
        private const val MANY_VISITED = "790055770001"
        private const val SUPERLIKING = "790055720001"
        private const val HINTED = "790055720003"
        private const val RANGING = "790055730001"
        private var superlikingId = 0L

        @BeforeClass
        @JvmStatic
        fun userIsVisited() {
            val visited = standIn.addActivatedUser("Нина", VISITED, PASSWORD, 2)
            standIn.addActivatedUser("Борис", "790055550022", PASSWORD, 1)
            standIn.actAs("user790055550022", PASSWORD, "GET", "users/$visited")
            val manyVisited = standIn.addActivatedUser("Ольга", MANY_VISITED, PASSWORD, 2)
            for (i in 1..31) {
                standIn.addActivatedUser(if (i == 1) "Ярослав" else "Гость", "7900557701%02d".format(i), PASSWORD, 1)
                standIn.actAs("user7900557701%02d".format(i), PASSWORD, "GET", "users/$manyVisited")
            }
            val liked = standIn.addActivatedUser("Пётр", LIKED, PASSWORD, 1)
            standIn.addActivatedUser("Алина", "790055700002", PASSWORD, 2)
            standIn.actAs("user790055700002", PASSWORD, "POST", "fenbefen/votes", """{"user_id":$liked,"vote":"like"}""")
            waitingId = standIn.addActivatedUser("Глеб", WAITING, PASSWORD, 1)
            standIn.addActivatedUser("Вера", "790055710002", PASSWORD, 2)
            superlikingId = standIn.addActivatedUser("Фёдор", SUPERLIKING, PASSWORD, 1)
            standIn.state().setPaid(superlikingId, false, 10)
            standIn.addActivatedUser("Кира", "790055720002", PASSWORD, 2)
            standIn.addActivatedUser("Лада", HINTED, PASSWORD, 2)
            standIn.addActivatedUser("Роман", RANGING, PASSWORD, 1)
            standIn.actAs("user790055720002", PASSWORD, "POST", "fenbefen/votes", """{"user_id":$superlikingId,"vote":"like"}""")
        }
    }
}
