/*
 * Stores every argument of a PhotoItemKt.PhotoItem call, including two nested n_2 content
 * functions, and repeats the call with a composer cast from the first argument. The two int fields
 * play different roles: flags goes to PhotoItem as a plain argument, while extraFlags is the one
 * passed through g3_2.a.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import photo.upload.UploadingFile;

public final class LongContentInvoker implements n_2 {
    public final UploadingFile request;
    public final Long id;
    public final n_2 first;
    public final n_2 second;
    public final Function1 onClick;
    public final int flags;
    public final int extraFlags;

    public LongContentInvoker(UploadingFile request, Long id, n_2 first, n_2 second, Function1 onClick, int flags, int extraFlags) {
        this.request = request;
        this.id = id;
        this.first = first;
        this.second = second;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        // Only extraFlags gets its lowest bit set, so 8 becomes 9.
        int changed = g3_2.a(extraFlags | 1);
        PhotoItemKt.PhotoItem(this.request, this.id, this.first, this.second, this.onClick, flags, composer, changed);
        return Unit.INSTANCE;
    }
}
