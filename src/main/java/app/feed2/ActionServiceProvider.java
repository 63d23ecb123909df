package app.feed2;

import account.TransitionManager;

import kotlin.jvm.functions.Function0;

import org.quanotro.utils.ServiceLocator;

public final class ActionServiceProvider implements Function0 {
    @Override
    public final Object invoke() {
        // ServiceLocator is queried on every invoke; nothing is cached here. The hub shows the
        // screens' errors.
        return ServiceLocator.getService(TransitionManager.class);
    }
}
