/*
 * Defers a PhotoItemKt.showDeleteDialog call. The context, uploading file and result callback are
 * captured when the object is built, and each invoke hands them unchanged to showDeleteDialog and
 * returns Unit.
 */
package app.callbacks2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import photo.upload.UploadingFile;

public final class ContextCallbackInvokerA implements Function0 {
    public final Context context;
    public final UploadingFile request;
    public final Function1 onResult;

    public ContextCallbackInvokerA(Context context, UploadingFile request, Function1 onResult) {
        this.context = context;
        this.request = request;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        UploadingFile request = this.request;
        Function1 onResult = this.onResult;
        // onResult is only forwarded here and is not called by this class.
        PhotoItemKt.showDeleteDialog(context, request, onResult);
        return Unit.INSTANCE;
    }
}
