/*
 * Each call wraps the holder and resolves a fresh argument, and nothing is kept between count and
 * load.
 */
package app.converter

import app.cache.CacheEntryHolder
import app.collect.ApplicationFragment
import app.collect.CacheHolder
import app.collect.Icon2

// Оборачивает holder через CacheHolder и передаёт вызовы в Icon2.
class ConverterAdapter(
    private val converter: Icon2
) : BaseAdapter() {

    override fun count(holder: CacheEntryHolder): Int {
        val cache = CacheHolder.wrap(holder)
        val arg = converter.resolve(cache)
        // The count comes from size on the resolved argument.
        return converter.size(arg)
    }

    override fun load(holder: CacheEntryHolder): ApplicationFragment {
        val cache = CacheHolder.wrap(holder)
        val arg = converter.resolve(cache)
        // The fragment comes from fetch with the same kind of argument.
        return converter.fetch(arg)
    }
}
