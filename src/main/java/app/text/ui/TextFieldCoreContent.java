/*
 * Restartable composable callback that re-invokes HandleComposables.handlePopup with the captured
 * provider, alignment and block. The int field named modifier holds the flags; bit 0 is set before
 * they pass through updateChangedFlags.
 */
package app.text.ui;

import kotlin.Unit;

import functions.BinaryFunction;
import lambdas.ComposableBlock;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.SlotComposer;
import uicore.BoxAlignment;

public final class TextFieldCoreContent implements BinaryFunction {
    public final int modifier;
    public final BoxAlignment textState;
    public final ComposableBlock textStyle;
    public final HandlePositionProvider viewModelHolder;

    public TextFieldCoreContent(HandlePositionProvider positionProvider, BoxAlignment alignment, ComposableBlock composableBlock, int i) {
        this.viewModelHolder = positionProvider;
        this.textState = alignment;
        this.textStyle = composableBlock;
        this.modifier = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SlotComposer composer = (SlotComposer) obj;
        ((Integer) obj2).intValue();
        HandleComposables.handlePopup(this.viewModelHolder, this.textState, this.textStyle, composer, RecomposeScopeImplKt.updateChangedFlags(this.modifier | 1));
        return Unit.INSTANCE;
    }
}
