/*
 * Reads and writes cached photo data, photo neighbour lists, and paged votes and comments in an
 * SQL database reached through DatabaseManager. Every query runs inside synchronized(database), so
 * calls made through this class run one at a time. PHOTO_INFO stores each photo twice: once as
 * plain columns and once as a serialized PhotoData.PhotoInfo blob in DATA. Writers update the
 * columns first, then patch the blob through updateData. After that they notify the "PHOTO_INFO"
 * key so that observePhotoInfo re-reads the row. The two paging sources count and load rows
 * ordered by page and position, join PROFILES for sender details, and invalidate themselves when
 * their table key is notified.
 */
package ru.dalmenix.search2.dao

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.joda.time.LocalDate
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision
import ru.dalmenix.search2.data.enums.PhotoBlockReason
import ru.dalmenix.search2.data.enums.PhotoStatus
import ru.dalmenix.search2.common.PositionalPagingSource

/**
 * Every method locks on the DatabaseManager instance. Code elsewhere that locks on the same object
 * is serialized with these calls.
 */
class PhotoInfoDao(internal val database: DatabaseManager) {

    /**
     * A zero delta returns before any database work, so no listener is notified. Otherwise the
     * column and the blob both clamp at zero. For example, a count of 2 with a delta of -5 becomes
     * 0 in both places, not -3.
     */
    fun changeCommentsCount(profileId: Long, photoId: Long, photoAlbumId: Long, delta: Int) {
        if (delta == 0) return
        // The timestamp is taken before the lock is acquired, so UPDATED_AT records the call time
        // even if the lock is contended.
        val now = System.currentTimeMillis()
        synchronized(database) {
            val db = database.openWritable()
            // The transaction makes the column update and the blob patch commit together. If
            // updateData throws, setTransactionSuccessful is skipped and endTransaction rolls both
            // back.
            db.beginTransaction()
            try {
                db.execSQL(
                    "UPDATE PHOTO_INFO SET COMMENTS_COUNT = MAX(0, COMMENTS_COUNT + ?), UPDATED_AT = ? WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?",
                    arrayOf(delta, now, profileId, photoId, photoAlbumId)
                )
                // The blob applies the same clamp as the SQL MAX(0, ...), so the two copies agree
                // even when the delta would go below zero.
                updateData(db, profileId, photoId, photoAlbumId) {
                    commentsCount = maxOf(0, commentsCount + delta)
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        // Listeners are notified only after the lock is released and the transaction has
        // committed. An exception inside the block skips the notification.
        database.notifyKeyListeners("PHOTO_INFO")
    }

    /**
     * Returns null when no PHOTO_CONNECTED row matches. Otherwise PREV_IDS and NEXT_IDS are parsed
     * from comma-separated text: "12, ,x,7" gives [12, 7], and a null column gives an empty list,
     * because blank and non-numeric parts are dropped.
     */
    fun getPhotoConnection(
        profileId: Long,
        albumId: Long,
        photoId: Long
    ): Connected? = synchronized(database) {
        database.openReadable().rawQuery(
            "SELECT PROFILE_ID, ALBUM_ID, PHOTO_ID, PREV_IDS, NEXT_IDS, UPDATED_AT FROM PHOTO_CONNECTED" +
                    " WHERE PROFILE_ID=? AND ALBUM_ID=? AND PHOTO_ID=?",
            arrayOf(profileId.toString(), albumId.toString(), photoId.toString())
        ).use {
            if (it.moveToFirst()) {
                Connected(
                    profileId = it.getLong(0),
                    albumId = it.getLong(1),
                    photoId = it.getLong(2),
                    prevIds = it.getString(3)
                        .orEmpty()
                        .split(',')
                        .mapNotNullTo(ArrayList<Long>()) { v -> v.trim().takeIf(String::isNotEmpty)?.toLongOrNull() },
                    nextIds = it.getString(4)
                        .orEmpty()
                        .split(',')
                        .mapNotNullTo(ArrayList<Long>()) { v -> v.trim().takeIf(String::isNotEmpty)?.toLongOrNull() },
                    updatedAt = it.getLong(5)
                )
            } else null
        }
    }


    /**
     * Returns null when the photo is not stored. Null URL and TITLE columns come back as empty
     * strings.
     */
    fun getPhotoInfo(profileId: Long, photoId: Long, photoAlbumId: Long): PhotoInfo? =
        synchronized(database) {
            database.openReadable()
                .rawQuery(
                    "SELECT PROFILE_ID, ID, PHOTO_ALBUM_ID, URL, TITLE, RATING, IS_LIKED, IS_WOW, LIKE_COUNT, WOW_COUNT," +
                            " VOTES_COUNT, COMMENTS_COUNT, PUT_DATE, IS_PRIMARY, COMMENT_BLOCKED, STATUS, BLOCK_REASON," +
                            " BLOCK_APPEAL_DECISION, UPDATED_AT" +
                            " FROM PHOTO_INFO" +
                            " WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?",
                    arrayOf(profileId.toString(), photoId.toString(), photoAlbumId.toString()),
                ).use {
                    if (it.moveToFirst()) {
                        // STATUS holds an enum ordinal written by savePhotoInfo. An ordinal
                        // outside PhotoStatus.values(), such as 99 or -1, falls back to Confirmed.
                        // BLOCK_REASON and BLOCK_APPEAL_DECISION use -1 for "none", which is read
                        // back as null.
                        val statusPos = it.getInt(15)
                        PhotoInfo(
                            profileId = it.getLong(0),
                            photoId = it.getLong(1),
                            albumId = it.getLong(2),
                            url = it.getString(3).orEmpty(),
                            title = it.getString(4).orEmpty(),
                            rating = it.getInt(5),
                            isLiked = it.getInt(6) == 1,
                            isWowed = it.getInt(7) == 1,
                            likeCount = it.getInt(8),
                            wowCount = it.getInt(9),
                            votesCount = it.getInt(10),
                            commentsCount = it.getInt(11),
                            putDate = it.getLong(12),
                            isPrimary = it.getInt(13) == 1,
                            commentBlocked = it.getInt(14) == 1,
                            status = PhotoStatus.values().getOrElse(statusPos) { PhotoStatus.Confirmed },
                            blockReason = it.getInt(16).takeIf { it != -1 },
                            blockAppealDecision = it.getInt(17).takeIf { it != -1 },
                            updatedAt = it.getLong(18)
                        )
                    } else null
                }
        }

    /**
     * The new values overwrite the stored counts rather than adding to them.
     */
    fun updateRatingAndVotes(
        profileId: Long,
        photoId: Long,
        photoAlbumId: Long,
        rating: Int,
        votesCount: Int,
        likeCount: Int,
        wowCount: Int
    ) {
        // If no row matches, the UPDATE changes nothing and updateData returns early, but the
        // PHOTO_INFO notification below still fires.
        val now = System.currentTimeMillis()
        synchronized(database) {
            val db = database.openWritable()
            // These two statements run without a transaction. The rating, votes, like and wow
            // counts are copied into the DATA blob as well as the columns.
            db.execSQL(
                "UPDATE PHOTO_INFO SET RATING = ?, VOTES_COUNT = ?, LIKE_COUNT = ?, WOW_COUNT = ?, UPDATED_AT = ?" +
                        " WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?",
                arrayOf(rating, votesCount, likeCount, wowCount, now, profileId, photoId, photoAlbumId)
            )
            // The blob fields are patched to the same absolute values as the columns, so a later
            // deserialization of DATA shows the new counts.
            updateData(db, profileId, photoId, photoAlbumId) {
                this.rating = rating
                this.votesCount = votesCount
                this.likeCount = likeCount
                this.wowCount = wowCount
            }
        }
        database.notifyKeyListeners("PHOTO_INFO")
    }

    /**
     * The stored photo, sent at once and again after each change of the photo table; null while
     * the photo is not stored.
     */
    fun observePhotoInfo(profileId: Long, photoId: Long, photoAlbumId: Long): Flow<PhotoInfo?> = callbackFlow {
        // Any PHOTO_INFO notification re-reads this photo, even one caused by a change to a
        // different photo, so collectors can receive the same value repeatedly. trySend drops a
        // value instead of suspending when the channel cannot accept it.
        val listener = DatabaseManager.KeyListener2 { trySend(getPhotoInfo(profileId, photoId, photoAlbumId)) }
        // Listening starts before the first read so that no change is missed.
        database.addKeyListener("PHOTO_INFO", listener)
        trySend(getPhotoInfo(profileId, photoId, photoAlbumId))
        // The listener stays registered until the collector cancels or the flow closes. It is then
        // removed so the DatabaseManager no longer calls it.
        awaitClose { database.removeKeyListener("PHOTO_INFO", listener) }
    }

    /**
     * The row key comes from the profileId, photoAlbumId and photoId parameters, not from the ids
     * inside info. UPDATED_AT is taken from info.updatedAt rather than from the clock, unlike the
     * other writers.
     */
    fun savePhotoInfo(profileId: Long, photoAlbumId: Long, photoId: Long, info: PhotoInfo) {
        val data = PhotoData.PhotoInfo().apply {
            photo = Avatar(info.url)
            title = info.title
            rating = info.rating
            // If both flags are set, the liked branch wins. For example, isLiked = true and
            // isWowed = true give a vote of 1.
            vote = when {
                info.isLiked -> 1
                info.isWowed -> 5
                else -> 0
            }
            votesCount = info.votesCount
            likeCount = info.likeCount
            wowCount = info.wowCount
            commentsCount = info.commentsCount
            commentBlocked = info.commentBlocked
            isPrimary = info.isPrimary
            // Joda's LocalDate(long) reads the millis in the default time zone, so the stored date
            // can differ by a day from a UTC reading of putDate.
            putDate = LocalDate(info.putDate)
            status = info.status
            // A stored index outside the enum range becomes null in the blob, while the raw
            // integer is still written to the BLOCK_REASON column.
            blockReason = info.blockReason?.let { PhotoBlockReason.values().getOrNull(it) }
            blockAppealDecision = info.blockAppealDecision?.let {
                PhotoBlockAppealDecision.values().getOrNull(it)
            }
            wasLoaded = true
        }
        // Serialization happens before the lock is taken, so the lock covers only the SQL write.
        val dataBytes = BaseDao.serialize(data)
        synchronized(database) {
            val db = database.openWritable()
            // INSERT OR REPLACE writes the whole row, including a fresh DATA blob. Any conflicting
            // row is replaced rather than merged, so no earlier column values survive.
            db.execSQL(
                "INSERT OR REPLACE INTO PHOTO_INFO(ID, PROFILE_ID, PHOTO_ALBUM_ID, DATA, IS_PRIMARY, URL, TITLE, RATING," +
                        " IS_LIKED, IS_WOW, LIKE_COUNT, WOW_COUNT, VOTES_COUNT, COMMENTS_COUNT, PUT_DATE, COMMENT_BLOCKED," +
                        " STATUS, BLOCK_REASON, BLOCK_APPEAL_DECISION, UPDATED_AT)" +
                        " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(
                    photoId, profileId, photoAlbumId, dataBytes, if (info.isPrimary) 1 else 0, info.url, info.title,
                    info.rating, if (info.isLiked) 1 else 0, if (info.isWowed) 1 else 0, info.likeCount,
                    info.wowCount, info.votesCount, info.commentsCount, info.putDate,
                    if (info.commentBlocked) 1 else 0, info.status.ordinal,
                    info.blockReason ?: -1, info.blockAppealDecision ?: -1, info.updatedAt
                )
            )
        }
        database.notifyKeyListeners("PHOTO_INFO")
    }

    /**
     * Votes are matched by photo and album only, with no profile filter, unlike the comments
     * source.
     */
    class PhotoVotesDataSource(
        private val database: DatabaseManager,
        private val photoId: Long,
        private val photoAlbumId: Long
    ) : PositionalPagingSource<Vote>() {

        /**
         * Any change notified on "PHOTO_VOTES" invalidates this source. The invalidation callback
         * then unregisters the listener, so each invalidated source stops listening, and later
         * data needs a new instance.
         */
        init {
            val listener = DatabaseManager.KeyListener2 { invalidate() }
            database.addKeyListener("PHOTO_VOTES", listener)
            registerInvalidatedCallback { database.removeKeyListener("PHOTO_VOTES", listener) }
        }

        /**
         * Counts the matching vote rows and returns 0 when the cursor has no row.
         */
        override suspend fun getInitialKey(): Int = synchronized(database) {
            database.openReadable()
                .rawQuery(
                    "SELECT COUNT(*) FROM PHOTO_VOTES WHERE PHOTO_ID = ? AND ALBUM_ID = ?",
                    arrayOf(photoId.toString(), photoAlbumId.toString()),
                ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        }

        /**
         * Rows are ordered by PAGE, then POSITION, and cut with LIMIT and OFFSET. For example,
         * limit 10 with offset 20 returns the 21st to 30th votes in that order.
         */
        override suspend fun loadRange(limit: Int, offset: Int): List<Vote> {
            val result = mutableListOf<Vote>()
            synchronized(database) {
                database.openReadable()
                    .rawQuery(
                        "SELECT v.PAGE, v.POSITION, v.ID, p.PROFILE_INFO, v.VOTE_RATING, v.PUT_TIMESTAMP FROM PHOTO_VOTES v" +
                                " LEFT JOIN PROFILES p ON p.ID = v.ID" +
                                " WHERE v.PHOTO_ID = ? AND v.ALBUM_ID = ?" +
                                " ORDER BY v.PAGE, v.POSITION" +
                                " LIMIT ? OFFSET ?",
                        arrayOf(photoId.toString(), photoAlbumId.toString(), limit.toString(), offset.toString()),
                    ).use { cursor ->
                        while (cursor.moveToNext()) {
                            // A voter without a PROFILES row, or with a null PROFILE_INFO blob,
                            // gets an empty name and avatar, age 0, Offline status and Unknown
                            // gender.
                            val blob = cursor.getBlob(3)
                            val info = if (blob != null) BaseDao.deserialize(blob) as ProfileData.ProfileInfo? else null
                            result.add(
                                Vote(
                                    cursor.getInt(0),
                                    cursor.getInt(1),
                                    cursor.getLong(2),
                                    info?.name.orEmpty(),
                                    info?.avatar?.toFullSize().orEmpty(),
                                    cursor.getInt(4),
                                    cursor.getLong(5),
                                    info?.age ?: 0,
                                    info?.city.orEmpty(),
                                    info?.onlineStatus ?: OnlineStatus.Offline,
                                    info?.gender ?: Gender.Unknown,
                                )
                            )
                        }
                    }
            }
            return result
        }
    }

    /**
     * Comments are matched by profile, photo and album. The source listens on the
     * "photo_comments_2" key, and the invalidation callback unregisters the listener again.
     */
    class PhotoCommentsDataSource(
        private val database: DatabaseManager,
        private val profileId: Long,
        private val photoId: Long,
        private val photoAlbumId: Long
    ) : PositionalPagingSource<Comment>() {

        init {
            val listener = DatabaseManager.KeyListener2 { invalidate() }
            database.addKeyListener("photo_comments_2", listener)
            registerInvalidatedCallback { database.removeKeyListener("photo_comments_2", listener) }
        }

        /**
         * Returns the number of stored comments for this photo, or 0 when the cursor has no row.
         */
        override suspend fun getInitialKey(): Int = synchronized(database) {
            database.openReadable()
                .rawQuery(
                    "SELECT COUNT(*) FROM photo_comments_2 WHERE profile_id = ? AND photo_id = ? AND album_id = ?",
                    arrayOf(profileId.toString(), photoId.toString(), photoAlbumId.toString())
                ).use { if (it.moveToFirst()) it.getInt(0) else 0 }
        }

        /**
         * Loads comments ordered by page, then position, using the same LIMIT/OFFSET windowing as
         * the votes source.
         */
        override suspend fun loadRange(limit: Int, offset: Int): List<Comment> {
            val result = mutableListOf<Comment>()
            synchronized(database) {
                database.openReadable().rawQuery(
                    "SELECT c.page, c.position, c.id, c.sender_profile_id, p.profile_info, c.txt, c.put_timestamp" +
                            " FROM photo_comments_2 c" +
                            " LEFT JOIN PROFILES p ON p.ID = c.sender_profile_id" +
                            " WHERE c.profile_id = ? AND c.photo_id = ? AND c.album_id = ?" +
                            " ORDER BY c.page, c.position LIMIT ? OFFSET ?",
                    arrayOf(
                        profileId.toString(), photoId.toString(), photoAlbumId.toString(),
                        limit.toString(), offset.toString()
                    )
                ).use { cursor ->
                    while (cursor.moveToNext()) {
                        // A sender missing from PROFILES gets default profile fields, but
                        // senderProfileId still comes from the comment row itself.
                        val blob = cursor.getBlob(4)
                        val info = if (blob != null) BaseDao.deserialize(blob) as ProfileData.ProfileInfo? else null
                        result.add(
                            Comment(
                                page = cursor.getInt(0),
                                position = cursor.getInt(1),
                                id = cursor.getLong(2),
                                senderProfileId = cursor.getLong(3),
                                senderName = info?.name.orEmpty(),
                                senderAvatar = info?.avatar?.toFullSize().orEmpty(),
                                text = cursor.getString(5).orEmpty(),
                                putTimestamp = cursor.getLong(6),
                                age = info?.age ?: 0,
                                city = info?.city.orEmpty(),
                                onlineStatus = info?.onlineStatus ?: OnlineStatus.Offline,
                                gender = info?.gender ?: Gender.Unknown
                            )
                        )
                    }
                }
            }
            return result
        }
    }

    /**
     * prevIds and nextIds keep the order in which the ids appear in the stored comma-separated
     * text.
     */
    data class Connected(
        val profileId: Long,
        val albumId: Long,
        val photoId: Long,
        val prevIds: ArrayList<Long>,
        val nextIds: ArrayList<Long>,
        val updatedAt: Long
    )

    /**
     * blockReason and blockAppealDecision are enum ordinals, and null means none. savePhotoInfo
     * stores null as -1, and getPhotoInfo maps -1 back to null.
     */
    data class PhotoInfo(
        val profileId: Long,
        val photoId: Long,
        val albumId: Long,
        val url: String?,
        val title: String,
        val rating: Int,
        val isLiked: Boolean,
        val isWowed: Boolean,
        val likeCount: Int,
        val wowCount: Int,
        val votesCount: Int,
        val commentsCount: Int,
        val putDate: Long,
        val isPrimary: Boolean,
        val commentBlocked: Boolean,
        val status: PhotoStatus,
        val blockReason: Int?,
        val blockAppealDecision: Int?,
        val updatedAt: Long
    )

    data class Vote(
        val page: Int,
        val position: Int,
        val voterProfileId: Long,
        val voterName: String,
        val voterAvatar: String?,
        val rating: Int,
        val putTimestamp: Long,
        val age: Int,
        val city: String?,
        val onlineStatus: OnlineStatus,
        val gender: Gender,
    )

    data class VoteRow(val voterProfileId: Long, val rating: Int, val putTimestamp: Long)

    data class CommentRow(val id: Long, val senderProfileId: Long, val text: String, val putTimestamp: Long)

    data class Comment(
        val page: Int,
        val position: Int,
        val id: Long,
        val senderProfileId: Long,
        val senderName: String,
        val senderAvatar: String?,
        val text: String,
        val putTimestamp: Long,
        val age: Int,
        val city: String,
        val onlineStatus: OnlineStatus,
        val gender: Gender,
    )

    /**
     * updateData does not lock or start a transaction itself. Callers run it with a writable
     * handle while already holding the database lock, and inside their transaction when they have
     * one.
     */
    companion object {
        // Keeps the serialized PhotoInfo blob in sync with the column values; unreadable blobs are left untouched.
        fun updateData(
            db: DatabaseWrapper,
            profileId: Long,
            photoId: Long,
            photoAlbumId: Long,
            handler: PhotoData.PhotoInfo.() -> Unit
        ) {
            // When no row matches, the function returns straight away, so the photo's DATA is
            // never written.
            val data = db.rawQuery(
                "SELECT DATA FROM PHOTO_INFO WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?",
                arrayOf(profileId.toString(), photoId.toString(), photoAlbumId.toString())
            ).use {
                if (!it.moveToFirst()) return
                it.getBlob(0)
            }!!
            // An empty blob has nothing to patch and is skipped.
            if (data.isEmpty()) return
            // If deserialization fails or yields another type, the function returns and leaves
            // DATA unchanged. Otherwise the handler mutates the deserialized object in place.
            val value = runCatching { BaseDao.deserialize(data) as PhotoData.PhotoInfo }
                .getOrElse { return }
                .apply(handler)
            // A failed serialization likewise leaves the stored DATA unchanged, while the column
            // update made earlier by the caller stays in place.
            val newData = runCatching { BaseDao.serialize(value) }
                .getOrElse { return }
            db.execSQL(
                "UPDATE PHOTO_INFO SET DATA = ? WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?",
                arrayOf(newData, profileId, photoId, photoAlbumId)
            )
        }

    }
}
