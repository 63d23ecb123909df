/*
 * Forwards a change only when it atomically clears the owner's pending flag, so each set value
 * reaches one observer once.
 */
package app.core2

import androidx.lifecycle.Observer

/**
 * Observer for the [SingleLiveEvent] class.
 */
internal class SingleEventObserver<T>(
        private val owner: SingleLiveEvent<T>,
        private val observer: Observer<in T>
) : Observer<T> {

    override fun onChanged(value: T) {
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }
}
