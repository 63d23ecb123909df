package payment2

import app.http.CallChain
import cache.CacheEntryHolder

/**
 * Holder for common request objects.
 */
internal class RequestContext(
    val client: CallChain,
    val store: CacheEntryHolder
)
