/*
 * A no-argument callback with three actions chosen by kind: kind 0 sends Close to the captured
 * Function1, kind 1 reads the ARG_TYPE argument of the captured AlbumDialog, and other kinds
 * return tq3.p8 of the captured tq3.
 */
package app.velsavik.ui2;

import app.dialog.AlbumDialog;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel;

import yads.tq3;

public final class ArgTypeLambda implements Function0 {
    public final int kind;
    public final Object payload;

    public ArgTypeLambda(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.payload).invoke(VelsaVikViewModel.Event.Close.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                AlbumDialog albumDialog = (AlbumDialog) this.payload;
                AlbumDialog.AlbumDialogFactory albumDialogFactory = AlbumDialog.AlbumDialogFactoryHolder;
                Serializable serializable = albumDialog.requireArguments().getSerializable("ARG_TYPE");
                // Returns null when ARG_TYPE is absent or holds a Serializable of another type, so
                // callers must handle a missing dialog type.
                return serializable instanceof AlbumDialog.AlbumDialogType ? (AlbumDialog.AlbumDialogType) serializable : null;
            default:
                return tq3.p8((tq3) this.payload);
        }
    }
}
