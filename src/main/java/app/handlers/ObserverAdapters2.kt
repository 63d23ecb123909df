/*
 * Wraps a CacheManager, used as a function, as a LiveData Observer. Equality and hashing follow
 * the wrapped delegate, so two adapters over the same CacheManager count as the same observer.
 */
package app.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapters2 {
    /**
     * Wraps a function instance as an [Observer].
     */
    class FunctionObserverAdapter<T> (
            private val cacheManager: CacheManager
    ) : Observer<T>, FunctionAdapter {

        override fun onChanged(o: T) {
            cacheManager.invoke(o)
        }

        override fun equals(other: Any?): Boolean {
            // Any Observer that is also a FunctionAdapter compares by delegate, not just instances
            // of this class.
            if (other is Observer<*> && other is FunctionAdapter) {
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = cacheManager

        override fun hashCode() = getFunctionDelegate().hashCode()
    }
}
