/*
 * Four-argument factory that casts its arguments, in order, to a CoroutineContext, an Android
 * Context, ContextOptions and a SettingsStore and returns a new ContextHolder built from them; an
 * argument of another type fails with ClassCastException.
 */
package app.text.ui;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

public final class ContextFactory implements function.Lambda4 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        CoroutineContext coroutineContext = (CoroutineContext) obj;
        Context context = (Context) obj2;
        ContextOptions options = (ContextOptions) obj3;
        settings.SettingsStore settingsStore = (settings.SettingsStore) obj4;
        return new ContextHolder(coroutineContext, context, options, settingsStore);
    }
}
