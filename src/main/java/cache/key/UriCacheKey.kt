/*
 * Uses the URI string as the cache key, but appends the current night-mode bits for
 * android.resource URIs, so their light and dark variants get different keys.
 */
package cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import request.CacheContext

class UriCacheKey : KeyGenerator<Uri> {

    override fun key(value: Uri, cacheContext: CacheContext): String {
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val nightModeFlags =
                cacheContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$value-$nightModeFlags"
        } else value.toString()
    }
}
