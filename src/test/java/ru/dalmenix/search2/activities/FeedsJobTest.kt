/*
 * Drives the app's feed screens under Robolectric as a signed-in user against the standIn backend.
 * Every test signs in with a user that users() registers before the class runs, then reaches a
 * screen through the drawer, the feed title's menu or TransitionManager. It acts on the views and
 * checks both the standIn's answer, read through actAs, and what the views show. press, openFeed
 * and openOwnPosts wrap the shared steps. Answers and list pages arrive after a tap, so each check
 * waits through until, whose condition is built to be evaluated again on every check.
 */
package ru.dalmenix.search2.activities

import account.TransitionManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dradeza.DradeZaFragment
import app.feed2.FeedsFragment
import app.feed3.MyFeedsFragment
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.feeds.base.BaseFeedsFragment
import ru.dalmenix.search2.activities.feeds.best.feeds.BestFeedsFragment
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * The feed jobs of a signed-in user, each from the start against the backend stand-in: a post the
 * user writes shows in the feed, and a comment the user writes under a post reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru-rRU-w360dp-h800dp")
class FeedsJobTest {

    /** Taps [view] as a finger does: only an enabled control answers. */
    private fun press(view: View) {
        // View.performClick fires the listener even on a disabled view, so this assertion makes a
        // disabled control fail the test instead of answering as a finger never could.
        assertTrue(view.isEnabled)
        view.performClick()
        idle()
    }

    /** The drawer's feed row, tapped: the feed comes up. */
    private fun openFeed(main: ApplicationActivity): FeedsFragment {
        // The row is looked up by its label anywhere under the decor view, so the drawer need not
        // be opened first.
        tap(main.window.decorView, main.getString(R.string.menu_item_feeds))
        return main.getTopFragment() as FeedsFragment
    }

    /** The feed, then the title's menu: the user's own posts come up (the first visit's interests settings left). */
    private fun openOwnPosts(main: ApplicationActivity): MyFeedsFragment {
        openFeed(main)
        // The first feed visit starts the interests settings; finishing them returns to the feed
        // so the title bar can be pressed.
        started(main, FeedsSettingsActivity::class.java).finish()
        press(main.findViewById(R.id.vgTitle))
        // The title's menu opens as a popup window, so its row is found through the application
        // shadow's latest popup rather than the activity's views.
        press(shadowOf(main.application).latestPopupWindow.contentView.findViewById(R.id.tvMyFeeds))
        return main.getTopFragment() as MyFeedsFragment
    }

    @Test
    fun postWrittenByTheUserShowsInTheFeed() {
        // Phone and password must match a user registered in users(), or the sign-in has no
        // account to reach.
        val main = signIn("790055700101", "lenta2024")
        // Her own posts' button writes a new one
        press(openOwnPosts(main).requireView().findViewById(R.id.fabCreatePost))
        val create = started(main, CreatePostActivity::class.java)
        val list = create.findViewById<RecyclerView>(R.id.createPostList)
        until { list.findViewById<EditText>(R.id.editText) != null }
        list.findViewById<EditText>(R.id.editText).setText("Первый пост в ленте")
        idle()
        press(create.findViewById(R.id.createPostSubmit))
        val select = started(create, SelectPostTypeActivity::class.java)
        press(select.findViewById<View>(R.id.selectPostTypePublic).findViewById(R.id.radioButton))
        // A public post waits for its theme
        assertFalse(select.findViewById<View>(R.id.selectPostTypeSubmit).isEnabled)
        // Typing a theme is what enables the submit button that the previous assertion found
        // disabled.
        select.findViewById<TextInputWidget>(R.id.selectPostTypeInterests).editText.setText("Travel")
        idle()
        press(select.findViewById(R.id.selectPostTypeSubmit))
        // Finishing the type screen is the sign that the post was sent; opening the feed before
        // that could miss it.
        until { select.isFinishing }
        val feeds = openFeed(main).requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        until { shows(main, "Первый пост в ленте") }
        // A public post carries no private post's label
        assertTrue((0 until feeds.childCount).none { feeds.getChildAt(it).findViewById<View>(R.id.tvModerated)?.isShown == true })
    }

