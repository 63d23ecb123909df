/*
 * Exercises a signed-in user's own photos and albums, and another user's photos with their
 * comments and votes, by driving screens from a profile or through hub and then checking standIn's
 * stored state. Pictures come from Gallery, a content provider set up before each test under
 * GALLERY: uri 42 yields a real PNG written once in users(), and uri 43 throws when read. Compose
 * screens are searched through nodes, a pre-order walk of each semantics root, and through cells,
 * the clickable nodes with no text. The companion seeds users, photos, a comment, a vote and
 * albums once per class, and the tests rely on the ids it stores.
 */
package ru.dalmenix.search2.activities

import albums.AlbumsFragment
import albums.PhotoAlbumAdapter
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.feature.NewLikesFragment
import app.photoviewer.PhotoViewerFragment
import app.userprofile.ProfileActionsFragment
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileNotFoundException
import javax.imageio.ImageIO
import mint.dating.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photos.PhotosFragment
import ru.dalmenix.search.activities.photos.AlbumInfoDialog
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * A signed-in user's own photos and albums, and another user's photos with their comments and
 * votes, from the start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PhotosJobTest {

    @Test
    fun photoPickedInTheGalleryIsUploadedAndShowsInOwnPhotos() {
        val main = signIn("790055620001", "klen41")
        // Лиза opens her own profile through hub, with ownId.
        hub.openProfileInfo(main, ownId, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        val profile = { main.getTopFragment()!!.requireView() }
        // Waits for the photos action to show a count of 0, so the same string can then be tapped.
        until { composeTexts(profile()).contains(main.getString(R.string.user_profile_action_photos, 0)) }
        tap(profile(), main.getString(R.string.user_profile_action_photos, 0))
        until { main.getTopFragment() is PhotosFragment }
        val photos = main.getTopFragment() as PhotosFragment
        until { composeTexts(photos.requireView()).contains(main.getString(R.string.photos_add_photos)) }
        // Two taps in turn, add photos and then select photos; each waits for its word to show
        // first.
        tap(photos.requireView(), main.getString(R.string.photos_add_photos))
        until { composeTexts(photos.requireView()).contains(main.getString(R.string.uploading_photos_button_select_photos)) }
        tap(photos.requireView(), main.getString(R.string.uploading_photos_button_select_photos))
        // The system's photo picker hands back the content uri of the picture the user chose.
        val picker = shadowOf(main).nextStartedActivityForResult
        // Uri 42 is served with the PNG's bytes by the supplier registered in gallery().
        val picked = Uri.parse("content://$GALLERY/42")
        // The picked uri comes back in the result's clipData, with an empty label, under
        // RESULT_OK.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", picked) })
        // The upload has reached standIn once Лиза has one stored photo.
        until { standIn.state().photosOf(ownId).size == 1 }
        // The screen's list of pending files empties once the upload is done.
        until { photos.viewModel.stateFlow.value.files.isEmpty() }
        // The screen loads its photos again: the uploaded one shows in its place.
        until { cells(photos.requireView()).size == 1 }
        // The own profile counts the photo, and the photos it opens show it.
        hub.openProfileInfo(main, ownId, true)
        // The profile opened anew must now show a count of 1.
        until { main.getTopFragment() is ProfileActionsFragment }
        until { composeTexts(profile()).contains(main.getString(R.string.user_profile_action_photos, 1)) }
        tap(profile(), main.getString(R.string.user_profile_action_photos, 1))
        // !== photos makes sure a new PhotosFragment is on top, not the earlier one.
        until { main.getTopFragment() is PhotosFragment && main.getTopFragment() !== photos }
        until { cells(main.getTopFragment()!!.requireView()).size == 1 }
    }

    @Test
    fun pictureThatCannotBeReadShowsAsFailedUpload() {
        // Зоя, whose picked picture cannot be read.
        val main = signIn("790055620008", "klen48")
        hub.openProfileInfo(main, unreadableOwnerId, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.user_profile_action_photos, 0))
        until { main.getTopFragment() is PhotosFragment }
        val photos = main.getTopFragment() as PhotosFragment
        until { composeTexts(photos.requireView()).contains(main.getString(R.string.photos_add_photos)) }
        tap(photos.requireView(), main.getString(R.string.photos_add_photos))
        until { composeTexts(photos.requireView()).contains(main.getString(R.string.uploading_photos_button_select_photos)) }
        tap(photos.requireView(), main.getString(R.string.uploading_photos_button_select_photos))
        // The picture she picks is gone from the device before the app reads it.
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", Uri.parse("content://$GALLERY/43")) })
        // Uri 43's supplier throws FileNotFoundException, so the single pending file must stop
        // uploading and carry errorCode 119; singleOrNull fails the check when there are zero
        // files or more than one.
        until { photos.viewModel.stateFlow.value.files.singleOrNull()?.let { !it.isUploadingProcess && it.errorCode == 119L } == true }
    }

    /** The photo cells of the photos screen under [view]: the controls that show no text (an album's menu button first). */
    private fun cells(view: View): List<SemanticsNode> {
        // True when the node or any node below it carries Text.
        fun text(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { text(it) }
        // Keeps the clickable nodes that show no text, in drawing order.
        return nodes(view).filter { SemanticsActions.OnClick in it.config && !text(it) }
    }

    /** The Compose nodes under [view], in the order they are drawn. */
    private fun nodes(view: View): List<SemanticsNode> {
        // The node comes first, then each child's subtree in turn: a pre-order walk.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // roots gives the Compose roots under view, and each root's unmerged tree is walked.
        return roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The photo viewer that [host] shows, once it is up. */
    private fun viewerIn(host: InputMessageApplicationActivity): PhotoViewerFragment {
        val viewer = { host.supportFragmentManager.fragments.filterIsInstance<PhotoViewerFragment>().firstOrNull() }
        // A non-null view means the fragment has built its layout and its nodes can be searched.
        until { viewer()?.view != null }
        return viewer()!!
    }

    @Test
    fun commentsOfAPhotoAreReadInTheViewerAndOneIsWritten() {
        val main = signIn("790055620003", "klen43")
        hub.openPhotoViewer(main, milaId, milaPhotoId, 0, 0, null)
        // The viewer is hosted in an InputMessageApplicationActivity started from main.
        val viewer = viewerIn(started(main, InputMessageApplicationActivity::class.java))
        // Красиво is Ада's comment, posted on Мила's first photo in users().
        until { composeTexts(viewer.requireView()).contains("Красиво") }
        // The input's send button, found by its word, waits for a text.
        val send = { control(viewer.requireView(), main.getString(R.string.chat_send), SemanticsActions.OnClick) }
        // With no text typed, the send control is disabled.
        assertTrue(SemanticsProperties.Disabled in send().config)
        // The first node that accepts SetText is the input; its text is set through the action,
        // not by keystrokes.
        nodes(viewer.requireView()).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Чудесно"))
        until { SemanticsProperties.Disabled !in send().config }
        send().config[SemanticsActions.OnClick].action!!.invoke()
        // The comment must be stored on standIn, and then it must show in the viewer.
        until { "Чудесно" in standIn.actAs("790055620003", "klen43", "GET", "comments?type=photo&id=$milaPhotoId") }
        until { composeTexts(viewer.requireView()).contains("Чудесно") }
    }

    @Test
    fun aReplyStartedOnOnePhotoIsNotSentWithACommentOnAnother() {
        // Ада comments on Мила's second photo first, so there is a comment to reply to.
        standIn.actAs("790055620006", "klen46", "POST", "comments", """{"type":"photo","id":$milaSecondPhotoId,"text":"Мило"}""")
        val main = signIn("790055620003", "klen43")
        // The viewer opens on the second photo.
        hub.openPhotoViewer(main, milaId, milaSecondPhotoId, 0, 0, null)
        val viewer = viewerIn(started(main, InputMessageApplicationActivity::class.java))
        until { composeTexts(viewer.requireView()).contains("Мило") }
        // Tapping Ада's comment answers her: her name shows over the input.
        val named = { composeTexts(viewer.requireView()).count { "Ада" in it } }
        val before = named()
        tap(viewer.requireView(), "Мило")
        until { named() > before }
        // The user swipes back to Мила's first photo and comments there.
        nodes(viewer.requireView()).first { SemanticsActions.PageLeft in it.config }
            .config[SemanticsActions.PageLeft].action!!.invoke()
        // After paging left, the first photo's comment shows.
        until { composeTexts(viewer.requireView()).contains("Красиво") }
        nodes(viewer.requireView()).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Здорово"))
        val send = { control(viewer.requireView(), main.getString(R.string.chat_send), SemanticsActions.OnClick) }
        until { SemanticsProperties.Disabled !in send().config }
        send().config[SemanticsActions.OnClick].action!!.invoke()
        // Reads the first photo's stored comments as JSON.
        val comments = { standIn.actAs("790055620003", "klen43", "GET", "comments?type=photo&id=$milaPhotoId") }
        until { "Здорово" in comments() }
        // reply_id must be null: the reply started on the other photo is not carried over. The
        // match depends on these two keys being serialized next to each other.
        assertTrue(comments().contains(""""text":"Здорово","reply_id":null"""))
    }

    @Test
    fun anotherUsersPhotosOpenFromHerProfile() {
        val main = signIn("790055620003", "klen43")
        hub.openProfileInfo(main, milaId, true)
        // Мила's two uploads give a count of 2.
        val photos = main.getString(R.string.user_profile_action_photos, 2)
        until { (main.getTopFragment() as? ProfileActionsFragment)?.let { photos in composeTexts(it.requireView()) } == true }
        tap(main.getTopFragment()!!.requireView(), photos)
        until { main.getTopFragment() is PhotosFragment }
        // One cell for each of her two photos.
        until { cells(main.getTopFragment()!!.requireView()).size == 2 }
    }

    @Test
    fun votersOfAnOwnPhotoAreListed() {
        // Вика signs in and opens her own photo.
        val main = signIn("790055620007", "klen47")
        hub.openPhotoViewer(main, vikaId, vikaPhotoId, 0, 0, null)
        val host = started(main, InputMessageApplicationActivity::class.java)
        // The photo's vote count opens who voted: Ада, who has no photo of her own.
        tap(viewerIn(host).requireView(), "1")
        // The voters list opens in a new ApplicationActivity started from the viewer's host.
        val votes = started(host, ApplicationActivity::class.java)
        until { votes.getTopFragment() is NewLikesFragment }
        // Ада shows with her name and addedUserAge.
        until { composeTexts(votes.getTopFragment()!!.requireView()).contains("Ада, $addedUserAge") }
    }

    @Test
    fun ownAlbumOpenedFromTheProfileTakesAPhotoAndIsDeleted() {
        // Рита, whose album Горы was made in users() with no photo.
        val main = signIn("790055620005", "klen45")
        hub.openProfileInfo(main, ritaId, true)
        val albums = main.getString(R.string.photo_albums_list_title)
        until { (main.getTopFragment() as? ProfileActionsFragment)?.let { albums in composeTexts(it.requireView()) } == true }
        tap(main.getTopFragment()!!.requireView(), albums)
        // The albums open in a new ApplicationActivity, so later steps use host, not main.
        val host = started(main, ApplicationActivity::class.java)
        until { host.getTopFragment() is AlbumsFragment }
        // The holder at position 0 is Горы, Рита's only album.
        val album = { (host.getTopFragment() as AlbumsFragment).binding.photosRecyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        until { album() != null }
        album()!!.performClick()
        until { host.getTopFragment() is PhotosFragment }
        val photos = host.getTopFragment() as PhotosFragment
        // Both taps are made at once, with no wait between them.
        tap(photos.requireView(), main.getString(R.string.photos_add_photos))
        tap(photos.requireView(), main.getString(R.string.uploading_photos_button_select_photos))
        // The picker is started by host, so its result is sent back to host.
        val picker = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", Uri.parse("content://$GALLERY/42")) })
        until { standIn.state().photosOf(ritaId).size == 1 }
        // The album's menu, opened by its word: its remove item deletes the album with its photo.
        tap(photos.requireView(), main.getString(R.string.menu_item_even_more))
        val remove = main.getString(R.string.photos_main_activity_remove_album)
        // The menu shows in a window of its own: each window is tried, and runCatching turns a
        // failed lookup into a window that is skipped.
        val menu = { windows().firstOrNull { runCatching { control(it, remove, SemanticsActions.OnClick) }.isSuccess } }
        until { menu() != null }
        tap(menu()!!, remove)
        // Deleting the album must remove both the album and its one photo from standIn.
        until { standIn.state().albumsOf(ritaId).isEmpty() && standIn.state().photosOf(ritaId).isEmpty() }
    }

    @Test
    fun albumCreatedOnTheAlbumsScreenIsKeptAndListed() {
        // Тая, a VIP, who may make albums before any photo is confirmed.
        val main = signIn("790055620002", "klen42")
        hub.openUserPhotos(main, albumsOwnerId)
        until { main.getTopFragment() is AlbumsFragment }
        val albums = main.getTopFragment() as AlbumsFragment
        // The add button is clicked only once it is enabled.
        until { albums.binding.addAlbumView.isEnabled }
        albums.binding.addAlbumView.performClick()
        // The form is the dialog of the AlbumInfoDialog fragment, which is null until it has been
        // shown.
        val form = { main.supportFragmentManager.fragments.filterIsInstance<AlbumInfoDialog>().firstOrNull()?.dialog }
        until { form() != null }
        form()!!.findViewById<TextInputWidget>(R.id.album_name_text).text = "Море"
        form()!!.findViewById<Button>(R.id.create_button).performClick()
        // The stored album titles must be exactly the one new title.
        until { standIn.state().albumsOf(albumsOwnerId) == listOf("Море") }
        // Reads the adapter's snapshot; this gives an empty list while the adapter is not yet a
        // PhotoAlbumAdapter.
        val listed = { (albums.binding.photosRecyclerView.adapter as? PhotoAlbumAdapter)?.snapshot()?.items.orEmpty() }
        until { listed().map { it.photoAlbumInfo.title } == listOf("Море") }
    }

    @Test
    fun albumsScreenLeftForAnAlbumAndShownAgainKeepsOnePager() {
        // Нина, whose album Лес has no photo.
        val main = signIn("790055620009", "klen49")
        hub.openUserPhotos(main, ninaId)
        until { main.getTopFragment() is AlbumsFragment }
        val albums = main.getTopFragment() as AlbumsFragment
        val album = { albums.binding.photosRecyclerView.findViewHolderForAdapterPosition(0)?.itemView }
        // Each live pager keeps a paging source listening to the stored albums.
        val sources = { albums.viewModel.photoRepository.photoDataRepository.database.keyListeners["PHOTO_ALBUMS"].orEmpty().size }
        until { album() != null }
        // The count taken after the first load is the baseline.
        val first = sources()
        // The album is opened and the screen is left twice, so a leak of listeners would add up.
        repeat(2) {
            album()!!.performClick()
            until { main.getTopFragment() is PhotosFragment }
            // Back pops PhotosFragment and leaves the same albums fragment on top.
            main.onBackPressedDispatcher.onBackPressed()
            // The same instance must return, with its view rebuilt and its first album bound.
            until { main.getTopFragment() === albums && albums.view != null && album() != null }
        }
        // With a baseline of 1, a count of 1 after two returns passes, while a count of 3 would
        // mean each return kept a pager alive.
        until { sources() <= first }
    }

    /** The device's gallery: one picture, the one the test writes (its bytes are served by the resolver). */
    class Gallery : ContentProvider() {
        /**
         * Reports that the provider started.
         */
        override fun onCreate() = true
        /**
         * Builds one row: each requested DISPLAY_NAME column gets the picture file's name, and
         * every other column gets its lastModified time.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection ?: arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply {
                addRow(projection!!.map { if (it == MediaStore.MediaColumns.DISPLAY_NAME) picture.name else picture.lastModified() })
            }
        /**
         * Every uri reports the PNG type.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are not supported: nothing is inserted, deleted or updated.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        private const val GALLERY = "media.gallery"
        private var ownId = 0L
        private var albumsOwnerId = 0L
        private var milaId = 0L
        private var milaPhotoId = 0L
        private var milaSecondPhotoId = 0L
        private var vikaId = 0L
        private var vikaPhotoId = 0L
        private var ritaId = 0L
        private var unreadableOwnerId = 0L
        private var ninaId = 0L
        /**
         * Set in users() and read by Gallery and by the stream supplier.
         */
        private lateinit var picture: File

        @BeforeClass
        @JvmStatic
        fun users() {
            // Лиза has no photos, so her profile starts with a count of 0.
            ownId = standIn.addActivatedUser("Лиза", "790055620001", "klen41", 2)
            // A VIP may make albums before any photo is confirmed.
            albumsOwnerId = standIn.addActivatedUser("Тая", "790055620002", "klen42", 2)
            // Тая is marked paid as a VIP with 0 coins.
            standIn.state().setPaid(albumsOwnerId, true, 0)
            // Мила and Вика have photos; Ада, who has none, comments on Мила's first one and votes for Вика's.
            standIn.addActivatedUser("Ника", "790055620003", "klen43", 2)
            // Мила gets two photos; the second upload passes one more argument.
            milaId = standIn.addActivatedUser("Мила", "790055620004", "klen44", 2)
            milaPhotoId = standIn.upload("790055620004", "klen44", 0)
            milaSecondPhotoId = standIn.upload("790055620004", "klen44", 0, 0xffffff)
            vikaId = standIn.addActivatedUser("Вика", "790055620007", "klen47", 2)
            vikaPhotoId = standIn.upload("790055620007", "klen47", 0)
            // Ада has no photo of her own.
            standIn.addActivatedUser("Ада", "790055620006", "klen46", 2)
            // Ада comments Красиво on Мила's first photo.
            standIn.actAs("790055620006", "klen46", "POST", "comments", """{"type":"photo","id":$milaPhotoId,"text":"Красиво"}""")
            // Ада votes 1 for Вика's photo in album 0.
            standIn.actAs("790055620006", "klen46", "POST", "photos/votes", """{"photo_id":$vikaPhotoId,"album_id":0,"rating":1}""")
            // Рита has an album with no photo yet.
            ritaId = standIn.addActivatedUser("Рита", "790055620005", "klen45", 2)
            // Рита's album Горы, made through the albums endpoint.
            standIn.actAs("790055620005", "klen45", "POST", "photos/albums", """{"album":{"title":"Горы","status":"public"}}""")
            unreadableOwnerId = standIn.addActivatedUser("Зоя", "790055620008", "klen48", 2)
            // Нина has an album with no photo.
            ninaId = standIn.addActivatedUser("Нина", "790055620009", "klen49", 2)
            // Нина's album Лес, so her albums list is not empty.
            standIn.actAs("790055620009", "klen49", "POST", "photos/albums", """{"album":{"title":"Лес","status":"public"}}""")
            picture = File.createTempFile("beach", ".png").apply {
                // A 300 by 300 RGB image, all black because its pixels start at zero, written as
                // PNG.
                ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", this)
                // The temp file is removed when the JVM exits.
                deleteOnExit()
            }
        }
    }

    @Before
    fun gallery() {
        // Robolectric gives each test a new application, so the provider and the stream suppliers
        // are set up again before each test.
        Robolectric.setupContentProvider(Gallery::class.java, GALLERY)
        // Each read of uri 42 opens a new stream on the picture file.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStreamSupplier(Uri.parse("content://$GALLERY/42")) { picture.inputStream() }
        // Reading uri 43 fails as though the file were gone.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStreamSupplier(Uri.parse("content://$GALLERY/43")) { throw FileNotFoundException("gone") }
    }
}
