package app.links

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

class LiveEvent<T> : androidx.lifecycle.u0_2<T>() {
    val wasSet = AtomicBoolean(false)

    /**
     * Every observer is wrapped in OnceObserver; d above zero only logs a warning, and
     * registration still happens.
     */
    override fun f(owner: androidx.lifecycle.k0_2, observer: androidx.lifecycle.v0_2<in T>) {
        if (d > 0) {
            Log.w("LiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        super.f(
            owner,
            OnceObserver(this, observer)
        )
    }

    override fun l(value: T) {
        wasSet.set(true)
        super.l(value)
    }
}
