/*
 * Wraps the Android photo picker for either a fragment or an activity, and uses the fragment when
 * both are given. Launchers for an unlimited, a single and a 2-to-4-item image selection are
 * registered while the object is built, so it must be constructed before its owner reaches the
 * created state. Each callback hands the chosen URIs to resolveUFiles, which turns them into UFile
 * values and reports them once through onFilesSelected. With neither owner, every launcher is null
 * and launchPicker does nothing.
 */
package app.ads

import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.PickVisualMediaRequest
import app.application.ApplicationFragment
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UPath

class MediaFilePicker(
    private val activity: CreatePostActivity? = null,
    private val fragment: ApplicationFragment? = null,
    private val onFilesSelected: (List<UFile>) -> Unit
) {


    /**
     * Keyed by the selection limit, and declared above the init block so the map already exists
     * when that block fills keys 2 to 4.
     */
    private val multiPickers = mutableMapOf<Int, ActivityResultLauncher<PickVisualMediaRequest>?>()

    fun resolveUFiles(uris: List<Uri>) {
        val context = fragment?.context ?: activity
        val files = mutableListOf<UFile>()
        // A URI is skipped when there is no context, when the query returns no cursor, or when the
        // cursor lacks DISPLAY_NAME or has no rows.
        uris.forEach { uri ->
            val fileName = context?.contentResolver?.query(
                uri,
                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME) != -1 && cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                } else {
                    null
                }
            } ?: return@forEach
            // Once a context exists, this lookup never yields null. An empty cursor, a null value
            // or any exception while querying gives 0L, so the file is still added with date 0.
            val date = (fragment?.context ?: activity)?.let { dateContext ->
                var cursor: Cursor? = null
                try {
                    cursor = dateContext.contentResolver.query(
                        uri,
                        arrayOf("last_modified"),
                        null,
                        null,
                        null
                    )
                    if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                        cursor.getLong(0)
                    } else {
                        0L
                    }
                } catch (e: Exception) {
                    Log.w("DocumentFile", "Failed query: $e")
                    0L
                } finally {
                    // Only a RuntimeException from close is rethrown, and it replaces the computed
                    // date; other exceptions from close are ignored.
                    try {
                        cursor?.close()
                    } catch (e: RuntimeException) {
                        throw e
                    } catch (e: Exception) {
                        // ignored
                    }
                }
            } ?: return@forEach
            files += UFile(fileName, UPath("android_fs", uri.toString()), date)
        }
        // Called once per batch, even with an empty list when every URI was skipped.
        onFilesSelected(files)
    }

    // null opens the unlimited multi picker, 1 the single picker, other positive values the picker limited to that count.
    fun launchPicker(requestType: Int?) {
        when {
            requestType == null -> multiPicker?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            requestType == 1 -> singlePicker?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            // Limits 2 to 4 use their own launcher. A larger limit such as 10 falls back to the
            // 4-item launcher, and zero or negative values launch nothing.
            requestType > 0 -> (multiPickers[requestType] ?: multiPickers[4])
                ?.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
        }
    }

    /**
     * Unlimited launcher. Its StickerHistoryCallback gets this picker as owner, so that callback's
     * URI path casts it back to MediaFilePicker.
     */
    private val multiPicker = fragment?.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        StickerHistoryCallback(this)
    ) ?: activity?.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(),
        StickerHistoryCallback(this)
    )

    private val singlePicker = fragment?.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        SingleUriCallback(this)
    ) ?: activity?.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        SingleUriCallback(this)
    )

    init {
        for (maxItems in 2..4) {
            multiPickers[maxItems] = fragment?.registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(maxItems),
                UriListCallback(this, maxItems)
            ) ?: activity?.registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(maxItems),
                UriListCallback(this, maxItems)
            )
        }
    }
}
