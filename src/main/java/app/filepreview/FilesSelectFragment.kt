/*
 * Lets the user browse a file system's albums, choose photos and send them back to the caller. The
 * file system is found from ARG_PROTOCOL on first use. onViewCreated asks it for the albums, a tap
 * on an album asks for that album's files, and each grid cell asks for its own preview. Every
 * reply only writes to Compose state fields that Content reads, so the screen redraws on its own.
 * The selection is kept when moving between albums, so photos from several albums can be chosen
 * before Done.
 */
package app.filepreview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import mint.dating.R
import org.quanotro.u_file_system.UCallback
import org.quanotro.u_file_system.UDirectory
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UFileSystem
import org.quanotro.u_file_system.UFileSystemProvider
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Picks photos from the file system named by ARG_PROTOCOL (an authorized social network's albums):
 * first an album, then up to ARG_AMOUNT_LIMIT of its photos. Done hands the chosen files back
 * under KEY_FILES_SELECT as RESULT_FILES and closes the screen.
 */
class FilesSelectFragment : ApplicationFragment() {

    /**
     * The provider is looked up through ServiceDelegate, not passed in.
     */
    private val fileSystemProvider: UFileSystemProvider by ServiceDelegate(UFileSystemProvider::class.java)

    /**
     * It is lazy so the arguments are read only when the file system is first used.
     * requireArguments throws if the fragment was created without arguments.
     */
    private val fileSystem: UFileSystem by lazy {
        fileSystemProvider.getFileSystem(requireArguments().getString("ARG_PROTOCOL"))
    }

    /**
     * Without ARG_AMOUNT_LIMIT the limit is Int.MAX_VALUE, so any number of photos can be chosen.
     * A limit of 0 lets none be chosen.
     */
    private val amountLimit: Int by lazy { requireArguments().getInt("ARG_AMOUNT_LIMIT", Int.MAX_VALUE) }

    /** The album whose photos are shown; null shows the album list. */
    private var directory by mutableStateOf<UDirectory?>(null)
    /**
     * Like the fields around it, this is Compose state, so a callback that assigns it causes
     * Content to redraw.
     */
    private var directories by mutableStateOf<List<UDirectory>>(emptyList())
    private var files by mutableStateOf<List<UFile>>(emptyList())
    private var error by mutableStateOf<String?>(null)
    /**
     * The list keeps the order of the taps, and the result carries that order.
     */
    private val selected = mutableStateListOf<UFile>()

    /**
     * Reading this property has a side effect. While an album is open, it clears directory and
     * returns true. On the album list it returns false and changes nothing, so each read steps
     * back at most one level.
     */
    override val isBackHandled: Boolean
        get() {
            // Back from an album returns to the album list.
            if (directory != null) {
                directory = null
                return true
            }
            return false
        }

    /**
     * The screen is a ComposeView that shows Content under MainTheme; no layout file is inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MainTheme {
                    Content()
                }
            }
        }

    /**
     * The album list is asked for once each time the view is created. On failure the message goes
     * to error, which Content shows above the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fileSystem.requestDirectoryList(object : UCallback<List<UDirectory>> {
            override fun onSuccess(result: List<UDirectory>) {
                directories = result
            }

            override fun onFailure(error: String) {
                this@FilesSelectFragment.error = error
            }
        })
    }

    /**
     * Switches to the album at once and clears the previous album's files, so the grid stays empty
     * until the reply arrives.
     */
    private fun openDirectory(dir: UDirectory) {
        directory = dir
        files = emptyList()
        fileSystem.requestFileList(dir.path, object : UCallback<List<UFile>> {
            override fun onSuccess(result: List<UFile>) {
                // A reply for an album the user has already left is dropped. This keeps a late
                // answer from filling the grid with another album's photos.
                if (directory != dir) return
                // The newest photos come first.
                files = result.sortedByDescending { it.timeStamp }
                // The emptiness check uses the raw result. An empty album shows the message above
                // a grid that stays empty.
                if (result.isEmpty()) error = getString(R.string.file_system_activity_directory_is_empty)
            }

            override fun onFailure(error: String) {
                this@FilesSelectFragment.error = error
            }
        })
    }

    /** A tap selects a photo while the limit allows and deselects a chosen one. */
    private fun toggle(file: UFile) {
        // remove returns true for a file that was already chosen, so that tap only deselects it.
        // Otherwise the file is added only while below the limit. With a limit of 2 and two photos
        // chosen, tapping a third does nothing; tapping a chosen one frees a slot.
        if (!selected.remove(file) && selected.size < amountLimit) {
            selected.add(file)
        }
    }

    private fun finishWithSelection() {
        // The ArrayList copy puts a snapshot of the selection in the bundle, not the live state
        // list.
        setFragmentResult("KEY_FILES_SELECT", bundleOf("RESULT_FILES" to ArrayList(selected)))
        // The result is set before the screen closes.
        popOrFinish()
    }

    @Composable
    private fun Content() {
        Column(modifier = Modifier.fillMaxSize()) {
            // An error stays on screen above the album list or the grid until an album row is
            // tapped.
            error?.let { Text(text = it, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.body2) }
            // directory is a delegated property, so Kotlin cannot smart-cast it. The local copy is
            // what allows the non-null use below.
            val dir = directory
            if (dir == null) {
                LazyColumn(modifier = Modifier.weight(1f)) {
                    // Each row shows the album name with its file count in parentheses, such as
                    // "Summer (12)". A tap clears any old error before opening the album.
                    items(directories) { item ->
                        Text(
                            text = "${item.name} (${item.filesCount})",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    error = null
                                    openDirectory(item)
                                }
                                .padding(16.dp),
                            style = MaterialTheme.typography.subtitle1
                        )
                    }
                }
            } else {
                // The grid has three fixed columns; each cell is made square by aspectRatio.
                LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.weight(1f)) {
                    items(files) { file ->
                        FileCell(file, file in selected)
                    }
                }
            }
            // Done stays disabled while nothing is chosen, so an empty result is never sent.
            Button(
                onClick = { finishWithSelection() },
                enabled = selected.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                // The label is followed by the count, such as " (3)".
                Text(text = stringResource(R.string.edit_image_file_ok) + " (${selected.size})")
            }
        }
    }

    @Composable
    private fun FileCell(file: UFile, isSelected: Boolean) {
        // The preview is asked of the file system once per shown file.
        val preview by produceState<Bitmap?>(null, file) {
            // suspendCancellableCoroutine turns the preview callback into a suspending value.
            // produceState cancels it when the file changes or the cell leaves composition, and
            // the isActive checks then skip the resume.
            value = suspendCancellableCoroutine { continuation ->
                fileSystem.requestPreview(file.path, object : UCallback<Bitmap> {
                    override fun onSuccess(result: Bitmap) {
                        if (continuation.isActive) continuation.resume(result)
                    }

                    override fun onFailure(error: String) {
                        // A failed preview gives null and leaves the cell blank.
                        if (continuation.isActive) continuation.resume(null)
                    }
                })
            }
        }
        // The whole square is the tap target, whether or not a preview has loaded. A chosen cell
        // gets a 3dp border in the primary color.
        Box(
            modifier = Modifier
                .padding(2.dp)
                .aspectRatio(1f)
                .border(if (isSelected) 3.dp else 0.dp, if (isSelected) MaterialTheme.colors.primary else Color.Transparent)
                .clickable { toggle(file) },
            contentAlignment = Alignment.Center
        ) {
            // Crop fills the square without stretching and cuts off the overflow.
            preview?.let {
                Image(bitmap = it.asImageBitmap(), contentDescription = file.name, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            }
        }
    }
}
