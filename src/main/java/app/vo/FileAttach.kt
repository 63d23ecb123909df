/*
 * Models a file attachment in one of three forms: an empty bitmap slot, a local file with an
 * optional TicketMessage.ImageValue, or a url. Because the interface is sealed, callers can handle
 * all three variants exhaustively, and each variant exposes a loading flag and an optional error
 * message.
 */
package app.vo

import org.quanotro.u_file_system.UFile
import ru.dalmenix.search2.repositories.support.data.TicketMessage

sealed interface FileAttach {
    val isLoading: Boolean
    val error: String?

    class FileAttachBitmap() : FileAttach {
        override val isLoading: Boolean get() = false
        override val error: String? get() = null

        override fun toString(): String =
            "FileAttachBitmap(bitmap=null, isLoading=false, error=null)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileAttachBitmap) return false

            return true
        }

        // isLoading is constant, so every instance yields the same hash, which matches equals
        // treating all instances as equal.
        override fun hashCode(): Int {
            var result = isLoading.hashCode()
            result = 31 * result
            return result
        }
    }

    /**
     * As a data class, equals and hashCode cover all four properties; only toString is written by
     * hand.
     */
    data class FileAttachUFile(
        val uFile: UFile,
        override val isLoading: Boolean,
        val imageValue: TicketMessage.ImageValue?,
        override val error: String?,
    ) : FileAttach {
        override fun toString(): String =
            "FileAttachUFile(uFile=$uFile, isLoading=$isLoading, imageValue=$imageValue, error=$error)"
    }

    /**
     * The generated equals, hashCode and toString cover url, isLoading and error.
     */
    data class FileAttachUrl(
        val url: String,
        override val isLoading: Boolean,
        override val error: String?,
    ) : FileAttach
}
