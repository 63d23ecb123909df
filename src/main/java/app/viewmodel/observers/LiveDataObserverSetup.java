/*
 * Effect body that subscribes a MutableState to a LiveData for a lifecycle owner. Each call
 * creates a LiveDataValueForwarder that writes every emitted value into the state and registers it
 * with observe. It returns an ObserverDisposable built from the same LiveData and observer.
 */
package app.viewmodel.observers;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserverSetup implements Function1 {
    public final MutableState state;
    public final LifecycleOwner lifecycleOwner;
    public final LiveData liveData;

    public LiveDataObserverSetup(LiveData liveData, LifecycleOwner lifecycleOwner, MutableState mutableState) {
        this.liveData = liveData;
        this.lifecycleOwner = lifecycleOwner;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        DisposableEffectScope effectScope = (DisposableEffectScope) scope;
        final LiveDataValueForwarder observer = new LiveDataValueForwarder(state);
        LiveData liveData = this.liveData;
        liveData.observe(this.lifecycleOwner, observer);
        // The disposable receives the exact observer instance that was registered.
        return new ObserverDisposable(liveData, observer);
    }
}
