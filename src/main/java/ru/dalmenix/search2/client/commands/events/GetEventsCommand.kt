/*
 * Builds a paged request for the events list and turns each item into an EventRecord. Sender
 * profiles embedded in the items are collected and saved through ProfileDao after the whole page
 * is parsed. Type and block-reason strings are matched against enum constant names by the
 * companion helpers. pageCount is read from the counter before the items, so every record carries
 * the page count next to its own page number.
 */
package ru.dalmenix.search2.client.commands.events

import app.profile.model.EventRecord
import org.quanotro.utils.ServiceLocator
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.ProfileBlock
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.EventType
import ru.dalmenix.search2.data.enums.PhotoBlockReason
import ru.dalmenix.structures.Avatar

/**
 * One page (0-based here, 1-based on the wire) of the owner's events: gifts, birthdays, photo
 * votes and comments, blocked photos ...
 *
 * GET /events?page=1&limit=20&require[counter]=true&require[items]=true →
 * {"counter":{"page_count":3},"items":[{"id":5,"version":1,"type":"photo_comment","date":"…",
 *  "sender_id":42,"recipient_id":1,"target_id":77,"read":false,"duration":0,"text":"…",
 *  "photo_id":77,"last_id":0,"block_reason":null,"avatar_url":"…","profile":{…}}]}
 * where profile is the sender's (none for an anonymous event).
 * A type is the snake_case form of its EventType name ("new_gift", "photo_comment_reply"); a block
 * reason the lower-case form of its PhotoBlockReason name ("no_face").
 */
class GetEventsCommand(private val page: Int) : TaborCommand {

    var list: List<EventRecord> = emptyList()
        private set

    var pageCount = 0
        private set

    override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
        method = TaborHttpRequest.METHOD_GET
        path = "/events"
        cacheEnabled = false
        // Callers count pages from 0 and the server from 1, so page 0 is sent as page=1.
        setQueryParameter("page", (page + 1).toString())
        setQueryParameter("limit", LIMIT.toString())
        setQueryParameter("require[counter]", "true")
        setQueryParameter("require[items]", "true")
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val json = SafeJsonObject(response!!.body)
        // This is set before the items are built because each record copies it below.
        pageCount = json.getJsonObject("counter").getInteger("page_count")
        val profileDao: ProfileDao = ServiceLocator.getService(ProfileDao::class.java)
        val items = json.getJsonArray("items")
        // Only items that carry a profile add to this list, so it may be shorter than the page.
        // The profiles are stored in one updateProfiles call once every item is parsed.
        val senders = ArrayList<ProfileData>()
        list = List(items.length()) { i ->
            val item = items.getJsonObject(i)
            // The screen reads the sender's name and photo from the stored profile.
            if (item.hasName("profile")) {
                senders += ProfileBlock.parse(item.getJsonObject("profile"))
            }
            EventRecord(profileDao).apply {
                id = item.getLong("id")
                version = item.getLong("version")
                eventType = eventType(item.getString("type"))
                dateTime = SafeJsonObjectExtended(item).dateTime("date")
                senderId = item.getLong("sender_id")
                recipientId = item.getLong("recipient_id")
                targetId = item.getLong("target_id")
                read = item.getBoolean("read")
                duration = item.getLong("duration")
                text = item.getString("text")
                photoId = item.getLong("photo_id")
                lastId = item.getLong("last_id")
                blockReason = blockReason(item.getString("block_reason"))
                avatar = Avatar(item.getString("avatar_url"))
                // These are qualified with the command's label because inside apply a bare page or
                // pageCount would name the record's own property.
                page = this@GetEventsCommand.page
                pageCount = this@GetEventsCommand.pageCount
            }
        }
        profileDao.updateProfiles(senders)
    }

    companion object {
        const val LIMIT = 20

        /**
         * Inserts an underscore between a lower-case letter and the upper-case letter after it,
         * then lower-cases everything, so PhotoCommentReply becomes photo_comment_reply.
         */
        private fun snakeCase(name: String): String =
            name.replace(Regex("([a-z])([A-Z])"), "$1_$2").lowercase()

        /** An unknown type gives Unknown. */
        fun eventType(name: String?): EventType =
            EventType.values().firstOrNull { snakeCase(it.name) == name } ?: EventType.Unknown

        /**
         * Compares for an exact match against the lower-cased constant name, with no underscores
         * added. A null or unmatched name gives null rather than a default.
         */
        fun blockReason(name: String?): PhotoBlockReason? =
            PhotoBlockReason.values().firstOrNull { it.name.lowercase() == name }
    }
}
