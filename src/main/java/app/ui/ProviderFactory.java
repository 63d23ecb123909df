/*
 * Returns the same DefaultItemStore instance on every call; reading the composition local has no
 * effect on the result.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.ComposableFactory;

/**
 * Supplies the default {@link DefaultItemStore} instance.
 */
public final class ProviderFactory implements Function0 {
    @Override
    public final Object invoke() {
        ComposableFactory composableFactory = RecordingState.itemStoreLocal;
        return DefaultItemStore.INSTANCE;
    }
}
