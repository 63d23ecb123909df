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
import app.userprofile.ProfileActionsFragment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import mint.dating.R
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
import ru.dalmenix.search2.widgets.TextInputWidget

/** A signed-in user's own photos and albums, from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhotosJobTest {

    @Test
    fun photoPickedInTheGalleryIsUploadedAndShowsInOwnPhotos() {
        val main = signIn("790055620001", "klen41")
        hub.openProfileInfo(main, ownId, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        val profile = { main.getTopFragment()!!.requireView() }
        until { composeTexts(profile()).contains(main.getString(R.string.user_profile_action_photos, 0)) }
        tap(profile(), main.getString(R.string.user_profile_action_photos, 0))
        until { main.getTopFragment() is PhotosFragment }
        val photos = main.getTopFragment() as PhotosFragment
        until { composeTexts(photos.requireView()).contains(main.getString(R.string.photos_add_photos)) }
        tap(photos.requireView(), main.getString(R.string.photos_add_photos))
        until { composeTexts(photos.requireView()).contains(main.getString(R.string.uploading_photos_button_select_photos)) }
        tap(photos.requireView(), main.getString(R.string.uploading_photos_button_select_photos))
        // The system's photo picker hands back the content uri of the picture the user chose.
        val picker = shadowOf(main).nextStartedActivityForResult
        val picked = Uri.parse("content://$GALLERY/42")
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", picked) })
        until { standIn.state().photosOf(ownId).size == 1 }
        until { photos.viewModel.stateFlow.value.files.isEmpty() }
        // The screen loads its photos again: the uploaded one shows in its place.
        until { cells(photos.requireView()).size == 1 }
        // The own profile counts the photo, and the photos it opens show it.
        hub.openProfileInfo(main, ownId, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        until { composeTexts(profile()).contains(main.getString(R.string.user_profile_action_photos, 1)) }
        tap(profile(), main.getString(R.string.user_profile_action_photos, 1))
        until { main.getTopFragment() is PhotosFragment && main.getTopFragment() !== photos }
        until { cells(main.getTopFragment()!!.requireView()).size == 1 }
    }

    /** The photo cells of the photos screen under [view]: the controls that show no text. */
    private fun cells(view: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        fun text(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text) != null || node.children.any { text(it) }
        return roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { SemanticsActions.OnClick in it.config && !text(it) }
    }

    @Test
    fun albumCreatedOnTheAlbumsScreenIsKeptAndListed() {
        val main = signIn("790055620002", "klen42")
        hub.openUserPhotos(main, albumsOwnerId)
        until { main.getTopFragment() is AlbumsFragment }
        val albums = main.getTopFragment() as AlbumsFragment
        until { albums.binding.addAlbumView.isEnabled }
        albums.binding.addAlbumView.performClick()
        val form = { main.supportFragmentManager.fragments.filterIsInstance<AlbumInfoDialog>().firstOrNull()?.dialog }
        until { form() != null }
        form()!!.findViewById<TextInputWidget>(R.id.album_name_text).text = "Море"
        form()!!.findViewById<Button>(R.id.create_button).performClick()
        until { standIn.state().albumsOf(albumsOwnerId) == listOf("Море") }
        val listed = { (albums.binding.photosRecyclerView.adapter as? PhotoAlbumAdapter)?.snapshot()?.items.orEmpty() }
        until { listed().map { it.photoAlbumInfo.title } == listOf("Море") }
    }

    /** The device's gallery: one picture, the one the test writes (its bytes are served by the resolver). */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection ?: arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply {
                addRow(projection!!.map { if (it == MediaStore.MediaColumns.DISPLAY_NAME) picture.name else picture.lastModified() })
            }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        private const val GALLERY = "media.gallery"
        private var ownId = 0L
        private var albumsOwnerId = 0L
        private lateinit var picture: File

        @BeforeClass
        @JvmStatic
        fun users() {
            ownId = standIn.addActivatedUser("Лиза", "790055620001", "klen41", 2)
            // A VIP may make albums before any photo is confirmed.
            albumsOwnerId = standIn.addActivatedUser("Тая", "790055620002", "klen42", 2)
            standIn.state().setPaid(albumsOwnerId, true, 0)
            picture = File.createTempFile("beach", ".png").apply {
                ImageIO.write(BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", this)
                deleteOnExit()
            }
        }
    }

    @Before
    fun gallery() {
        Robolectric.setupContentProvider(Gallery::class.java, GALLERY)
        shadowOf(RuntimeEnvironment.getApplication().contentResolver)
            .registerInputStreamSupplier(Uri.parse("content://$GALLERY/42")) { picture.inputStream() }
    }
}
