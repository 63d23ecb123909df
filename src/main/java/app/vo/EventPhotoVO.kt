package app.vo

/**
 * Pairs a photo with the id of the event it belongs to; equality and hash are computed from both
 * fields.
 */
class EventPhotoVO(
    val eventId: Long,
    val photo: PhotoVO,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventPhotoVO) return false

        if (eventId != other.eventId) return false
        if (photo != other.photo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + photo.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventPhotoVO(eventId=$eventId, photo=$photo)"
    }

    /**
     * The no-argument constructor fills every field with zero or null values, including a PhotoVO
     * with id 0, no url, page 0 and position 0.
     */
    constructor() : this(
        eventId = 0L,
        photo = PhotoVO(id = 0L, url = null, page = 0, position = 0),
    )
}
