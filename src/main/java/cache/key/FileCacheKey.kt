/*
 * Derives a file's cache key from its path, optionally adding its modification time.
 */
package cache.key

import request.CacheContext
import java.io.File

class FileCacheKey(
    private val includeModified: Boolean
) : KeyGenerator<File> {

    override fun key(value: File, cacheContext: CacheContext): String {
        // Example: path /a.png with lastModified 1000 yields "/a.png:1000".
        return if (includeModified) {
            "${value.path}:${value.lastModified()}"
        } else {
            value.path
        }
    }
}
