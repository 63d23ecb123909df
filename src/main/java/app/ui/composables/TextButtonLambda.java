/*
 * Callback that re-runs TextOptionRow with the text, selected state and click handler captured at
 * construction. It uses the composer passed as the first argument and updateChangedFlags(1) as
 * flags.
 */
package app.ui.composables;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextButtonLambda implements Function2 {
    public final boolean selected;
    public final Function0 onClick;
    public final String text;

    /**
     * The constructor takes onClick before selected, while TextOptionRow takes selected before
     * onClick; invoke passes them in TextOptionRow's order.
     */
    public TextButtonLambda(int i, String text, Function0 onClick, boolean selected) {
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        TextOptionRowKt.TextOptionRow(this.text, this.selected, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
