/*
 * Restartable composable callback that re-invokes SelectionHandles.selectionHandle with the
 * captured enabled flag, direction and selection state. Bit 0 of the stored flags is set before
 * they pass through updateChangedFlags.
 */
package app.text.ui;

import kotlin.Unit;

import functions.BinaryFunction;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.SlotComposer;
import textlayout.ResolvedDirection;

public final class TextFieldDecorationContent implements BinaryFunction {
    public final boolean enabled;
    public final int flags;
    public final ResolvedDirection style;
    public final TextFieldSelectionState state;

    public TextFieldDecorationContent(boolean z, ResolvedDirection resolvedDirection, TextFieldSelectionState selectionState, int i) {
        this.enabled = z;
        this.style = resolvedDirection;
        this.state = selectionState;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SlotComposer composer = (SlotComposer) obj;
        ((Integer) obj2).intValue();
        SelectionHandles.selectionHandle(this.enabled, this.style, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
