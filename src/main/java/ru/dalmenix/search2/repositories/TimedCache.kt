package ru.dalmenix.search2.repositories

/** Keeps a loaded value for ttlMillis and reloads it once it has expired. */
class TimedCache<T>(private val ttlMillis: Int) {
    private var timestampMillis: Long = 0
    private var cachedValue: T? = null

    suspend fun getOrLoad(load: suspend () -> T): T {
        // With ttl 60000 set at 1000, values stay fresh until 61000 exclusive; a null value always
        // reloads.
        val cached = cachedValue.takeIf { System.currentTimeMillis() < timestampMillis + ttlMillis }
        if (cached != null) {
            return cached
        } else {
            val value = load()
            setValue(value)
            return value
        }
    }

    /**
     * Also lets callers refresh the value and restart the ttl.
     */
    fun setValue(value: T) {
        timestampMillis = System.currentTimeMillis()
        cachedValue = value
    }

    /** Forgets the value, so the next getOrLoad loads again. */
    fun clear() {
        timestampMillis = 0
        cachedValue = null
    }
}
