/*
 * Draws SympathyItemComponents.SympathyTabRow with the captured enabled flag, modifier, item list
 * and onSelect callback, using the Composer it is invoked with.
 */
package sympathy.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentWrapperLambda implements kotlin.jvm.functions.Function2 {
    public final boolean isEnabled;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The list is kept by reference as passed in, so SympathyTabRow sees the list's contents as
     * they stand when invoke runs.
     */
    public final ArrayList items;
    public final Function1 onSelect;

    public ContentWrapperLambda(boolean isEnabled, androidx.compose.ui.Modifier modifier, ArrayList items, Function1 onSelect, int i) {
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Each call passes the same constant through updateChangedFlags, whatever the second
        // argument holds.
        SympathyItemComponents.SympathyTabRow(this.isEnabled, this.modifier, this.items, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
