/*
 * Returns the current size of DestroyTokenState.items, boxed as an Integer, each time it is
 * invoked.
 */
package app.settings.colortheme;

import kotlin.jvm.functions.Function0;

public final class PhotoCountProvider implements Function0 {

    @Override
    public final Object invoke() {
        return Integer.valueOf(DestroyTokenState.items.size());
    }
}
