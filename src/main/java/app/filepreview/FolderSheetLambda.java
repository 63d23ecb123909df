/*
 * Wraps a call to FilesSelectFragment.DirectoriesContent as a two-argument function, so it can be
 * run later with a composer using the stored state, theme and onDismiss. The trailing constructor
 * int is not kept.
 */
package app.filepreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.DirItemVO;

public final class FolderSheetLambda implements kotlin.jvm.functions.Function2 {
    public final FilesSelectFragment screen;
    public final DirItemVO state;
    public final k0.m0_2 theme;

    public final Function0 onDismiss;

    public FolderSheetLambda(FilesSelectFragment screen, DirItemVO state, k0.m0_2 theme, Function0 onDismiss, int i) {
        this.screen = screen;
        this.state = state;
        this.theme = theme;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        ln.k_2<Object>[] delegatedProperties = FilesSelectFragment.$$delegatedProperties;
        // The incoming int is only dereferenced, which throws NullPointerException on null, and
        // otherwise ignored; every invocation passes updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        screen.DirectoriesContent(state, theme, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
