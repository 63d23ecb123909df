/*
 * Fills a memory cache of EES configs keyed by app id on demand: create loads the stored config
 * from the database, resolves and stores it through the repository, then reads the entry back from
 * the repository's own cache.
 */
package app.util

import cache.MemoryCache
import checks.Preconditions
import com.google.android.gms.internal.measurement.u0_2

class EesConfigCache(val repository: EesRepository) : MemoryCache<String, u0_2>(20) {
    override fun create(appId: String): u0_2? {
        Preconditions.checkNotEmpty(appId)
        repository.ensureInitialized()
        Preconditions.checkNotEmpty(appId)
        val db = repository.manager.database
        DatabaseChecks.checkReady(db)
        // When the database has no row, create returns null and nothing is stored.
        return db.findConfig(appId)?.let { entity ->
            val logger = repository.service.logger
            LoggerChecks.checkReady(logger)
            logger.debug.log(appId, "Populate EES config from database on cache miss. appId")
            repository.store(appId, repository.resolve(appId, entity.data))
            val cache = repository.cache
            // Copy the cache contents under its lock before reading the entry
            val snapshot = synchronized(cache.lock) {
                val entries = cache.storage.map.entries
                val copy = LinkedHashMap<Any?, Any?>(entries.size)
                for (entry in cache.storage.map.entries) {
                    copy[entry.key] = entry.value
                }
                copy
            }
            // The nullable cast yields null when the entry is absent from the snapshot.
            return@let snapshot[appId] as u0_2?
        }
    }
}
