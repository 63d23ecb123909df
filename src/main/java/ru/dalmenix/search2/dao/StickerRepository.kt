/*
 * Keeps sticker groups, stickers and a filtered list in memory and in SQLite. hasStickers fills
 * the filtered list with recently used stickers. Each save replaces one whole table in a
 * transaction under a lock on database, then reorders through applyGenderOrder. hasStickers
 * reloads all three lists from the tables. applyGenderOrder is the one place that assigns the
 * three lists and posts them to LiveData, so its ordering reaches every observer. gender must be
 * set before a save or load for the catalogue order to apply.
 */
package ru.dalmenix.search2.dao

import org.joda.time.DateTime

import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import ru.dalmenix.structures.enums.Gender

class StickerRepository(val database: DatabaseManager) {
    var groups: List<StickerGroup> = emptyList()
    var stickers: List<StickerData> = emptyList()
    /**
     * When filled by hasStickers, this holds history_sticker_datas rows, most recently used first.
     */
    var filteredStickers: List<StickerData> = emptyList()
    /**
     * With Unknown, catOrder is empty, so group order depends only on recent use.
     */
    var gender: Gender = Gender.Unknown
    val groupsLiveData = MutableLiveData<List<StickerGroup>>()
    val stickersLiveData = MutableLiveData<List<StickerData>>()
    val filteredLiveData = MutableLiveData<List<StickerData>>()

    fun saveStickers(stickers: ArrayList<StickerData>) {
        synchronized(database) {
            val db = database.openWritable()
            db.beginTransaction()
            try {
                // Delete then insert leaves the table holding exactly the passed list. An
                // exception before setTransactionSuccessful rolls back to the old rows through
                // endTransaction in finally.
                db.execSQL("DELETE FROM sticker_datas", arrayOf())
                stickers.forEach { sticker ->
                    db.execSQL("INSERT INTO sticker_datas(id, group_id) VALUES(?, ?)", arrayOf(sticker.id, sticker.groupId))
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // Only stickers are passed, so groups and filtered come from the current fields.
            applyGenderOrder(stickers = stickers)
        }
    }

    fun saveGroups(groups: ArrayList<StickerGroup>) {
        synchronized(database) {
            val db = database.openWritable()
            db.beginTransaction()
            try {
                db.execSQL("DELETE FROM sticker_groups", arrayOf())
                groups.forEach { group ->
                    db.execSQL("INSERT INTO sticker_groups(id, name, available) VALUES(?, ?, ?)", arrayOf(group.id, group.name, group.available))
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // Only groups are passed; stickers and filtered keep their current values.
            applyGenderOrder(groups = groups)
        }
    }

    /**
     * Reads the stored groups, stickers and recently used stickers into the lists in gender order;
     * true when any sticker is stored.
     */
    fun hasStickers(): Boolean {
        val groups = ArrayList<StickerGroup>()
        val stickers = ArrayList<StickerData>()
        val recent = ArrayList<StickerData>()
        database.readWith(StickerGroupLoader(groups))
        database.readWith(StickerLoader(stickers))
        database.readWith { db ->
            db.rawQuery("SELECT id, group_id FROM history_sticker_datas ORDER BY last_use_time DESC", arrayOf()).use { cursor ->
                while (cursor.moveToNext()) {
                    recent.add(StickerData(cursor.getLong(0), cursor.getLong(1)))
                }
            }
        }
        // All three lists are passed, so even empty ones replace the fields; only null falls back.
        applyGenderOrder(groups, stickers, recent)
        // The result depends only on sticker_datas rows; groups and history do not affect it.
        return stickers.isNotEmpty()
    }

    /** Puts [sticker] first among the recently used stickers. */
    fun saveRecentSticker(sticker: StickerData) {
        // Delete then insert keeps one history row per id and group pair. Its last_use_time is
        // reset to now, so hasStickers lists it first.
        database.writeWith { db ->
            db.beginTransaction()
            db.execSQL("DELETE FROM history_sticker_datas WHERE id = ? AND group_id = ?", arrayOf(sticker.id, sticker.groupId))
            db.execSQL("INSERT INTO history_sticker_datas(id, group_id, last_use_time) VALUES(?, ?, ?)", arrayOf(sticker.id, sticker.groupId, DateTime.now().millis))
            db.setTransactionSuccessful()
            db.endTransaction()
        }
    }

    /**
     * A null argument falls back to the matching field, so callers pass only what changed.
     */
    fun applyGenderOrder(groups: List<StickerGroup>? = null, stickers: List<StickerData>? = null, filtered: List<StickerData>? = null) {
        val actualGroups = groups ?: this.groups
        val actualStickers = stickers ?: this.stickers
        val actualFiltered = filtered ?: this.filteredStickers

        // Groups sort by the position of their earliest recent sticker, then by index in catOrder.
        // For example, Male with no recent stickers puts group 18 (index 0) before 16 (index 1).
        // Groups absent from both go last, keeping input order because sortedWith is stable.
        val catOrder = when(this.gender) {
            Gender.Male -> arrayOf(18, 16, 14, 15, 1, 11, 13, 3, 7, 5, 8, 9, 10, 12, 6, 2, 4)
            Gender.Female -> arrayOf(17, 16, 14, 15, 1, 10, 12, 2, 6, 4, 8, 9, 11, 13, 7, 3, 5)
            Gender.Unknown -> arrayOf<Int>()
        }
        // Items missing from the reference list go last
        this.groups = actualGroups.sortedWith(
            compareBy<StickerGroup> { group ->
                actualFiltered.indexOfFirst { it.groupId == group.id }.let { if (it == -1) Int.MAX_VALUE else it }
            } then compareBy<StickerGroup> { group ->
                catOrder.indexOfFirst { it.toLong() == group.id }.let { if (it == -1) Int.MAX_VALUE else it }
            }
        )
        // Posted, as hasStickers runs off the main thread where LiveData.value can not be set.
        groupsLiveData.postValue(this.groups)

        // Stickers found in the filtered list come first, in its order; the rest tie at
        // Int.MAX_VALUE and keep input order.
        this.stickers = actualStickers.sortedWith(compareBy<StickerData> { sticker ->
            actualFiltered.indexOfFirst { it.groupId == sticker.groupId && it.id == sticker.id }.let { if (it == -1) Int.MAX_VALUE else it }
        })
        stickersLiveData.postValue(this.stickers)

        // The filtered list is stored as given, not re-sorted.
        this.filteredStickers = actualFiltered
        filteredLiveData.postValue(this.filteredStickers)
    }
}
