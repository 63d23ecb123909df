/*
 * Lays out the photo grid step: an optional album menu and add button above a three-column lazy
 * grid. The grid shows the local upload list first, keyed by uid, then the paged photos. Each cell
 * is drawn by PhotoCell, which loads its bitmap through the caller's loadBitmap and overlays
 * progress. Taps change no state here; they only call back, and scrolling lives in the caller's
 * LazyGridState.
 */
package app.photos.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import mint.dating.R
import photo.upload.UploadingFile
import ru.dalmenix.search2.core_ui.components.MoreButton
import ru.dalmenix.search2.core_ui.data.MenuItemVO

/**
 * The FILES step: a grid with the files being uploaded first and the paged photos after them. A
 * tap on a paged photo opens it at its position; a tap on a failed upload retries it. The add
 * button shows only on the owner's screen; the owner of an album ([canEdit]) also gets its menu.
 */
@Composable
fun PhotosScreen(
    files: List<UploadingFile>,
    photos: LazyPagingItems<UploadingFile>,
    canAdd: Boolean,
    canEdit: Boolean,
    state: LazyGridState,
    loadBitmap: suspend (UploadingFile) -> ImageBitmap?,
    onAdd: () -> Unit,
    onOpenPhoto: (UploadingFile, Int) -> Unit,
    onRetry: (UploadingFile) -> Unit,
    onEditAlbum: () -> Unit,
    onRemoveAlbum: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // The album's menu: edit comes first, remove second.
        if (canEdit) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                MoreButton(listOf(
                    MenuItemVO(stringResource(R.string.photos_main_activity_edit_album), action = onEditAlbum),
                    MenuItemVO(stringResource(R.string.photos_main_activity_remove_album), action = onRemoveAlbum),
                ))
            }
        }
        if (canAdd) {
            Button(
                onClick = onAdd,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                Text(text = stringResource(R.string.photos_add_photos))
            }
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            state = state,
            modifier = Modifier.fillMaxSize()
        ) {
            // Keys are uids, so a file keeps its cell and loaded bitmap when the list reorders;
            // uids must be unique, as lazy grid keys must be.
            items(files, key = { it.uid }) { file ->
                PhotoCell(file, loadBitmap) {
                    // A tap on an upload without an error does nothing.
                    if (file.hasError()) onRetry(file)
                }
            }
            // Paged items carry no key, so they are keyed by position; reading photos[index] also
            // lets paging load further pages as the grid scrolls.
            items(photos.itemCount) { index ->
                val file = photos[index]
                // A placeholder that isn't loaded yet is null and draws nothing until its item
                // arrives.
                if (file != null) {
                    // index counts only within photos, not the upload cells before it: with 2
                    // uploads, the fourth grid cell reports index 1.
                    PhotoCell(file, loadBitmap) { onOpenPhoto(file, index) }
                }
            }
        }
    }
}

/**
 * One square cell. The bitmap loads once per file; an upload in progress shows its percent.
 */
@Composable
private fun PhotoCell(
    file: UploadingFile,
    loadBitmap: suspend (UploadingFile) -> ImageBitmap?,
    onClick: () -> Unit,
) {
    // Starts at null and reruns loadBitmap only when file.uid changes; a null result leaves the
    // cell empty.
    val bitmap by produceState<ImageBitmap?>(null, file.uid) { value = loadBitmap(file) }
    Box(
        modifier = Modifier
            .padding(1.dp)
            .aspectRatio(1f)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        bitmap?.let {
            Image(
                bitmap = it,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
        // Shown while uploading or removing; an uploadingProgressPercent of 40 fills 0.4 of the
        // ring.
        if (file.isUploadingProcess || file.isRemoveProcessing) {
            CircularProgressIndicator(progress = { file.uploadingProgressPercent / 100f })
        }
    }
}
