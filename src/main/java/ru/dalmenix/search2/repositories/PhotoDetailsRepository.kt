/*
 * Keeps a stored copy of one photo's details, comments, votes and neighbouring photos in step with
 * the server. Most actions send a client command first and, once it returns, change the stored
 * rows inside a transaction taken while holding the lock of the shared database object, then
 * notify key listeners for the touched table so observers such as observePhotoDetails emit again.
 * Voting runs the other way: the stored row is changed before the request and put back from a
 * snapshot if the request throws. The two nested mediators fill the comment and vote tables page
 * by page, keeping each row's position within its page, and save sender or voter profiles in the
 * profile storage. PhotoIdent is the key passed through all of these, with an albumId of 0 meaning
 * the profile's own photos.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.DeletePhotoCommentCommand
import ru.dalmenix.search2.client.commands.PhotoCommentListCommand
import ru.dalmenix.search2.client.commands.PhotosConnectedCommand
import ru.dalmenix.search2.commands.PostPhotoCommentCommand
import ru.dalmenix.search2.client.commands.PrimaryPhotoCommand
import ru.dalmenix.search2.client.commands.PutPhotoBlockCommentsCommand
import ru.dalmenix.search2.client.commands.photos.GetPhotoVotesListCommand
import ru.dalmenix.search2.client.commands.photos.PostPhotoVoteCommand
import ru.dalmenix.search2.common.PageRemoteMediator
import ru.dalmenix.search2.dao.CommentBlockUpdate
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.dao.PhotoDataRepository
import ru.dalmenix.search2.dao.PhotoInfoDao
import ru.dalmenix.search2.dao.PhotoPrimaryClearer
import ru.dalmenix.search2.dao.PhotoVoteUpdater
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.PhotoVoteData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.data.enums.PhotoStatus
import links.requestSuspend

/**
 * Data repository for a single photo (details management and actions bar).
 *
 * Reads/writes are performed against [PhotoInfoDao] insofar as it is stored there;
 * the rest is fetched on demand over the network.
 */
