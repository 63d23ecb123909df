/*
 * Function0 that bundles four separate click actions behind one class so that call sites choose
 * one by kind; every kind returns Unit.
 */
package app.photos.ui;

import androidx.fragment.app.DialogFragment;

import app.dialogs2.PostDialogBody;
import app.links.UiExtensionsKt;
import photo.upload.PhotosUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

/**
 * The kind selects the action, and the target must match it: 0 expects a Function1, 1 a MutableState, 2 a
 * PostDialogBody, and any other kind a Function0.
 */
public final class MultiActionCallback implements Function0 {
    public final int kind;
    public final Object target;

    public MultiActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Function1) target).invoke(PhotosUiState.SettingsEventsCompanion.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((MutableState) target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                DialogFragment dialog = (PostDialogBody) target;
                rm.o_2[] extras = new rm.o_2[1];
                Boolean openCreatePost = Boolean.TRUE;
                // Kind 2 builds a one-element rm.o_2 array holding the key
                // "extra.OPEN_CREATE_POST" and Boolean.TRUE, turns it into a result through
                // g5.d_2.b, and delivers it to the dialog's parent. Only after that is the dialog
                // dismissed.
                extras[0] = new rm.o_2<>("extra.OPEN_CREATE_POST", openCreatePost);
                UiExtensionsKt.deliverResultToParent(dialog, g5.d_2.b(extras));
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                Function0 callback = (Function0) target;
                // Unlike the other kinds, the default kind accepts a null target and simply does
                // nothing.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
