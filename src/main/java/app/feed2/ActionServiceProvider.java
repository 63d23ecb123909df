package app.feed2;

import errors.ErrorHandler;

import kotlin.jvm.functions.Function0;

import org.quanotro.utils.ServiceLocator;

public final class ActionServiceProvider implements Function0 {
    @Override
    public final Object invoke() {
        int offset = SharePostFragment.initialOffset;
        // ServiceLocator is queried on every invoke; nothing is cached here.
        return (ErrorHandler) ServiceLocator.getService(ErrorHandler.class);
    }
}
