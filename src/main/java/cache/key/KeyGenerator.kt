/*
 * Contract for turning a value and its CacheContext into a string cache key.
 */
package cache.key

import request.CacheContext

interface KeyGenerator<in T : Any> {

    fun key(value: T, cacheContext: CacheContext): String
}
