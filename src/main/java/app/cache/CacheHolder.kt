/*
 * Provides a composition local that defaults to a new CacheSweeper when nothing provides one.
 */
package app.cache

import androidx.compose.runtime.staticCompositionLocalOf

internal object CacheHolder  {
    val cache = staticCompositionLocalOf { CacheSweeper() }
}
