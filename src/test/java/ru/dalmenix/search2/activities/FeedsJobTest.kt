package ru.dalmenix.search2.activities

import account.TransitionManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.feed2.FeedsFragment
import app.feed3.MyFeedsFragment
import mint.dating.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.feeds.base.BaseFeedsFragment
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity

/**
 * The feed jobs of a signed-in user, each from the start against the backend stand-in: a post the
 * user writes shows in the feed, and a comment the user writes under a post reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru-rRU-w360dp-h800dp")
class FeedsJobTest {

    /** Taps [view] as a finger does: only an enabled control answers. */
    private fun press(view: View) {
        assertTrue(view.isEnabled)
        view.performClick()
        idle()
    }

    /** The drawer's feed row, tapped: the feed comes up. */
    private fun openFeed(main: ApplicationActivity): FeedsFragment {
        tap(main.window.decorView, main.getString(R.string.menu_item_feeds))
        return main.getTopFragment() as FeedsFragment
    }

    @Test
    fun postWrittenByTheUserShowsInTheFeed() {
        val main = signIn("790055700101", "lenta2024")
        openFeed(main)
        // The first visit opens the feed's interests settings, which the user leaves
        started(main, FeedsSettingsActivity::class.java).finish()
        // The title's menu opens the user's own posts, whose button writes a new one
        press(main.findViewById(R.id.vgTitle))
        press(shadowOf(main.application).latestPopupWindow.contentView.findViewById(R.id.tvMyFeeds))
        press((main.getTopFragment() as MyFeedsFragment).requireView().findViewById(R.id.fabCreatePost))
        val create = started(main, CreatePostActivity::class.java)
        val list = create.findViewById<RecyclerView>(R.id.createPostList)
        until { list.findViewById<EditText>(R.id.editText) != null }
        list.findViewById<EditText>(R.id.editText).setText("Первый пост в ленте")
        idle()
        press(create.findViewById(R.id.createPostSubmit))
        val select = started(create, SelectPostTypeActivity::class.java)
        press(select.findViewById<View>(R.id.selectPostTypePublic).findViewById(R.id.radioButton))
        press(select.findViewById(R.id.selectPostTypeSubmit))
        until { select.isFinishing }
        openFeed(main)
        until { shows(main, "Первый пост в ленте") }
    }

    @Test
    fun commentOnAPostReachesTheStandIn() {
        val postId = standIn.publishPost(authorId, "Кто идёт в поход?")
        val main = signIn("790055700102", "kommentarii")
        ServiceLocator.getService(TransitionManager::class.java).openPostComments(main, postId)
        val post = next(main)
        until { shows(post, "Кто идёт в поход?") }
        post.findViewById<EditText>(R.id.messageEditText).setText("Я иду!")
        press(post.findViewById(R.id.sendButton))
        until { "Я иду!" in standIn.actAs("user790055700103", "pohod2024", "GET", "comments?type=feed_posts_all&id=$postId") }
    }

    @Test
    fun likeInTheFeedReachesTheStandInAndItsCountShows() {
        val postId = standIn.publishPost(authorId, "Лучший закат лета")
        val main = signIn("790055700104", "laiki2024")
        val feed = openFeed(main)
        started(main, FeedsSettingsActivity::class.java).finish()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.rvFeeds)
        fun item() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { "Лучший закат лета" in viewTexts(it) }
        until { item() != null }
        press(item()!!.findViewById(R.id.tvLike))
        until { "\"total_like_count\":1" in standIn.actAs("user790055700103", "pohod2024", "GET", "feeds/feeds/$postId").replace(" ", "") }
        until { item()?.findViewById<android.widget.TextView>(R.id.tvRating)?.text?.toString() == "1" }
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
        post.finish()
        idle()
        // The link /feed/favorites_posts opens the list of favourite posts
        transitions.openFavoritePosts(main)
        idle()
        until { main.getTopFragment() is BaseFeedsFragment && "Рецепт пирога" in viewTexts(main.getTopFragment()!!.requireView()) }
    }

    companion object {
        private var authorId = 0L

        // Before the Application starts, which a test's own @Before comes after.
        @BeforeClass
        @JvmStatic
        fun users() {
            standIn.addActivatedUser("Лена", "790055700101", "lenta2024", 2)
            standIn.addActivatedUser("Вера", "790055700102", "kommentarii", 2)
            standIn.addActivatedUser("Нина", "790055700104", "laiki2024", 2)
            standIn.addActivatedUser("Таня", "790055700105", "izbrannoe", 2)
            authorId = standIn.addActivatedUser("Олег", "790055700103", "pohod2024", 1)
        }
    }
}
