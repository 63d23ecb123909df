/*
 * A no-argument function that reads PlaceholderDefaults.factory into a local and returns null on
 * every invoke.
 */
package placeholder;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.p0_2;

public final class PlaceholderSupplier implements Function0 {
    @Override
    public Object invoke() {
        p0_2 factory = PlaceholderDefaults.factory;
        return null;
    }
}
