/*
 * Wraps the system photo picker for a fragment or an activity and turns the chosen image URIs into
 * UFile objects for a callback. Launchers are registered on construction: one unlimited, one for a
 * single image, and one each for limits 2 to 4. selectImages chooses among them by the limit asked
 * for. Every launcher passes its URIs through handleImageUris, which looks up each image's display
 * name and modification time through the content resolver and drops images missing either one.
 */
package ru.dalmenix.search2.core_ui.fragments

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UPath

class GetImageContentLauncher(
    private val activity: AppCompatActivity? = null,
    private val fragment: Fragment? = null,
    private val onSelectFiles: (images: List<UFile>) -> Unit
) {
    /**
     * Used when no positive limit is given; an empty selection, as on cancel, is ignored.
     */
    private val pickImages: ActivityResultLauncher<PickVisualMediaRequest>? =
        (fragment ?: activity)?.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) {
            if (it.isNotEmpty()) handleImageUris(it)
        }

    /**
     * A cancelled single pick yields null, which is skipped.
     */
    private val pickImagesOne = (fragment ?: activity)?.registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        it?.let { imageUri -> handleImageUris(listOf(imageUri)) }
    }

    /**
     * Maps each limit 2, 3 and 4 to a picker capped at that many images; each value is null when
     * neither fragment nor activity is set.
     */
    private val pickImagesLimited: Map<Int, ActivityResultLauncher<PickVisualMediaRequest>?> = (2..4).associateWith {
        (fragment ?: activity)?.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(it)) { imageUris ->
            if (imageUris.isNotEmpty()) handleImageUris(imageUris)
        }
    }

    /**
     * return context of the fragment, or the activity if there is none
     */
    private fun getContext(): Context? {
        // A fragment's context is null until it is attached, and in that case the activity is used
        // if one was given.
        return fragment?.context ?: activity
    }


    /**
     * return file name
     */
    private fun getFileName(uri: Uri): String? {
        return getContext()?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // A missing column or an empty cursor yields null, which makes handleImageUris
                // drop the image.
                if (nameIndex != -1 && cursor.moveToFirst()) {
                    return cursor.getString(nameIndex)
                }
                return null
            }
    }

    /**
     * return file timestamp
     */
    private fun getFileTimestamp(uri: Uri): Long? {
        val context = getContext() ?: return null

        val documentFile = DocumentFile.fromSingleUri(context, uri)
        // Not every URI has a DocumentFile time; 0 means unknown, and the method moves on to the
        // media store query.
        val documentLastModified = documentFile?.lastModified() ?: 0L
        if (documentLastModified > 0L) {
            return documentLastModified
        }

        val contentResolver = context.contentResolver ?: return null
        contentResolver.query(
            uri,
            arrayOf(MediaStore.MediaColumns.DATE_MODIFIED),
            null,
            null,
            null
        )?.use { cursor ->
            val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
            if (columnIndex != -1 && cursor.moveToFirst()) {
                // DATE_MODIFIED is in seconds, so a stored 5 becomes 5000 milliseconds, matching
                // the unit of lastModified.
                return cursor.getLong(columnIndex) * 1000
            }
        }

        // Reached when the query gives nothing; if a DocumentFile exists, this returns 0 rather
        // than null, so the image is kept with timestamp 0.
        return if (documentFile != null) documentLastModified else null
    }

    /**
     * transform lists of uri to list of UFile and pass it to listener
     */
    private fun handleImageUris(imageUris: List<Uri>) {
        val imageUFiles = imageUris
            .mapNotNull { uri ->
                val fileName = getFileName(uri)
                if (fileName != null) {
                    val fileTimestamp = getFileTimestamp(uri)
                    if (fileTimestamp != null) {
                        UFile(
                            fileName,
                            UPath("android_fs", uri.toString()),
                            fileTimestamp
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        // Called even when every URI was dropped, so listeners can receive an empty list.
        onSelectFiles(imageUFiles)
    }

    /**
     * call photo picker with possibility to select multiple files or just one
     */
    fun selectImages(limit: Int? = null) {
        // A null limit or one of at most 0 opens the unlimited picker, 1 opens the single picker,
        // and 2 to 4 open their own capped picker; anything above 4, such as 7, falls back to the
        // cap of 4.
        if (limit != null && limit > 0) {
            if (limit == 1) {
                pickImagesOne?.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            } else {
                val pickImagesMax = pickImagesLimited[limit]
                if (pickImagesMax != null) {
                    pickImagesMax.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                } else {
                    pickImagesLimited[4]?.launch(
                        PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build()
                    )
                }
            }
        } else {
            pickImages?.launch(
                PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    .build()
            )
        }
    }
}

/**
 * True when the system photo picker can be used, so images are chosen through
 * [GetImageContentLauncher] without asking for the storage permission.
 */
@Suppress("DEPRECATION")
fun getImageContentLauncherAvailable(): Boolean =
    ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()
