/*
 * Coil mapper turning an Int resource id into an android.resource URI for the app's own package,
 * or null when no resource entry exists for that id.
 */
package app.fetch.mapper

import android.content.res.Resources
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceIdToUriMapper : Mapper<Int, Uri> {
    override fun map(input: Int, context: Options): Uri? = with(context.context) {
        try {
            if (resources.getResourceEntryName(input) == null) return@with null
        } catch (e: Resources.NotFoundException) {
            return@with null
        }

        Uri.parse("android.resource://$packageName/$input")
    }
}
