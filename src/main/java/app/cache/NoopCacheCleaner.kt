package app.cache

/** [CacheRegistry] that holds nothing. */
object NoopCacheCleaner : CacheRegistry
