package app.fetch.mapper

import android.net.Uri
import java.io.File
import mapping.MapperContext
import util.UriUtils

/**
 * Only URIs with no scheme or the file scheme become a File; special URIs, other schemes and
 * slashless paths give null.
 */
class UriToFileMapper : Mapper<Uri, File> {
    override fun map(input: Uri, context: MapperContext): File? = with(input) {
        when {
            UriUtils.isSpecialUri(this) -> null
            scheme != null && scheme != "file" -> null
            "/" !in this@with.path.orEmpty() -> null
            pathSegments.firstOrNull() == null -> null
            // Without a scheme the whole string is taken as a path on disk
            scheme != "file" -> File(toString())
            else -> this@with.path?.let { File(it) }
        }
    }
}
