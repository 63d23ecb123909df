package app.links

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class LiveEvent<T> : MutableLiveData<T>() {
    @JvmField
    val wasSet = AtomicBoolean(false)

    /**
     * Every observer is wrapped in OnceObserver; an already active observer only logs a warning,
     * and registration still happens.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w("LiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(
            owner,
            OnceObserver(this, observer)
        )
    }

    override fun setValue(value: T) {
        wasSet.set(true)
        super.setValue(value)
    }
}
