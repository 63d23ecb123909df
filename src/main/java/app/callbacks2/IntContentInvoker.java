/*
 * Replays UploadProgressScreen.showUploadingPhotos with the stored count. It passes the changed
 * flags before the composer, which is the reverse of the argument order the other composer
 * invokers use.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class IntContentInvoker implements n_2 {
    public final int value;

    public IntContentInvoker(int uploadedPhotosCount, int changed) {
        this.value = uploadedPhotosCount;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        int changed = g3_2.a(1);
        UploadProgressScreen.showUploadingPhotos(this.value, changed, composer);
        return Unit.INSTANCE;
    }
}
