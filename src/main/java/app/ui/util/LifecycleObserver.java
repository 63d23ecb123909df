/*
 * Forwards each lifecycle event, with its owner, to s_2.x along with the interceptor and registry
 * given at construction.
 */
package app.ui.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.util.r0_2;
import app.ui.util.s_2;

public final class LifecycleObserver implements LifecycleEventObserver {
    public final r0_2 interceptor;

    public final s_2 registry;

    /**
     * Takes the registry first, though s_2.x receives the interceptor first.
     */
    public LifecycleObserver(s_2 registry, r0_2 interceptor) {
        this.interceptor = interceptor;
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event){
       s_2.x(interceptor, registry, owner, event);
    }

}
