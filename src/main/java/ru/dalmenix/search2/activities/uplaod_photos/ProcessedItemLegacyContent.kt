/*
 * Renders one processed upload entry as a Compose column. The photo's bitmap is fetched through
 * the fragment in a coroutine tied to the file and drawn full width at 4:3. Below it comes either
 * the file's error text or, when photo data exists, its title and an edit link. The fragment
 * supplies both the bitmap loading and the title-editing flow, so this composable only wires state
 * and callbacks to it.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import mint.dating.R

import ru.dalmenix.search2.presentation.ui.components.BitmapPhoto
import ru.dalmenix.search2.presentation.ui.components.LinkButton

@Composable
internal fun ProcessedItemLegacyContent(file: ProcessedFile, fragment: UploadFragment) {
    Column {
        // Remembered per file, so switching to another file resets the image to null, and
        // BitmapPhoto receives null until the new load completes.
        var bitmap by remember(file) { mutableStateOf<ImageBitmap?>(null) }
        // Keyed on file, so a change of file cancels the running load and starts a new one.
        LaunchedEffect(file) {
            bitmap = fragment.loadBitmap(file)
        }
        BitmapPhoto(
            bitmap,
            Modifier
                .fillMaxWidth()
                .aspectRatio(4f / 3f)
        )
        // An error takes precedence over photo data, so the title and edit button appear only for
        // files without an error.
        if (file.hasError()) {
            Column(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 16.dp)
            ) {
                ProvideTextStyle(MaterialTheme.typography.body2) {
                    Text(text = file.errorText)
                }
            }
        } else {
            val photoData = file.photoData
            // With no error and no photo data, only the image is shown.
            if (photoData != null) {
                Column(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp, bottom = 4.dp)
                ) {
                    ProvideTextStyle(MaterialTheme.typography.body2) {
                        Text(text = photoData.photoInfo.title)
                    }
                }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    var title = photoData.photoInfo.title
                    // An empty title falls back to the description string, so a title of "" shows
                    // that resource text instead.
                    LinkButton(
                        photoData.photoInfo.title.takeIf { it.isNotEmpty() }
                            ?: stringResource(R.string.edit_uploaded_file_defs_adapter_description),
                        Modifier.fillMaxWidth(),
                        false,
                        painterResource(R.drawable.ic_outline_edit_18px),
                        false,
                        false,
                    ) {
                        fragment.editPhotoTitle(photoData, title, file) { title = it }
                    }
                }
            }
        }
    }
}
