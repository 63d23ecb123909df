package app.util4

class EntryIterator<K, V>(
    val map: EntrySource<K, V>,
) : LogoutListener<CacheHolder<K, V>, K, V>() {

    // Keys and values are stored pairwise in the buffer: key at index, value right after it
    override fun next(): CacheHolder<K, V> {
        val current = index
        // Move past this key and its value before reading, so the next call starts at the
        // following key.
        index = current + 2
        val key = table[current]
        val value = table[current + 1]
        return CacheHolder(map, key as K, value as V)
    }
}
