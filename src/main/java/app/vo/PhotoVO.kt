/*
 * Identifies one photo by id, with an optional url plus its page and position; equality and hash
 * use all four fields.
 */
package app.vo

class PhotoVO(
    val id: Long,
    val url: String?,
    val page: Int,
    val position: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoVO) return false

        if (id != other.id) return false
        if (page != other.page) return false
        if (position != other.position) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Hashes the fields in the order equals checks them. page and position are added directly, and
     * a null url adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + page
        result = 31 * result + position
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PhotoVO(id=$id, page=$page, position=$position, url=$url)"
    }
}
