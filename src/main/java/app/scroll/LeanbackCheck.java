/*
 * Reads the Android Context from the given reader and picks a result by device feature. Devices
 * without the leanback system feature get ApplicationFragment.Flags.DEFAULT, and devices that have
 * it get CacheReleasable.INSTANCE.
 */
package app.scroll;

import android.content.Context;
import i3.t0_2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.w_2;

public final class LeanbackCheck implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        w_2 reader = (w_2) obj;
        Context context = (Context) reader.r(t0_2.b_5);
        boolean notTelevision = !context.getPackageManager().hasSystemFeature("android.software.leanback");

        if (notTelevision) {
            ApplicationFragment.Companion.getClass();
            return ApplicationFragment.Flags.DEFAULT;
        }
        return CacheReleasable.INSTANCE;
    }
}
