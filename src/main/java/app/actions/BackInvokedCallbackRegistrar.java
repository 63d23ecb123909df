/*
 * Registers an OnBackInvokedCallback on the given dispatcher at PRIORITY_DEFAULT through a single
 * static helper that keeps no state.
 */
package app.actions;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class BackInvokedCallbackRegistrar {
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, onBackInvokedCallback);
    }
}
