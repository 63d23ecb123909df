/*
 * Recomposition entry that calls DialogHostKt.DialogHost with the captured data, icon and content.
 * It passes g3_2.a(385) as the flags each time it runs.
 */
package app.dialog3;

import dialog.DialogData2;

import kotlin.Unit;

import app.graphics.layer.s2_2;

import androidx.compose.runtime.g3_2;

public final class DialogHostLambda implements en.n_2 {
    public final DialogData2 data;
    public final s2_2 icon;
    public final en.o_2 content;

    public DialogHostLambda(DialogData2 data, s2_2 icon, en.o_2 content, int flags) {
        this.data = data;
        this.icon = icon;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p1.o_2 composer = (p1.o_2) composerObj;
        int varFlags = g3_2.a(385);
        DialogHostKt.DialogHost(data, icon, content, composer, varFlags);
        return Unit.INSTANCE;
    }
}
