package app.links;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class LiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean wasSet = new AtomicBoolean(false);

    /**
     * Every observer is wrapped in OnceObserver; an already active observer only logs a warning,
     * and registration still happens.
     */
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("LiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(
            owner,
            new OnceObserver<T>(this, (Observer<T>) observer)
        );
    }

    @Override
    public void setValue(T value) {
        wasSet.set(true);
        super.setValue(value);
    }

    /** Fires the event without a value, for events whose observers need no data. Main thread only. */
    @MainThread
    public void call() {
        setValue(null);
    }
}
