/*
 * Drives a signed-in user through deep links, system events, the photo viewer and the profile
 * editor, seeding data through standIn and then checking the screen or standIn's stored state.
 * Links go through opened, which builds SplashActivity with an ACTION_VIEW intent and hands it to
 * started for the activity it leads to. System events are reached through systemEvents, which
 * reads a private toolbar field by reflection and clicks it. savedInTheEditor runs edit, save, a
 * wait for the stored value and a reopen, in that order. The companion fills the user ids once per
 * class, and every test reads them.
 */
package ru.dalmenix.search2.activities

import account.TransitionManager
import activities.main.webrtc.BaseMainActivity
import albums.AlbumsFragment
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.Spinner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.photoviewer.PhotoViewerAction
import app.photoviewer.PhotoViewerFragment
import app.ui.profile3.HeartOfferedFragment
import app.userprofile.ProfileActionsFragment
import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photos.PhotosFragment
import ru.dalmenix.search.activities.profile.EditProfileMainActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.widgets.SelectWidget
import ru.dalmenix.search2.widgets.TextInputWidget
import systemevents.SystemEventsFragment

/**
 * Links, system events, the photo viewer and the profile editor of a signed-in user, each from the
 * start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LinksJobTest {

    @Test
    fun profileLinkHandedToTheAppOpensThatProfile() {
        // Signs in as Анна, while the link names Ольга, so the profile that opens belongs to
        // another user.
        signIn("790055750001", "dub1dub")
        // Android hands a link to the launcher activity as ACTION_VIEW.
        val main = opened("https://link.test/id$olgaId", ApplicationActivity::class.java)
        // The profile fragment must be on top before its text is read.
        until { main.getTopFragment() is ProfileActionsFragment }
        // The heading expected is the name, a comma and addedUserAge.
        until { shows(main, "Ольга, $addedUserAge") }
    }

    @Test
    fun systemMessageIconOpensTheSystemEventsWithTheUsersNotice() {
        // Вера gets a notice with empty button text and link; the test then signs in as Вера, the
        // login ending 0003.
        standIn.state().addSystemEvent(veraId, "Ваше фото одобрено", "", "")
        val main = signIn("790055750003", "dub3dub")
        // The returned fragment is not needed here; only the notice's text is checked.
        systemEvents(main)
        until { "Ваше фото одобрено" in viewTexts(main.window.decorView) }
    }

    @Test
    fun linkTheRouterDoesNotKnowOpensInTheWebPage() {
        // Анна's notice carries a button word and a link for a path that the checks below show
        // opens in WebActivity.
        standIn.state().addSystemEvent(annaId, "Весенняя акция", "Подробнее", "https://link.test/promo/spring")
        val main = signIn("790055750001", "dub1dub")
        val events = systemEvents(main)
        // The lookup is a lambda, so each call finds the button again once the recycler has bound
        // or rebound it.
        val button = { events.binding.recyclerView.findViewById<Button>(R.id.buttonView) }
        until { button()?.text == "Подробнее" }
        assertTrue(button()!!.isEnabled)
        button()!!.performClick()
        // Robolectric records the intent of the activity the click started, and
        // nextStartedActivity reads it.
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        // The link must reach WebActivity unchanged under the URL_EXTRA key.
        assertEquals("https://link.test/promo/spring", web.getStringExtra("URL_EXTRA"))
    }

    @Test
    fun heartOfferNoticeWhoseLinkCarriesAnotherParameterOpensTheOffer() {
        // Олег offers Ольга a heart first, so the offer that the notice leads to exists on
        // standIn.
        standIn.actAs("790055750007", "dub7dub", "POST", "hearts/hearts", """{"to_id":$olgaId}""")
        // The notice's link names the offerer and, after him, where it was sent from.
        standIn.state().addSystemEvent(olgaId, "Олег ждёт ответа", "Ответить", "https://link.test/hearts/?from=$olegId&src=2")
        // Ольга signs in: she is the notice's owner and the heart's receiver.
        val main = signIn("790055750002", "dub2dub")
        systemEvents(main)
        // The notice's button is tapped by its word; the extra src parameter must not stop the
        // offer from opening.
        tapRow(main, "Ответить")
        until { main.getTopFragment() is HeartOfferedFragment }
    }

    @Test
    fun fieldChangedInTheProfileEditorIsKeptAndShowsAgain() {
        signIn("790055750004", "dub4dub")
        // The height is typed as the text "172" but must be stored as the number 172.
        val again = savedInTheEditor(lenaId, "height", 172) { it.findViewById<TextInputWidget>(R.id.height_view).text = "172" }
        // The editor opened anew shows the height.
        until { again.findViewById<TextInputWidget>(R.id.height_view).text == "172" }
    }

    @Test
    fun orientationPickedInTheProfileEditorIsKeptAndShowsAgain() {
        signIn("790055750006", "dub6dub")
        val again = savedInTheEditor(yuliaId, "orientation", 4) { editor ->
            val orientation = editor.findViewById<SelectWidget>(R.id.orientation_view)
            // A woman is offered orientations 1, 3 and 4 (2 is a man's), once her profile is bound.
            until { orientation.items.map { it.id } == listOf(1, 3, 4) }
            // Position 3 of the spinner, not index 2 of the three items, is what the later check
            // reads back as id 4.
            orientation.findViewById<Spinner>(R.id.spinner).setSelection(3)
        }
        until { again.findViewById<SelectWidget>(R.id.orientation_view).selectedId == 4 }
    }

    @Test
    fun photoOfAnotherUsersProfileOpensInTheViewerAndTakesALike() {
        val main = signIn("790055750005", "dub5dub")
        // TransitionManager is taken from ServiceLocator directly to open Ольга's profile.
        ServiceLocator.getService(TransitionManager::class.java).openProfileInfo(main, olgaId, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        // The profile heading is read from the Compose text under the fragment's view.
        until { composeTexts(main.getTopFragment()!!.requireView()).contains("Ольга, $addedUserAge") }
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.photo_albums_list_title))
        // Tapping the albums title starts a new ApplicationActivity, which hosts the albums list.
        val list = started(main, ApplicationActivity::class.java)
        until { list.getTopFragment() is AlbumsFragment }
        val albums = list.getTopFragment() as AlbumsFragment
        // Re-fetched on each call, since the holder at position 0 exists only once the list is
        // bound.
        val album = { albums.binding.photosRecyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        // Лето is the album made for Ольга in users().
        until { album()?.let { "Лето" in viewTexts(it) } == true }
        album()!!.performClick()
        until { list.getTopFragment() is PhotosFragment }
        // The photo's cell: the control that shows no text.
        val cell = { cellOf(list.getTopFragment()!!.requireView()) }
        until { cell() != null }
        // The cell's OnClick semantics action is invoked directly, with no touch event.
        cell()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The viewer runs in an InputMessageApplicationActivity started from the albums host.
        val host = started(list, InputMessageApplicationActivity::class.java)
        val viewer = { host.supportFragmentManager.fragments.filterIsInstance<PhotoViewerFragment>().firstOrNull() }
        // Waits until the viewer's state has reached Ольга's uploaded photo.
        until { viewer()?.viewModel?.viewState?.value?.currentPhoto?.photoId == olgaPhotoId }
        // The like button of the viewer's bar.
        viewer()!!.viewModel.handleAction(PhotoViewerAction.LikeClick)
        // votesOn maps each voter's id to the stored vote; Нина's like must be stored as 1.
        until { standIn.state().votesOn(olgaPhotoId)[ninaId] == 1L }
    }

    /**
     * Searches every root under view in pre-order and returns the first clickable node that has no
     * Text in itself or in any node below it.
     */
    private fun cellOf(view: View): SemanticsNode? {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun text(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { text(it) }
        return roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull { SemanticsActions.OnClick in it.config && !text(it) }
    }

    /**
     * The profile editor, opened by the program's link: [edit] changes it, its save button sends it,
     * and the stand-in keeps [field] of the questionnaire of [userId] as [value]; the editor opened anew.
     */
    private fun savedInTheEditor(userId: Long, field: String, value: Int, edit: (EditProfileMainActivity) -> Unit): EditProfileMainActivity {
        // This link opens the profile editor in place of the main screen.
        val editor = opened("https://link.test/users/modal_edit?pad=meet", EditProfileMainActivity::class.java)
        edit(editor)
        editor.findViewById<View>(R.id.edit_profile_save_button).performClick()
        @Suppress("UNCHECKED_CAST")
        val info = { standIn.state().user(userId).profile["profile_info"] as? Map<String, Any?> }
        // Compared through toInt, so a stored 172 matches whether it comes back as Int, Long or
        // Double.
        until { (info()?.get(field) as? Number)?.toInt() == value }
        // The editor must finish after saving before the link is opened again, so the second
        // editor is a new one that reads the stored value.
        until { editor.isFinishing }
        return opened("https://link.test/users/modal_edit?pad=meet", EditProfileMainActivity::class.java)
    }

    /** The activity that the link [url], handed to the app as Android does, opens. */
    private fun <T : android.app.Activity> opened(url: String, type: Class<T>): T {
        // setup drives the splash through create, start and resume; idle then lets it route the
        // link.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get()
        idle()
        return started(splash, type)
    }

    /** The toolbar's system-message icon of the main host, tapped: the system events it opens. */
    private fun systemEvents(main: ApplicationActivity): SystemEventsFragment {
        // The field is declared on BaseMainActivity, so getDeclaredField must be called on that
        // class rather than on ApplicationActivity.
        val icon = BaseMainActivity::class.java.getDeclaredField("systemMessageButton").apply { isAccessible = true }.get(main) as View
        // The click is made only once the icon is on screen.
        until { icon.isShown }
        icon.performClick()
        until { main.getTopFragment() is SystemEventsFragment }
        return main.getTopFragment() as SystemEventsFragment
    }

    companion object {
        /**
         * Each id stays 0 until users() fills it before the first test.
         */
        private var annaId = 0L
        private var olgaId = 0L
        private var veraId = 0L
        private var lenaId = 0L
        private var ninaId = 0L
        private var yuliaId = 0L
        private var olegId = 0L
        /**
         * Filled with the id that upload returns for Ольга's photo.
         */
        private var olgaPhotoId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            // Each test signs in with the phone and password of the user it acts as, the phones
            // ending 0001 to 0007.
            annaId = standIn.addActivatedUser("Анна", "790055750001", "dub1dub", 2)
            olgaId = standIn.addActivatedUser("Ольга", "790055750002", "dub2dub", 2)
            veraId = standIn.addActivatedUser("Вера", "790055750003", "dub3dub", 2)
            lenaId = standIn.addActivatedUser("Лена", "790055750004", "dub4dub", 2)
            ninaId = standIn.addActivatedUser("Нина", "790055750005", "dub5dub", 2)
            yuliaId = standIn.addActivatedUser("Юля", "790055750006", "dub6dub", 2)
            olegId = standIn.addActivatedUser("Олег", "790055750007", "dub7dub", 1)
            // A heart costs coins: Олег has enough for one.
            standIn.state().setPaid(olegId, false, 100)
            // Ольга keeps a photo in her album.
            val album = standIn.actAs("790055750002", "dub2dub", "POST", "photos/albums", """{"album":{"title":"Лето","status":"public"}}""")
            // The album id is taken from the first "id" field in the JSON reply that created the
            // album, and upload returns the new photo's id.
            olgaPhotoId = standIn.upload("790055750002", "dub2dub", Regex("\"id\"\\s*:\\s*(\\d+)").find(album)!!.groupValues[1].toLong())
        }
    }
}
