/*
 * Defers a call to FilesSelectFragment.FilesContent until it is invoked with a composer, then
 * passes the stored state, theme and onDismiss. The trailing constructor int is not kept.
 */
package app.filepreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.lazygrid.w0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.FileItemVO;

public final class SelectionSheetLambda implements kotlin.jvm.functions.Function2 {
    public final FilesSelectFragment screen;
    public final FileItemVO state;
    public final w0_2 theme;

    public final Function0 onDismiss;

    public SelectionSheetLambda(FilesSelectFragment screen, FileItemVO state, w0_2 theme, Function0 onDismiss, int i) {
        this.screen = screen;
        this.state = state;
        this.theme = theme;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) num).getClass();
        ln.k_2<Object>[] delegatedProperties = FilesSelectFragment.$$delegatedProperties;
        // The incoming int is only dereferenced, which throws NullPointerException on null, and
        // otherwise ignored, so the changed value is always updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        screen.FilesContent(state, theme, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
