/*
 * A media type held as its raw string, with value equality so instances compare and hash by that
 * string.
 */
package app.media

class MediaType(val representation: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaType) return false
        return representation == other.representation
    }

    override fun hashCode() = representation.hashCode()

    override fun toString() = "MediaType(representation='$representation')"

    companion object {
        val TEXT_ANY = MediaType("text/*")
        val ANY = MediaType("*/*")
    }
}
