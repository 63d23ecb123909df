package app.fetch.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceUriResolver : Mapper<Uri, Uri> {
    override fun map(input: Uri, context: Options): Uri? = with(context.context) {
        when {
            input.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE -> null
            input.authority.isNullOrBlank() -> null
            // Only type-then-name paths are resolved; an id-based URI has one segment and is
            // skipped.
            input.pathSegments.size != 2 -> null
            else -> {
                val authority = input.authority ?: ""
                val packageResources = packageManager.getResourcesForApplication(authority)
                val resourceId = packageResources.getIdentifier(
                    input.pathSegments[1],
                    input.pathSegments[0],
                    authority
                )
                when (resourceId) {
                    // getIdentifier returns 0 for an unknown name, so that case throws
                    // IllegalStateException instead of returning null.
                    0 -> error("Invalid android.resource URI: $input")
                    else -> Uri.parse("android.resource://$authority/$resourceId")
                }
            }
        }
    }
}
