/*
 * Captures the arguments of a PhotoItemKt.PhotoItemContent call and replays it when invoked as a
 * two-argument function, with the first argument cast to o_2. The file, id, result callback and
 * context are passed unchanged, and the second argument is unused.
 */
package app.callbacks2;

import android.content.Context;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import photo.upload.UploadingFile;

public final class ContextLongInvoker implements n_2 {
    public final UploadingFile request;
    public final Long id;
    public final Function1 onResult;
    public final Context context;
    public final int flags;

    public ContextLongInvoker(UploadingFile request, Long id, Function1 onResult, Context context, int flags) {
        this.request = request;
        this.id = id;
        this.onResult = onResult;
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        // The stored flags get their lowest bit set before g3_2.a, so 4 becomes 5.
        int changed = g3_2.a(flags | 1);
        PhotoItemKt.PhotoItemContent(this.request, this.id, this.onResult, this.context, composer, changed);
        return Unit.INSTANCE;
    }
}
