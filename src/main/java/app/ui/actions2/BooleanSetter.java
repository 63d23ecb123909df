/*
 * Stores a boolean argument into the pending cache entry of a LogRepository and reports whether
 * such an entry existed to receive it.
 */
package app.ui.actions2;

import kotlin.jvm.functions.Function1;

public final class BooleanSetter implements Function1 {
    public final LogRepository repository;

    public BooleanSetter(LogRepository logRepository) {
        this.repository = logRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null argument, so callers must pass a non-null
        // Boolean.
        boolean booleanValue = (Boolean) obj;
        LogRepository logRepository = this.repository;
        LogRepository.CacheEntryHolder cacheEntryHolder = logRepository.pendingState;
        boolean handled = false;
        // With no pending entry, nothing is written, none of the follow-up calls run, and the
        // result is false. Otherwise it runs the same three follow-up calls that
        // MultiActionFunction0 kind 0 makes after clearing the entry.
        if (cacheEntryHolder == null) {
            return false;
        }
        cacheEntryHolder.enabled = booleanValue;
        h3.k_2.g(logRepository).R();
        h3.k_2.g(logRepository).Q();
        h3.s_2.a(logRepository);
        handled = true;
        return handled;
    }
}
