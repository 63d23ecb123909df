package app.viewmodel.observers;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Ends what LiveDataObserverSetup started: when the effect leaves the composition, the observer
 * is removed from the LiveData it was added to.
 */
public final class ObserverDisposable implements DisposableEffectResult {
    public final LiveData liveData;
    public final Observer observer;

    public ObserverDisposable(LiveData liveData, Observer observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        liveData.removeObserver(observer);
    }
}
