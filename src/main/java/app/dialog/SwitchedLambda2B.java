/*
 * Two-mode callback whose mode is fixed by the constructor used. The AlbumDialog constructor sets
 * mode 0, which draws the dialog content with the composer from arg1. The t2_2 constructor sets
 * mode 1, which converts both RectF arguments with r6_2.d and returns the result of the target's a
 * method.
 */
package app.dialog;

import android.graphics.RectF;

import en.n_2;

import app.sheet.r6_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import s3.t2_2;

public final class SwitchedLambda2B implements n_2 {
    public final int switch_field;
    public final Object switch_target;

    /**
     * The int argument is ignored.
     */
    public SwitchedLambda2B(AlbumDialog albumDialog, int i) {
        this.switch_field = 0;
        this.switch_target = albumDialog;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        if (this.switch_field != 0) {
            return ((t2_2) this.switch_target).a(r6_2.d((RectF) arg1), r6_2.d((RectF) arg2));
        }
        AlbumDialog albumDialog = (AlbumDialog) this.switch_target;
        o_2 composer = (o_2) arg1;
        AlbumDialog.AlbumDialogFactory albumDialogFactory = AlbumDialog.factory;
        albumDialog.drawContent(g3_2.a(1), composer);
        return Unit.INSTANCE;
    }

    public SwitchedLambda2B(t2_2 rectMapper) {
        this.switch_field = 1;
        this.switch_target = rectMapper;
    }
}
