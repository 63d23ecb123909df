package app.core2

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.annotations.Marker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] subclass that emits updates to its [Observer]s only if a new value has been
 * [setValue] after the stream has been connected and if the initial value
 * attempted to be emitted by the [MutableLiveData] has been received.
 *
 *
 * To use this class simply declare a [SingleLiveEvent]:
 * <pre class="prettyprint">SingleLiveEvent<MyEvent> eventStream = new SingleLiveEvent<>();</pre>
 *
 * then expose that stream via a function:
 * <pre class="prettyprint">
 * &#64;Override
 * &#64;NonNull
 * public LiveData<MyEvent> eventStream() {
 * return eventStream;
 * }
</pre> *
 *
 * and then establish a connection between this stream and the `LifecycleOwner`
 * [MutableLiveData.observe] method:
 * <pre class="prettyprint">viewModel.eventStream().observe(this, myEvent -> {
 * // Handle event update...
 * });</pre>
 *
 * A `SingleLiveEvent` stream is useful for publishing one-off events from a
 * `ViewModel` to one or more [Observer]s associated with the Views
 * of the `ViewModel`'s owning component. The
 * `SingleLiveEvent` ensures that each update is only dispatched once, and therefore does not
 * send multiple updates for a single event in cases where multiple deliveries are attempted to
 * the various [Observer] subscribed to the stream.
 *
 * @param <T> the type of data delivered via the stream
 */


@Marker
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by every setValue and cleared by the first observer that consumes it; all wrappers share
     * this one flag.
     */
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each observer is wrapped, but they share one flag, so only one receives each value.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, SingleEventObserver(this, observer))
    }

    override fun setValue(value: T?) {
        // Must be set before super.setValue, which dispatches synchronously to active observers;
        // otherwise they would see false and drop the event.
        pending.set(true)
        super.setValue(value)
    }
}