    @Test
    fun postBegunIsADraftThatHerFeedDoesNotShow() {
        val main = signIn(DRAFTER, "chernovik")
        press(openOwnPosts(main).requireView().findViewById(R.id.fabCreatePost))
        // The writing screen comes up once the stand-in has made the post
        val list = started(main, CreatePostActivity::class.java).findViewById<RecyclerView>(R.id.createPostList)
        until { list.findViewById<EditText>(R.id.editText) != null }
        // %5B and %5D are URL-encoded brackets, so this asks for search[type]=self; an empty JSON
        // array means the begun post is kept out of her own list.
        assertEquals("[]", standIn.actAs(DRAFTER, "chernovik", "GET", "feeds/feeds?search%5Btype%5D=self").trim())
    }

    @Test
    fun commentOnAPostReachesTheStandIn() {
        // publishPost returns the new post's id, which the comment screen and the later queries
        // address.
        val postId = standIn.publishPost(authorId, "Кто идёт в поход?")
        val main = signIn("790055700102", "kommentarii")
        // The post's comment screen is opened directly through the app's TransitionManager instead
        // of through the feed.
        ServiceLocator.getService(TransitionManager::class.java).openPostComments(main, postId)
        val post = next(main)
        until { shows(post, "Кто идёт в поход?") }
        // The composer's buttons show their words; the smiles button goes, with its word, once text is typed,
        // and the send button is touched by its word
        assertTrue(listOf(R.string.chat_attach_photo, R.string.input_message_smiles, R.string.chat_send).all { shownWord(post, post.getString(it)) != null })
        post.findViewById<EditText>(R.id.messageEditText).setText("Я иду!")
        idle()
        // Once the field holds text, no shown view carries the smiles word any more.
        assertNull(shownWord(post, post.getString(R.string.input_message_smiles)))
        touchWord(post, post.getString(R.string.chat_send))
        // The comment is read back as another user, so the check covers what the backend stored,
        // not only the local list.
        until { "Я иду!" in standIn.actAs("user790055700103", "pohod2024", "GET", "comments?type=feed_posts_all&id=$postId") }
    }

