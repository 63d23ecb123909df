/*
 * Wraps three unrelated deferred actions that each need a target and a payload, selected by kind.
 * Kind 0 wraps the UploadingFile payload in a FileEvent and passes it to the Function1 target.
 * Kind 1 delegates to vn6.a with an AdRequestError. Any other kind passes a new
 * ScrollToNewCommentEffect built from the payload to g_2.b together with the target. The target
 * and payload types must match the kind, or the casts in invoke fail.
 */
package app.callbacks2;

import app.comments.ScrollToNewCommentEffect;

import com.yandex.mobile.ads.common.AdRequestError;

import k0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import photo.upload.PhotosUiState;
import photo.upload.UploadingFile;

import yads.vn6;

import zp.f0_2;
import zp.g_2;

public final class ErrorCallbackInvoker implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ErrorCallbackInvoker(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return sendFileEvent((Function1) this.target, (UploadingFile) this.payload);
            case 1:
                return vn6.a((vn6) this.target, (AdRequestError) this.payload);
            default:
                return scrollToNewComment((f0_2) this.target, (m0_2) this.payload);
        }
    }

    private final Unit sendFileEvent(Function1 onResult, UploadingFile file) {
        Function1 function1 = onResult;
        function1.invoke(new PhotosUiState.SettingsEventsCompanion.FileEvent(file));
        return Unit.INSTANCE;
    }

    private final Unit scrollToNewComment(f0_2 coroutineScope, m0_2 listState) {
        // The effect is built from the list-state payload with null as its second argument, and
        // g_2.b receives the target first, then two nulls and 3.
        g_2.b(coroutineScope, null, null, new ScrollToNewCommentEffect(listState, null), 3);
        return Unit.INSTANCE;
    }
}
