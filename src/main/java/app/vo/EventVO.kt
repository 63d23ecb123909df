/*
 * Describes one event between two profiles: its time, page and position, type, attached photos,
 * several related ids, an optional photo url and message, an anonymous flag and an optional block
 * reason. equals compares all sixteen fields, including the nested profiles and the photo list, so
 * equality goes as deep as ProfileVO and EventPhotoVO define it. hashCode folds the same sixteen
 * fields.
 */
package app.vo

import org.joda.time.DateTime
import ru.dalmenix.search2.data.enums.EventType
import ru.dalmenix.search2.data.enums.PhotoBlockReason

class EventVO(
    val id: Long,
    val time: DateTime,
    val page: Int,
    val position: Int,
    val eventType: EventType,
    val profileFrom: ProfileVO,
    val profileTo: ProfileVO,
    val photos: List<EventPhotoVO>,
    val sourceId: Long,
    val albumId: Long,
    val photoUserId: Long,
    val statusUserId: Long,
    val photoUrl: String?,
    val message: String?,
    val anonymous: Boolean,
    val blockReason: PhotoBlockReason?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventVO) return false

        if (id != other.id) return false
        if (time != other.time) return false
        if (page != other.page) return false
        if (position != other.position) return false
        if (eventType != other.eventType) return false
        if (profileFrom != other.profileFrom) return false
        if (profileTo != other.profileTo) return false
        // List equality is element by element and depends on order, so the same photos in a
        // different order make two events unequal.
        if (photos != other.photos) return false
        if (sourceId != other.sourceId) return false
        if (albumId != other.albumId) return false
        if (photoUserId != other.photoUserId) return false
        if (statusUserId != other.statusUserId) return false
        if (photoUrl != other.photoUrl) return false
        if (message != other.message) return false
        if (anonymous != other.anonymous) return false
        if (blockReason != other.blockReason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + time.hashCode()
        // Int fields are added directly because an Int's hash is its own value. Long and Boolean
        // fields go through hashCode instead.
        result = 31 * result + page
        result = 31 * result + position
        result = 31 * result + eventType.hashCode()
        result = 31 * result + profileFrom.hashCode()
        result = 31 * result + profileTo.hashCode()
        result = 31 * result + photos.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + albumId.hashCode()
        result = 31 * result + photoUserId.hashCode()
        result = 31 * result + statusUserId.hashCode()
        // Each nullable field adds 0 when it is null, so the hash stays defined for events without
        // a url, message or block reason.
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + anonymous.hashCode()
        result = 31 * result + (blockReason?.hashCode() ?: 0)
        return result
    }

    /**
     * The starting capacity is larger than CommentVO's because this string also embeds both
     * profiles and the photo list. The builder grows past it when needed.
     */
    override fun toString(): String = buildString(512) {
        append("EventVO(")
        append("id=").append(id)
        append(", time=").append(time)
        append(", page=").append(page)
        append(", position=").append(position)
        append(", eventType=").append(eventType)
        append(", profileFrom=").append(profileFrom)
        append(", profileTo=").append(profileTo)
        append(", photos=").append(photos)
        append(", sourceId=").append(sourceId)
        append(", albumId=").append(albumId)
        append(", photoUserId=").append(photoUserId)
        append(", statusUserId=").append(statusUserId)
        append(", photoUrl=").append(photoUrl)
        append(", message=").append(message)
        append(", anonymous=").append(anonymous)
        append(", blockReason=").append(blockReason)
        append(")")
    }

    /**
     * time = DateTime() takes the current moment. Two instances made with this constructor at
     * different instants are therefore unequal, even though every other field is a constant.
     */
    constructor() : this(
        id = 0L,
        time = DateTime(),
        eventType = EventType.Unknown,
        page = 0,
        position = 0,

        profileFrom = ProfileVO(),
        profileTo = ProfileVO(),

        photos = emptyList(),
        sourceId = 0,
        albumId = 0,
        photoUserId = 0,
        statusUserId = 0,

        photoUrl = null,
        message = null,
        anonymous = false,
        blockReason = null,
    )
}
