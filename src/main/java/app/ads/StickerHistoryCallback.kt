/*
 * Serves two roles, chosen by what owner is. As a database task it appends sticker history rows to
 * an ArrayList of StickerData, most recent use first. As a picker callback it forwards URIs to
 * MediaFilePicker. Each method casts owner, so owner must match the method being called.
 */
package app.ads

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import ru.dalmenix.search2.dao.DatabaseManager
import ru.dalmenix.search2.dao.DatabaseWrapper
import ru.dalmenix.search2.common.StickerData

/**
 * Shared callback: loads the sticker history from the database into an
 * ArrayList, or passes picked media URIs on to a [MediaFilePicker].
 */
internal class StickerHistoryCallback(
    private val owner: Any
) : ActivityResultCallback<List<Uri>>, DatabaseManager.DatabaseTask {

    override fun execute(db: DatabaseWrapper) {
        @Suppress("UNCHECKED_CAST")
        val targetList = owner as ArrayList<StickerData>

        db.rawQuery(
            "SELECT id, group_id FROM history_sticker_datas ORDER BY last_use_time DESC",
            emptyArray<String>()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Column 0 is id and column 1 is group_id. Rows are appended, so entries already
                // in the list stay ahead of them.
                targetList.add(StickerData(cursor.getLong(0), cursor.getLong(1)))
            }
        }
    }

    override fun onActivityResult(result: List<Uri>) {
        val filePicker = owner as MediaFilePicker

        if (result.isNotEmpty()) {
            filePicker.resolveUFiles(result)
        }
    }
}