    @Test
    fun ownCommentDeletedLeavesThePostAndItsCount() {
        val postId = standIn.publishPost(authorId, "Кто едет на дачу?")
        for (text in listOf("Я еду", "Беру пирог")) {
            // Both comments are written by the deleter herself, so the delete item in their menu
            // is offered to her.
            standIn.actAs(DELETER, "udalenie", "POST", "comments", """{"type":"feed_posts_all","id":$postId,"text":"$text"}""")
        }
        val main = signIn(DELETER, "udalenie")
        ServiceLocator.getService(TransitionManager::class.java).openPostComments(main, postId)
        val post = next(main)
        until { shows(post, "Я еду") }
        val list = post.findViewById<RecyclerView>(R.id.rvPost)
        // Only attached rows are searched, so a row that was removed or scrolled off gives null.
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { viewTexts(it).any { shown -> text in shown } }
        fun count() = post.findViewById<TextView>(R.id.tvCommentCount).text.toString()
        // The header counts both comments before anything is deleted.
        assertEquals("2", count())
        // Her long press on a comment opens its menu, whose "Удалить комментарий" deletes it
        row("Я еду")!!.performLongClick()
        idle()
        val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first throws if the menu has no delete item, which fails the test with a clear cause.
        val at = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == post.getString(R.string.status_comment_remove_menu_item) }
        // The clicked child is taken at the same index as the adapter item, which holds while the
        // whole short menu is on screen.
        menu.performItemClick(menu.getChildAt(at), at, at.toLong())
        // The backend is checked first, then the list, then the remaining comment, so a row that
        // only vanished locally does not pass.
        until { "Я еду" !in standIn.actAs(DELETER, "udalenie", "GET", "comments?type=feed_posts_all&id=$postId") }
        until { row("Я еду") == null }
        until { row("Беру пирог") != null }
        // The count drops from 2 to 1 only after the deleted row is gone.
        assertEquals("1", count())
    }

    @Test
    fun commentsOfAPostPageOnAtTheListsEnd() {
        val postId = standIn.publishPost(authorId, "Что почитать летом?")
        // One more comment than the screen's page of 25
        for (n in 1..26) {
            // 26 comments against a page of 25 means "Книга 26" can only appear once the second
            // page has loaded.
            standIn.actAs("790055700103", "pohod2024", "POST", "comments", """{"type":"feed_posts_all","id":$postId,"text":"Книга $n"}""")
        }
        val main = signIn(READER, "chitatel")
        ServiceLocator.getService(TransitionManager::class.java).openPostComments(main, postId)
        val post = next(main)
        until { shows(post, "Книга 1") }
        val list = post.findViewById<RecyclerView>(R.id.rvPost)
        // Each check that does not find the last comment scrolls to the adapter's last item and
        // returns false, so the next check sees the list after the scroll has asked for the next
        // page.
        until { shows(post, "Книга 26") || false.also { list.smoothScrollToPosition(list.adapter!!.itemCount - 1) } }
    }

    @Test
    fun likeInTheFeedReachesTheStandInAndItsCountShows() {
        val postId = standIn.publishPost(authorId, "Лучший закат лета")
        val main = signIn("790055700104", "laiki2024")
        val feed = openFeed(main)
        // As in openOwnPosts, the first visit's settings are closed to uncover the feed list.
        started(main, FeedsSettingsActivity::class.java).finish()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        // item() searches the attached rows again on every call, because binding and paging
        // replace row views after the like.
        fun item() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { "Лучший закат лета" in viewTexts(it) }
        until { item() != null }
        press(item()!!.findViewById(R.id.tvLike))
        // Spaces are stripped so the match holds whether or not the JSON puts a space after the
        // colon.
        until { "\"total_like_count\":1" in standIn.actAs("user790055700103", "pohod2024", "GET", "feeds/feeds/$postId").replace(" ", "") }
        // The row's rating must show the backend's count of one like.
        until { item()?.findViewById<android.widget.TextView>(R.id.tvRating)?.text?.toString() == "1" }
    }

    @Test
    fun likeOnThePostScreenReachesTheStandInAndItsCountShows() {
        val postId = standIn.publishPost(authorId, "Первый снег")
        val main = signIn("790055700104", "laiki2024")
        ServiceLocator.getService(TransitionManager::class.java).openPostComments(main, postId)
        val post = next(main)
        until { shows(post, "Первый снег") }
        press(post.findViewById(R.id.tvLike))
        until { "\"total_like_count\":1" in standIn.actAs("user790055700103", "pohod2024", "GET", "feeds/feeds/$postId").replace(" ", "") }
        until { post.findViewById<TextView>(R.id.tvRating).text.toString() == "1" }
    }

    @Test
    fun dislikeOnThePostScreenReachesTheStandInAndItsRatingShows() {
        val postId = standIn.publishPost(authorId, "Дождь весь день")
        val main = signIn("790055700104", "laiki2024")
        ServiceLocator.getService(TransitionManager::class.java).openPostComments(main, postId)
        val post = next(main)
        until { shows(post, "Дождь весь день") }
        press(post.findViewById(R.id.tvNoLike))
        until { "\"total_nolike_count\":1" in standIn.actAs("user790055700103", "pohod2024", "GET", "feeds/feeds/$postId").replace(" ", "") }
        // A dislike on a post with no votes shows a rating of -1, one below zero.
        until { post.findViewById<TextView>(R.id.tvRating).text.toString() == "-1" }
    }

    @Test
    fun postAddedToFavouritesShowsInTheFavouritesList() {
        val postId = standIn.publishPost(authorId, "Рецепт пирога")
        val main = signIn("790055700105", "izbrannoe")
        val transitions = ServiceLocator.getService(TransitionManager::class.java)
        transitions.openPostComments(main, postId)
        val post = next(main)
        until { shows(post, "Рецепт пирога") }
        // The toolbar's heart, found by its word, adds the post to the favourites
        tapRow(post, post.getString(R.string.fenbefen_search_like))
        until { "Рецепт пирога" in standIn.actAs("user790055700105", "izbrannoe", "GET", "feeds/feeds?search%5Btype%5D=favorites_posts") }
        // The heart turns solid once the app has the stand-in's answer
        fun heart(view: View): View? = if (view is android.widget.ImageView && view.isShown
            && view.drawable != null && shadowOf(view.drawable).createdFromResId == R.drawable.icn_sm_favorite_white_solid) view
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { heart(g.getChildAt(it)) } }
        until { heart(post.window.decorView) != null }
        // The post screen is finished so that the favourites list opens in the main activity
        // underneath.
        post.finish()
        idle()
        // The link /feed/favorites_posts opens the list of favourite posts
        transitions.openFavoritePosts(main)
        idle()
        // The top fragment is checked for its type and for the post's text together, since the
        // list loads after the fragment appears.
        until { main.getTopFragment() is BaseFeedsFragment && "Рецепт пирога" in viewTexts(main.getTopFragment()!!.requireView()) }
    }

    @Test
    fun bestAuthorsOfTheWeekShowTheAuthor() {
        standIn.publishPost(authorId, "Неделя в горах")
        val main = signIn("790055700106", "avtory24")
        openFeed(main)
        started(main, FeedsSettingsActivity::class.java).finish()
        tapRow(main, main.getString(R.string.feeds_chips_best_authors))
        until { (main.getTopFragment() as? DradeZaFragment)?.view?.let { "Олег" in viewTexts(it) } == true }
    }

    @Test
    fun bestAuthorsSwitchedToTheMonthByTheToolbarShowTheMonthOnce() {
        standIn.publishPost(authorId, "Месяц у моря")
        val main = signIn("790055700132", "mesyac24")
        openFeed(main)
        started(main, FeedsSettingsActivity::class.java).finish()
        tapRow(main, main.getString(R.string.feeds_chips_best_authors))
        until { (main.getTopFragment() as? DradeZaFragment)?.view?.let { "Олег" in viewTexts(it) } == true }
        // The toolbar's button, found by its word, switches the rating to the month
        var button = shownWord(main, main.getString(R.string.best_authors_month), main.findViewById(R.id.main_toolbar))!!
        // The found word is a text inside its button, so the walk climbs parents until it reaches
        // the clickable view that press can tap.
        while (!button.isClickable) button = button.parent as View
        press(button)
        val rows = { viewTexts((main.getTopFragment() as DradeZaFragment).requireView()) }
        until { main.getString(R.string.best_authors_your_rating_month) in rows() && "Олег" in rows() }
        // The author's name appears exactly once after switching to the month, so the month's list
        // is not shown twice.
        assertEquals(1, rows().count { it == "Олег" })
    }

    @Test
    fun bestPostsOfTheDayComeMostLikedFirst() {
        val plain = standIn.publishPost(authorId, "Утренняя пробежка")
        val liked = standIn.publishPost(authorId, "Туман над озером")
        standIn.actAs("790055700104", "laiki2024", "POST", "feeds/votes", """{"id":$liked,"status":"likes"}""")
        val main = signIn("790055700107", "luchshie")
        openFeed(main)
        started(main, FeedsSettingsActivity::class.java).finish()
        tapRow(main, main.getString(R.string.feeds_chips_best_posts))
        val list = (main.getTopFragment() as BestFeedsFragment).requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        until { (0 until list.childCount).any { "Туман над озером" in viewTexts(list.getChildAt(it)) } }
        @Suppress("UNCHECKED_CAST")
        val posts = (list.adapter as PagedListAdapter<FeedListData, *>).currentList!!.map { it.post.id }
        // The liked post must be present and ahead of the plain one: liked at 0 and plain at 1
        // gives 0 in 0 until 1, which passes; a missing plain post gives an empty range and fails.
        assertTrue(posts.indexOf(liked) in 0 until posts.indexOf(plain))
    }

    @Test
    fun chosenInterestsReachTheStandInAndTheSettingsClose() {
        val main = signIn("790055700108", "temy2024")
        openFeed(main)
        // The first visit's settings show every theme ticked; she unticks two and saves
        val settings = started(main, FeedsSettingsActivity::class.java)
        until { shows(settings, "Books") }
        // Each tap unticks a theme from the all-ticked first state.
        tap(settings.window.decorView, "Books")
        tap(settings.window.decorView, "Films")
        // The save control's tap target is its inner buttonLayout, not the outer bwSave view.
        press(settings.findViewById<View>(R.id.bwSave).findViewById(R.id.buttonLayout))
        until { settings.isFinishing }
        val chosen = standIn.actAs("790055700108", "temy2024", "GET", "feeds/settings")
        // Every run of digits in the response is read as a theme id, so a response listing [1,2]
        // gives {1, 2}; any other digits in the body would join the set too.
        assertEquals(setOf(1, 2, 4, 5, 7, 8), Regex("\\d+").findAll(chosen).map { it.value.toInt() }.toSet())
    }

    @Test
    fun interestsShowAgainWhenTheAppComesBackAfterTheSystemFreedIt() {
        val main = signIn("790055700112", "vozvrat24")
        openFeed(main)
        // Robolectric records a started activity without launching it, so the test waits for the
        // intent and builds the settings itself.
        until { shadowOf(main).peekNextStartedActivity() != null }
        val first = Robolectric.buildActivity(FeedsSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        until { shows(first.get(), "Books") }
        // The system frees the app behind the settings; she comes back to them, unticks one and saves
        val saved = Bundle().also { first.saveInstanceState(it) }
        val settings = Robolectric.buildActivity(FeedsSettingsActivity::class.java, first.intent).setup(saved).get()
        until { shows(settings, "Books") }
        tap(settings.window.decorView, "Books")
        press(settings.findViewById<View>(R.id.bwSave).findViewById(R.id.buttonLayout))
        until { settings.isFinishing }
        val chosen = standIn.actAs("790055700112", "vozvrat24", "GET", "feeds/settings")
        // Only one theme is unticked after the restore, so seven ids remain.
        assertEquals(setOf(1, 2, 3, 4, 5, 7, 8), Regex("\\d+").findAll(chosen).map { it.value.toInt() }.toSet())
    }

    @Test
    fun saveButtonKeepsItsWordWhenTheAppComesBackAfterTheSystemFreedIt() {
        val main = signIn("790055700113", "slovo2024")
        openFeed(main)
        until { shadowOf(main).peekNextStartedActivity() != null }
        val first = Robolectric.buildActivity(FeedsSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // The system frees the app behind the settings; she comes back to them
        val saved = Bundle().also { first.saveInstanceState(it) }
        val settings = Robolectric.buildActivity(FeedsSettingsActivity::class.java, first.intent).setup(saved).get()
        val word = settings.findViewById<View>(R.id.bwSave).findViewById<TextView>(R.id.buttonTextView)
        // textSize is in pixels, as getDimension returns, so the two compare directly.
        assertEquals(settings.resources.getDimension(R.dimen.taborTextSizeLg), word.textSize)
    }

    @Test
    fun ownPostEditedThenDeleted() {
        // Her public post under a theme
        val created = standIn.actAs(EDITOR, "pravka24", "POST", "feeds/feeds", "{}")
        // The new post's id is cut from the creation response; !! fails the test if the response
        // has none.
        val postId = Regex("\"post_id\"\\s*:\\s*(\\d+)").find(created)!!.groupValues[1]
        standIn.actAs(EDITOR, "pravka24", "PUT", "feeds/feeds/$postId",
            """{"full_content":"[{\"type\":\"text\",\"value\":\"Черновик мысли\"}]","interest_id":1,"post_type":0,"draft":0}""")
        val main = signIn(EDITOR, "pravka24")
        val list = openOwnPosts(main).requireView().findViewById<RecyclerView>(R.id.rvMyFeeds)
        // Her only post's edit button opens the editor
        fun edit(): EditPostActivity {
            // The edit button is searched again on every call, since the list rebinds after the
            // post is saved.
            val button = { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(R.id.ivEdit) } }
            until { button() != null }
            press(button()!!)
            return started(main, EditPostActivity::class.java)
        }
        val editor = edit()
        val field = { editor.findViewById<RecyclerView>(R.id.recyclerView).findViewById<EditText>(R.id.editText) }
        // The editor fills the field from the post after it opens, so the test waits for the saved
        // text before replacing it.
        until { field()?.text?.toString() == "Черновик мысли" }
        field().setText("Готовая мысль")
        idle()
        press(editor.findViewById(R.id.primaryButton))
        until { "Готовая мысль" in standIn.actAs(EDITOR, "pravka24", "GET", "feeds/feeds/$postId") }
        // Opened again, she deletes it from the editor's menu
        val again = edit()
        // The second action button opens the editor's menu, and the confirmation dialog then asks
        // before deleting.
        press(again.findViewById(R.id.secondActionButton))
        tapRow(again, again.getString(R.string.edit_post_delete_post))
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesButton).performClick()
        // Once the post is deleted, actAs throws for its address, which runCatching turns into a
        // failure.
        until { runCatching { standIn.actAs(EDITOR, "pravka24", "GET", "feeds/feeds/$postId") }.isFailure }
    }

    @Test
    fun ownPostEditedWithABackslashKeepsIt() {
        val created = standIn.actAs(SHRUGGER, "smaylik24", "POST", "feeds/feeds", "{}")
        val postId = Regex("\"post_id\"\\s*:\\s*(\\d+)").find(created)!!.groupValues[1]
        standIn.actAs(SHRUGGER, "smaylik24", "PUT", "feeds/feeds/$postId",
            """{"full_content":"[{\"type\":\"text\",\"value\":\"Ну и ладно\"}]","interest_id":1,"post_type":0,"draft":0}""")
        val main = signIn(SHRUGGER, "smaylik24")
        val list = openOwnPosts(main).requireView().findViewById<RecyclerView>(R.id.rvMyFeeds)
        val button = { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(R.id.ivEdit) } }
        until { button() != null }
        press(button()!!)
        val editor = started(main, EditPostActivity::class.java)
        val field = { editor.findViewById<RecyclerView>(R.id.recyclerView).findViewById<EditText>(R.id.editText) }
        until { field()?.text?.toString() == "Ну и ладно" }
        // At runtime the new text holds one backslash.
        field().setText("Ну и ладно ¯\\_(ツ)_/¯")
        idle()
        press(editor.findViewById(R.id.primaryButton))
        // The Kotlin literal here is two backslashes, which is how JSON escapes the single
        // backslash, so this confirms the backslash was stored rather than dropped.
        until { "Ну и ладно ¯\\\\_(ツ)_/¯" in standIn.actAs(SHRUGGER, "smaylik24", "GET", "feeds/feeds/$postId") }
    }

    companion object {
        /**
         * The phones of users that several steps share are kept as constants so that signIn and
         * actAs address the same account.
         */
        private const val EDITOR = "790055700109"
        private const val DELETER = "790055700110"
        private const val READER = "790055700111"
        private const val DRAFTER = "790055700141"
        private const val SHRUGGER = "790055700167"
        /**
         * Set in users() and read by the tests that publish posts or look up the author.
         */
        private var authorId = 0L

        // Before the Application starts, which a test's own @Before comes after.
        @BeforeClass
        @JvmStatic
        fun users() {
            standIn.addActivatedUser("Лена", "790055700101", "lenta2024", 2)
            standIn.addActivatedUser("Вера", "790055700102", "kommentarii", 2)
            standIn.addActivatedUser("Нина", "790055700104", "laiki2024", 2)
            standIn.addActivatedUser("Таня", "790055700105", "izbrannoe", 2)
            standIn.addActivatedUser("Зоя", "790055700106", "avtory24", 2)
            standIn.addActivatedUser("Лиза", "790055700107", "luchshie", 2)
            standIn.addActivatedUser("Ада", "790055700108", "temy2024", 2)
            standIn.addActivatedUser("Ксения", "790055700112", "vozvrat24", 2)
            standIn.addActivatedUser("Алиса", "790055700113", "slovo2024", 2)
            standIn.addActivatedUser("Вика", "790055700132", "mesyac24", 2)
            standIn.addActivatedUser("Майя", EDITOR, "pravka24", 2)
            standIn.addActivatedUser("Ира", DELETER, "udalenie", 2)
            standIn.addActivatedUser("Ева", READER, "chitatel", 2)
            standIn.addActivatedUser("Рита", DRAFTER, "chernovik", 2)
            standIn.addActivatedUser("Соня", SHRUGGER, "smaylik24", 2)
            // Олег's id is kept because the posts the tests publish are his.
            authorId = standIn.addActivatedUser("Олег", "790055700103", "pohod2024", 1)
        }
    }
}