class PhotoDetailsRepository internal constructor(
    private val dataSource: PhotoInfoDao,
    private val photoDataRepository: PhotoDataRepository,
    private val profileDataStorage: ProfileDao,
    private val authorizationRepository: AuthorizationRepository,
    val client: CoreTaborClient
) {

    /** The stored photos, comments and votes, under the name the votes screen uses. */
    val database: PhotoInfoDao get() = dataSource

    /** The stored profiles of the voters, under the name the votes screen uses. */
    val voteDao: ProfileDao get() = profileDataStorage

    /**
     * Obtains the total photo count for a profile or photo album, in which the photo resides.
     */
    suspend fun getPhotosCount(photo: PhotoIdent): Int {
        // An albumId of 0 reads the profile-wide count kept in the stored profile; any other value
        // reads the count of that album. Both stored reads are moved onto the IO dispatcher.
        return if (photo.albumId == 0L) {
            withContext(Dispatchers.IO) {
                profileDataStorage.getProfile(photo.profileId)
            }.profileInfo.photosCount
        } else {
            val photoAlbumData = withContext(Dispatchers.IO) {
                photoDataRepository.albumsDataSource.getAlbumData(photo.profileId, photo.albumId)
            }
            // The profile id of the loaded album object is set from the ident before the count is
            // read.
            photoAlbumData.profileData.id = photo.profileId
            photoAlbumData.photoAlbumInfo.photosCount
        }
    }

    /**
     * Deletes a comment of a photo and shifts the positions of the comments after it.
     */
    suspend fun deleteComment(photo: PhotoIdent, commentId: Long) {
        // The server request goes first, so if requestSuspend throws, none of the local rows below
        // are touched. The third argument is true only for album photos.
        val command = DeletePhotoCommentCommand(commentId, photo.photoId, photo.albumId != 0L, null)
        client.requestSuspend(this, command)
        val database = dataSource.database
        // Every write in this class and in both mediators holds the lock of this same database
        // object, so their transactions don't interleave within the process.
        synchronized(database) {
            val writable = database.openWritable()
            writable.beginTransaction()
            try {
                // Page and position are read before the delete, since afterwards the row can no
                // longer be looked up. No matching row yields an empty list, and the shift loop
                // then does nothing.
                val positions = writable.rawQuery("SELECT page, position FROM photo_comments_2 WHERE profile_id = ? AND photo_id = ? AND album_id = ? AND id = ?", arrayOf(photo.profileId.toString(), photo.photoId.toString(), photo.albumId.toString(), commentId.toString())).use { cursor ->
                    buildList {
                        while (cursor.moveToNext()) {
                            add(cursor.getInt(0) to cursor.getInt(1))
                        }
                    }
                }
                writable.execSQL("DELETE FROM photo_comments_2 WHERE profile_id = ? AND photo_id = ? AND album_id = ? AND id = ?", arrayOf(photo.profileId, photo.photoId, photo.albumId, commentId))
                // Closes the gap on the same page only. With the deleted comment at page 2,
                // position 3, the comments at positions 4 and 5 of page 2 move to 3 and 4, while
                // other pages keep their positions.
                for ((page, position) in positions) {
                    writable.execSQL("UPDATE photo_comments_2 SET position = position - 1 WHERE profile_id = ? AND photo_id = ? AND album_id = ? AND page = ? AND position > ?", arrayOf<Any>(photo.profileId, photo.photoId, photo.albumId, page, position))
                }
                // Without this call endTransaction rolls back the delete and all shifts together,
                // as it does when a statement throws.
                writable.setTransactionSuccessful()
            } finally {
                writable.endTransaction()
            }
        }
        // Listeners are notified after the lock is released. The photo's stored comment count is
        // then lowered by one through the DAO.
        database.notifyKeyListeners("photo_comments_2")
        dataSource.changeCommentsCount(photo.profileId, photo.photoId, photo.albumId, -1)
    }

    /**
     * Saves the new [photosCount] in the repository for a profile or photo album, in which the photo resides.
     */
    suspend fun savePhotosCount(photo: PhotoIdent, photosCount: Int) {
        // Mirrors getPhotosCount: albumId 0 writes the count into the stored profile, any other
        // value into the stored album record.
        if (photo.albumId == 0L) {
            val profileData = withContext(Dispatchers.IO) {
                profileDataStorage.getProfile(photo.profileId)
            }
            profileData.profileInfo.photosCount = photosCount
            profileDataStorage.updateProfile(profileData)
        } else {
            val photoAlbumData = withContext(Dispatchers.IO) {
                photoDataRepository.albumsDataSource.getAlbumData(photo.profileId, photo.albumId)
            }
            // The album is written back under photo.profileId, which is why the id is set before
            // update is called.
            photoAlbumData.profileData.id = photo.profileId
            photoAlbumData.photoAlbumInfo.photosCount = photosCount
            withContext(Dispatchers.IO) {
                photoDataRepository.albumsDataSource.update(photoAlbumData.profileData.id, listOf(photoAlbumData))
            }
        }
    }

    /**
     * Obtains related photos ([prevCount] and [nextCount]) for a [photo].
     * Saves received photos and connections between them in the repository.
     * Obtains the total photo count and saves it in the repository.
     * Also obtains the current photo status.
     */
    suspend fun loadConnectedPhotos(photo: PhotoIdent, prevCount: Int, nextCount: Int): Connected {
        // The password from the ident is sent only with this request.
        val command = PhotosConnectedCommand(photo.profileId, photo.photoId, photo.albumId, photo.password)
        client.requestSuspend(this, command)
        // One timestamp, taken after the response, stamps every photo row and the connection row
        // written below.
        val time = System.currentTimeMillis()
        // Only the first prevCount and nextCount neighbours are kept. With prevCount 2 and a
        // server list of ids 9, 8, 7, only 9 and 8 remain; a count of 0 keeps none.
        val prevIds = command.prevPhoto.take(prevCount).map { p -> p.id }
        val nextIds = command.nextPhoto.take(nextCount).map { p -> p.id }
        // The server's total replaces the stored photo count of the profile or album before any
        // photo is saved.
        savePhotosCount(photo, command.count)
        // The kept neighbours and the current photo, when the server returns one, are saved alike.
        // Each row is keyed by its own id, so the order prev, current, next doesn't affect
        // storage.
        val photos = buildList<PhotosConnectedCommand.Photo> {
            addAll(command.prevPhoto.take(prevCount))
            command.currPhoto?.let { add(it) }
            addAll(command.nextPhoto.take(nextCount))
        }
        for (other in photos) {
            // Every neighbour is stored under the profile and album of the requested photo. The
            // put date becomes the millis of the start of that day, and block reason and appeal
            // decision are stored as enum ordinals, or null when absent.
            val data = PhotoInfoDao.PhotoInfo(photo.profileId, other.id, photo.albumId, other.photo.toFullSize(), other.title, other.rating, other.isLiked, other.isWowed, other.likeCount, other.wowCount, other.votesCount, other.commentsCount, other.putDate.toDateTimeAtStartOfDay().millis, other.isPrimary, other.isCommentsBlocked, other.status, other.blockReason?.ordinal, other.blockAppealDecision?.ordinal, time)
            dataSource.savePhotoInfo(photo.profileId, photo.albumId, other.id, data)
        }
        val database = dataSource.database
        synchronized(database) {
            // Neighbour ids are stored comma-joined, so prevIds 9, 8 become the text "9,8". INSERT
            // OR REPLACE overwrites a conflicting row with the same keys.
            database.openWritable().execSQL("INSERT OR REPLACE INTO PHOTO_CONNECTED(PROFILE_ID, ALBUM_ID, PHOTO_ID, PREV_IDS, NEXT_IDS, UPDATED_AT) VALUES(?, ?, ?, ?, ?, ?)", arrayOf<Any>(photo.profileId, photo.albumId, photo.photoId, prevIds.joinToString(","), nextIds.joinToString(","), time))
        }
        database.notifyKeyListeners("PHOTO_CONNECTED")
        // When the response has no current photo, the requested id stands as the centre and
        // currentStatus is null.
        val centerId = command.currPhoto?.id ?: photo.photoId
        return Connected(centerId = centerId, prevIds = prevIds, nextIds = nextIds, totalCount = command.count, currentStatus = command.currPhoto?.status)
    }

    /**
     * Obtains the data for a [photo] from the repository.
     */
    fun observePhotoDetails(photo: PhotoIdent): Flow<PhotoDetails?> {
        // Each emission of the stored row becomes a PhotoDetails. A missing row gives null, so
        // collectors also see deletions made by savePhotoInfo with a null value.
        return dataSource.observePhotoInfo(photo.profileId, photo.photoId, photo.albumId).map {
            // A non-positive timestamp means no date.
            it?.let { PhotoDetails(it.profileId, it.photoId, it.albumId, it.url, it.title, it.rating, it.isLiked, it.isWowed, it.likeCount, it.wowCount, it.votesCount, it.commentsCount, it.putDate.takeIf { date -> date > 0 }?.let { date -> LocalDate(date) }, it.isPrimary, it.commentBlocked, it.status) }
        }
    }

    /**
     * Saves data for a photo [details] in the repository, or removes it when [details] is `null`.
     */
    fun savePhotoInfo(photo: PhotoIdent, details: PhotoInfoDao.PhotoInfo?) {
        // A null value deletes the stored row under the lock and notifies PHOTO_INFO listeners.
        // votePhoto relies on this when it restores a photo that wasn't stored before the vote.
        if (details == null) {
            val database = dataSource.database
            synchronized(database) {
                database.openWritable().execSQL("DELETE FROM PHOTO_INFO WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?", arrayOf(photo.profileId, photo.photoId, photo.albumId))
            }
            database.notifyKeyListeners("PHOTO_INFO")
        } else {
            // A non-null value is written through the DAO, keyed by the ident rather than by the
            // fields inside details.
            dataSource.savePhotoInfo(photo.profileId, photo.albumId, photo.photoId, details)
        }
    }

    /**
     * Adds a comment to a photo.
     */
    suspend fun addComment(details: PhotoIdent, text: String, quotedId: Long, quote: String): Boolean {
        // quotedId and quote are sent to the server as given; nothing about the quote is stored
        // locally.
        val command = PostPhotoCommentCommand(details.profileId, details.photoId, details.albumId, text, quotedId, quote)
        client.requestSuspend(this, command)
        // A sentId of 0 is taken to mean no comment was created: nothing is written and false is
        // returned. Otherwise the stored text is the one the server sends back rather than text,
        // and the sender is the signed-in user.
        return if (command.sentId != 0L) {
            val sentId = command.sentId
            val senderProfileId = authorizationRepository.currentUserId
            val sentText = command.sentMessage
            // The local clock, not a server time, sets the put time of the stored copy.
            val putTimestamp = System.currentTimeMillis()
            val database = dataSource.database
            synchronized(database) {
                val writable = database.openWritable()
                writable.beginTransaction()
                // Together the two updates below add one to each position on page 0 in two steps.
                // Positions 0, 1, 2 become -1, -2, -3 and then 1, 2, 3, which frees position 0 for
                // the new comment. Other pages stay as they are.
                try {
                    // Shift the positions of existing comments that have page == 0 by one, via negative values
                    writable.execSQL("UPDATE photo_comments_2 SET position = -(position + 1) WHERE profile_id = ? AND photo_id = ? AND album_id = ? AND page = 0", arrayOf(details.profileId, details.photoId, details.albumId))
                    // Return the positions of existing comments that have page == 0 to positive values
                    writable.execSQL("UPDATE photo_comments_2 SET position = -position WHERE profile_id = ? AND photo_id = ? AND album_id = ? AND page = 0", arrayOf(details.profileId, details.photoId, details.albumId))
                    // Add the new comment to the first position having the page == 0
                    writable.execSQL("INSERT OR REPLACE INTO photo_comments_2(id, profile_id, photo_id, album_id, page, position, sender_profile_id, txt, put_timestamp) VALUES(?, ?, ?, ?, 0, 0, ?, ?, ?)", arrayOf<Any>(sentId, details.profileId, details.photoId, details.albumId, senderProfileId, sentText, putTimestamp))
                    writable.setTransactionSuccessful()
                } finally {
                    writable.endTransaction()
                }
            }
            // Listeners hear of the new row first; the stored count is raised by one afterwards.
            database.notifyKeyListeners("photo_comments_2")
            // Increase the comment count
            dataSource.changeCommentsCount(details.profileId, details.photoId, details.albumId, 1)
            true
        } else {
            false
        }
    }

    /**
     * Changes the permission to leave comments for a photo.
     * @param photo photo ID.
     * @param commentsBlocked whether comments are blocked.
     */
    suspend fun setCommentsBlocked(photo: PhotoIdent, commentsBlocked: Boolean) {
        // The server command names only the photo and album. The profile id is used just to find
        // the local row.
        val command = PutPhotoBlockCommentsCommand(photo.photoId, photo.albumId, commentsBlocked)
        client.requestSuspend(this, command)
        val time = System.currentTimeMillis()
        val database = dataSource.database
        synchronized(database) {
            val writable = database.openWritable()
            writable.beginTransaction()
            try {
                writable.execSQL("UPDATE PHOTO_INFO SET COMMENT_BLOCKED = ?, UPDATED_AT = ? WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?", arrayOf(if (commentsBlocked) 1L else 0L, time, photo.profileId, photo.photoId, photo.albumId))
                // updateData receives a CommentBlockUpdate for the same keys inside the same
                // transaction, so it and the column update commit or roll back together.
                PhotoInfoDao.updateData(writable, photo.profileId, photo.photoId, photo.albumId, CommentBlockUpdate(commentsBlocked))
                writable.setTransactionSuccessful()
            } finally {
                writable.endTransaction()
            }
        }
        database.notifyKeyListeners("PHOTO_INFO")
    }

    /**
     * Makes a photo the primary one of its album.
     * @param photo photo ID.
     */
    suspend fun setPrimaryPhoto(photo: PhotoIdent) {
        // Local flags change only after the server accepts the request. A failed request leaves
        // them as they were.
        val command = PrimaryPhotoCommand(photo.photoId, photo.albumId)
        client.requestSuspend(this, command)
        val time = System.currentTimeMillis()
        val database = dataSource.database
        synchronized(database) {
            val writable = database.openWritable()
            writable.beginTransaction()
            try {
                // The ids of the current primary photos in this profile and album are collected
                // before the flags are cleared. This lets each of them also get a
                // PhotoPrimaryClearer through updateData, whether there are none, one or several.
                val primaryPhotoIds = writable.rawQuery("SELECT ID FROM PHOTO_INFO WHERE PROFILE_ID = ? AND PHOTO_ALBUM_ID = ? AND IS_PRIMARY = 1", arrayOf(photo.profileId.toString(), photo.albumId.toString())).use { cursor ->
                    buildList {
                        while (cursor.moveToNext()) {
                            add(cursor.getLong(0))
                        }
                    }
                }
                writable.execSQL("UPDATE PHOTO_INFO SET IS_PRIMARY = 0, UPDATED_AT = ? WHERE PROFILE_ID = ? AND PHOTO_ALBUM_ID = ? AND IS_PRIMARY = 1", arrayOf(time, photo.profileId, photo.albumId))
                for (primaryPhotoId in primaryPhotoIds) {
                    PhotoInfoDao.updateData(writable, photo.profileId, primaryPhotoId, photo.albumId, PhotoPrimaryClearer())
                }
                // The chosen photo is marked last. If it was already primary, it is cleared and
                // then marked again within the same transaction, so it ends as primary either way.
                writable.execSQL("UPDATE PHOTO_INFO SET IS_PRIMARY = 1, UPDATED_AT = ? WHERE PROFILE_ID = ? AND PHOTO_ALBUM_ID = ? AND ID = ?", arrayOf(time, photo.profileId, photo.albumId, photo.photoId))
                // The trailing lambda sets isPrimary to true for the same keys, keeping the
                // updateData write in step with the column written above.
                PhotoInfoDao.updateData(writable, photo.profileId, photo.photoId, photo.albumId) { isPrimary = true }
                writable.setTransactionSuccessful()
            } finally {
                writable.endTransaction()
            }
        }
        database.notifyKeyListeners("PHOTO_INFO")
    }

    /**
     * Votes for a photo.
     * @param photo photo ID.
     * @param rating value
     */
    suspend fun votePhoto(photo: PhotoIdent, rating: Int) {
        // The command is built here but sent only after the local row has been changed.
        val command = PostPhotoVoteCommand(photo.photoId, photo.albumId, rating)
        // This snapshot, taken before the optimistic change, is written back if the request fails.
        // A null snapshot makes that restore delete the row.
        val previous = dataSource.getPhotoInfo(photo.profileId, photo.photoId, photo.albumId)
        val time = System.currentTimeMillis()
        val database = dataSource.database
        // The vote is applied locally before the request; nothing changes when the photo isn't stored
        val updated = synchronized(database) {
            val writable = database.openWritable()
            writable.beginTransaction()
            try {
                val isLiked: Boolean
                val isWowed: Boolean
                val currentRating: Int
                val votesCount: Int
                val likeCount: Int
                val wowCount: Int
                writable.rawQuery("SELECT IS_LIKED, IS_WOW, RATING, VOTES_COUNT, LIKE_COUNT, WOW_COUNT FROM PHOTO_INFO WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?", arrayOf(photo.profileId.toString(), photo.photoId.toString(), photo.albumId.toString())).use { cursor ->
                    if (!cursor.moveToFirst()) {
                        // Leaving the synchronized block with false skips both the update and the
                        // notification. The finally still ends the transaction, unmarked, so
                        // nothing is committed.
                        return@synchronized false
                    }
                    isLiked = cursor.getInt(0) == 1
                    isWowed = cursor.getInt(1) == 1
                    currentRating = cursor.getInt(2)
                    votesCount = cursor.getInt(3)
                    likeCount = cursor.getInt(4)
                    wowCount = cursor.getInt(5)
                }
                // A rating of 1 toggles the like, a rating of 5 toggles the wow
                val newLiked = if (rating == 1) !isLiked else isLiked
                // Only a rating of 1 or 5 flips a flag; any other rating leaves every value as it
                // was and only moves UPDATED_AT.
                val newWowed = if (rating == 5) !isWowed else isWowed
                // A delta is +1 when its flag turns on, -1 when it turns off, and 0 for other
                // ratings. Rating 1 on an unliked photo with rating 10, 3 votes and 4 likes gives
                // likeDelta 1, so the photo ends with rating 11, 4 votes and 5 likes.
                val likeDelta = if (rating == 1) (if (isLiked) -1 else 1) else 0
                val wowDelta = if (rating == 5) (if (isWowed) -1 else 1) else 0
                // The counts are kept at 0 or above: a stored like count of 0 with a like being
                // removed stays 0.
                val newLikeCount = (likeCount + likeDelta).coerceAtLeast(0)
                val newWowCount = (wowCount + wowDelta).coerceAtLeast(0)
                // A wow weighs five times a like. Rating 5 on a photo not yet wowed with rating 10
                // gives wowDelta 1 and a new rating of 15, while taking that wow back gives 5.
                val newRating = wowDelta * 5 + (currentRating + likeDelta)
                val newVotesCount = (votesCount + likeDelta + wowDelta).coerceAtLeast(0)
                writable.execSQL("UPDATE PHOTO_INFO SET IS_LIKED = ?, IS_WOW = ?, RATING = ?, VOTES_COUNT = ?, LIKE_COUNT = ?, WOW_COUNT = ?, UPDATED_AT = ? WHERE PROFILE_ID = ? AND ID = ? AND PHOTO_ALBUM_ID = ?", arrayOf<Any>(if (newLiked) 1 else 0, if (newWowed) 1 else 0, newRating, newVotesCount, newLikeCount, newWowCount, time, photo.profileId, photo.photoId, photo.albumId))
                // PhotoVoteUpdater gets the same new rating, vote count and flags, so the
                // updateData write agrees with the columns; the like and wow counts are not passed
                // to it.
                PhotoInfoDao.updateData(writable, photo.profileId, photo.photoId, photo.albumId, PhotoVoteUpdater(newRating, newVotesCount, newWowed, newLiked))
                writable.setTransactionSuccessful()
            } finally {
                writable.endTransaction()
            }
            true
        }
        // Listeners are notified outside the lock, and only when a stored row was changed.
        if (updated) {
            database.notifyKeyListeners("PHOTO_INFO")
        }
        try {
            // On success, updateRatingAndVotes replaces the optimistic values with the server's
            // rating and counts.
            client.requestSuspend(this, command)
            dataSource.updateRatingAndVotes(photo.profileId, photo.photoId, photo.albumId, command.rating, command.votesCount, command.likeCount, command.wowCount)
        } catch (e: Throwable) {
            // Restore the photo info stored before the vote
            try {
                savePhotoInfo(photo, previous)
            } catch (e2: Throwable) {
                // A failure while restoring is attached to the request error as suppressed, and
                // the request error is rethrown to the caller.
                e.addSuppressed(e2)
            }
            throw e
        }
    }

    /**
     * A comment together with its sender's profile fields. Here city is non-null, unlike the
     * nullable city of Vote.
     */
    data class Comment(
        val id: Long,
        val senderProfileId: Long,
        val senderName: String,
        val senderAvatar: String?,
        val text: String?,
        val putTimestamp: Long,
        val age: Int,
        val city: String,
        val onlineStatus: OnlineStatus,
        val gender: Gender
    )

    /**
     * Loads the comments of a photo page by page and stores them in the repository.
     */
    class CommentsRemoteMediator(
        private val client: CoreTaborClient,
        private val dataSource: PhotoInfoDao,
        private val profileDataStorage: ProfileDao,
        private val photo: PhotoIdent
    ) : PageRemoteMediator<PhotoInfoDao.Comment>() {

        /**
         * A refresh first drops every stored comment of this photo, across all pages, and notifies
         * listeners before any new page arrives.
         */
        override suspend fun prepareRefresh() {
            val database = dataSource.database
            synchronized(database) {
                database.openWritable().execSQL("DELETE FROM photo_comments_2 WHERE profile_id = ? AND photo_id = ? AND album_id = ?", arrayOf(photo.profileId, photo.photoId, photo.albumId))
            }
            database.notifyKeyListeners("photo_comments_2")
        }

        /**
         * Items are grouped by page number, the same number fetchPage receives as its argument.
         */
        override fun keyOf(item: PhotoInfoDao.Comment): Int = item.page

        /**
         * Fetches one page from the server. Each author's profile is saved from the fields carried
         * by the comment, so the stored comment rows keep only the sender id.
         */
        override suspend fun fetchPage(page: Int): List<PhotoInfoDao.Comment> {
            val command = PhotoCommentListCommand(photo.profileId, photo.photoId, photo.albumId, page)
            client.requestSuspend(this, command)
            profileDataStorage.saveProfiles(command.photoComments.map { comment ->
                val data = ProfileData(comment.profileId)
                data.profileInfo.name = comment.userName
                data.profileInfo.avatar = comment.avatar
                data.profileInfo.age = comment.age
                data.profileInfo.gender = comment.gender
                data.profileInfo.country = comment.country
                data.profileInfo.city = comment.city
                data.profileInfo.onlineStatus = comment.onlineStatus
                data.profileInfo.lastVisitTime = comment.lastVisitTime
                data
            })
            // Position is the index within the server's page, starting at 0. The avatar is
            // converted to full size and the put date to millis.
            return command.photoComments.mapIndexed { index, comment ->
                PhotoInfoDao.Comment(page, index, comment.id, comment.profileId, comment.userName, comment.avatar.toFullSize(), comment.text, comment.putDate.millis, comment.age, comment.city, comment.onlineStatus, comment.gender)
            }
        }

        override suspend fun onPagesLoaded(list: List<PhotoInfoDao.Comment>) {
            // Comments are grouped by page and ordered by position. Each page is then written with
            // positions renumbered from 0 in that order, so gaps in the input close up.
            val pages = list.groupBy { it.page }.mapValues { (_, comments) ->
                comments.sortedBy { it.position }.map { PhotoInfoDao.CommentRow(id = it.id, senderProfileId = it.senderProfileId, text = it.text, putTimestamp = it.putTimestamp) }
            }
            // An empty list writes nothing and sends no notification.
            if (pages.isNotEmpty()) {
                val database = dataSource.database
                synchronized(database) {
                    val writable = database.openWritable()
                    writable.beginTransaction()
                    try {
                        for ((page, rows) in pages) {
                            // Each page is replaced as a whole: its old rows go before the new
                            // ones are inserted, so a page that shrank keeps no stale rows. Pages
                            // missing from the list are left untouched.
                            writable.execSQL("DELETE FROM photo_comments_2 WHERE profile_id = ? AND photo_id = ? AND album_id = ? AND page = ?", arrayOf<Any>(photo.profileId, photo.photoId, photo.albumId, page))
                            rows.forEachIndexed { position, row ->
                                writable.execSQL("INSERT INTO photo_comments_2(id, profile_id, photo_id, album_id, page, position, sender_profile_id, txt, put_timestamp) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf<Any?>(row.id, photo.profileId, photo.photoId, photo.albumId, page, position, row.senderProfileId, row.text, row.putTimestamp))
                            }
                        }
                        writable.setTransactionSuccessful()
                    } finally {
                        writable.endTransaction()
                    }
                }
                database.notifyKeyListeners("photo_comments_2")
            }
        }
    }

    /**
     * The result of loadConnectedPhotos: neighbour ids in the order the server sent them, and the
     * server's total count.
     */
    data class Connected(
        val centerId: Long,
        val prevIds: List<Long>,
        val nextIds: List<Long>,
        val totalCount: Int,
        val currentStatus: PhotoStatus?
    )

    /**
     * The read model of one stored photo; putDate is null when the stored timestamp is not
     * positive.
     */
    data class PhotoDetails(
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
        val putDate: LocalDate?,
        val isPrimary: Boolean,
        val commentBlocked: Boolean,
        val status: PhotoStatus
    )

    /**
     * The key of a photo throughout the repository. albumId 0 selects the profile's own photos in
     * the count methods, and password is sent only with the connected-photos request.
     */
    data class PhotoIdent(
        val profileId: Long,
        val photoId: Long,
        val albumId: Long,
        val password: String?
    )

    /**
     * A vote together with its voter's profile fields; page and position place it in the paged
     * list.
     */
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
        val gender: Gender
    )

    /**
     * Loads the votes of a photo page by page and stores them in the repository.
     */
    class VotesRemoteMediator(
        private val client: CoreTaborClient,
        private val dataSource: PhotoInfoDao,
        private val profileDataStorage: ProfileDao,
        private val photoId: Long,
        private val albumId: Long
    ) : PageRemoteMediator<PhotoInfoDao.Vote>() {

        /**
         * Votes are grouped by page number, as in CommentsRemoteMediator.
         */
        override fun keyOf(item: PhotoInfoDao.Vote): Int = item.page

        /**
         * The false flag is passed to the command as is. The voters' profiles from the response
         * are saved whole before the rows are mapped.
         */
        override suspend fun fetchPage(page: Int): List<PhotoInfoDao.Vote> {
            val command = GetPhotoVotesListCommand(photoId, albumId, page, false)
            client.requestSuspend(this, command)
            profileDataStorage.saveProfiles(command.list.map { it.profileData })
            return command.list.mapIndexed { index, vote ->
                val profileData = vote.profileData
                val voteInfo = vote.voteInfo
                val profileInfo = vote.profileData.profileInfo
                // The index becomes the position within the page, and a null city becomes an empty
                // string.
                PhotoInfoDao.Vote(page, index, profileData.id, profileData.profileInfo.name, vote.profileData.profileInfo.avatar.toFullSize(), voteInfo.rating, voteInfo.putTime.millis, profileInfo.age, profileInfo.city ?: "", profileInfo.onlineStatus, vote.profileData.profileInfo.gender)
            }
        }

        override suspend fun onPagesLoaded(list: List<PhotoInfoDao.Vote>) {
            // Grouped by page and ordered by position; positions are renumbered from 0 when the
            // rows are written.
            val pages = list.groupBy { it.page }.mapValues { (_, votes) ->
                votes.sortedBy { it.position }.map { PhotoInfoDao.VoteRow(voterProfileId = it.voterProfileId, rating = it.rating, putTimestamp = it.putTimestamp) }
            }
            if (pages.isNotEmpty()) {
                val database = dataSource.database
                synchronized(database) {
                    val writable = database.openWritable()
                    writable.beginTransaction()
                    try {
                        for ((page, rows) in pages) {
                            // Vote rows are keyed by photo and album only, not by profile. A
                            // page's old rows are deleted before its new rows go in.
                            writable.execSQL("DELETE FROM PHOTO_VOTES WHERE PHOTO_ID = ? AND ALBUM_ID = ? AND PAGE = ?", arrayOf<Any>(photoId, albumId, page))
                            rows.forEachIndexed { position, row ->
                                val time = DateTime(row.putTimestamp)
                                val info = PhotoVoteData.VoteInfo()
                                info.rating = row.rating
                                info.putTime = time
                                writable.execSQL("INSERT OR REPLACE INTO PHOTO_VOTES(PAGE, POSITION, ID, PHOTO_ID, ALBUM_ID, DATA, PUT_TIME, VOTE_RATING, PUT_TIMESTAMP) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf(page, position, row.voterProfileId, photoId, albumId, BaseDao.serialize(info), time.toString("yyyy-MM-dd HH:mm:ss.SSS"), row.rating, row.putTimestamp))
                            }
                        }
                        writable.setTransactionSuccessful()
                    } finally {
                        writable.endTransaction()
                    }
                }
                // A single notification covers all written pages and is sent outside the lock.
                database.notifyKeyListeners("PHOTO_VOTES")
            }
        }
    }
}
