/*
 * Observer that copies each value LiveData delivers into a Compose MutableState, null included, so
 * readers of the state see the latest emission.
 */
package app.viewmodel.observers;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

public final class LiveDataValueForwarder implements Observer {
    public final MutableState target;

    public LiveDataValueForwarder(MutableState mutableState) {
        this.target = mutableState;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.target.setValue(value);
    }
}
