/*
 * Gives each thread its own value, built by factory on that thread's first get.
 */
package app.util2

class ThreadLocalValue<T>(val factory: () -> T) {
    val threadLocal = object : ThreadLocal<T>() {
        override fun initialValue(): T {
            return factory()
        }
    }

    fun get(): T {
        return threadLocal.get()
    }

}
