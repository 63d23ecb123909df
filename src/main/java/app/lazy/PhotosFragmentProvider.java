/*
 * Stateless supplier that returns the PhotosFragment singleton on every call.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

public final class PhotosFragmentProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PhotosFragment.INSTANCE;
    }
}
