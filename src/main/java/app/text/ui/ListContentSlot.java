/*
 * Two-argument composable callback with two shapes chosen by kind. Kind 0 wraps a composable block
 * in a selection container with the modifier; kind 1 renders a list through itemList. Each
 * constructor fixes kind together with the matching content type, so the casts in invoke match
 * what was stored.
 */
package app.text.ui;

import java.util.List;

import kotlin.Unit;

import functions.BinaryFunction;
import lambdas.ComposableBlock;
import listviews.ListComposables;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.SlotComposer;
import uicore.Modifier2;

public final class ListContentSlot implements BinaryFunction {
    public final int kind;
    public final Modifier2 modifier;
    public final Object content;

    /**
     * Sets kind 0 with a block as content; the int argument is not stored.
     */
    public ListContentSlot(Modifier2 modifier2, ComposableBlock composableBlock, int i) {
        this.kind = 0;
        this.modifier = modifier2;
        this.content = composableBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ComposableBlock composableBlock = (ComposableBlock) this.content;
                SlotComposer composer = (SlotComposer) obj;
                ((Integer) obj2).intValue();
                // A fixed flags value is passed through updateChangedFlags rather than the one
                // received.
                SelectionWrappers.selectionContainer(this.modifier, composableBlock, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            default:
                List list = (List) this.content;
                SlotComposer composer2 = (SlotComposer) obj;
                ((Integer) obj2).intValue();
                // The list branch uses the fixed flags value 1 instead.
                ListComposables.itemList(list, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }

    /**
     * Sets kind 1 with a list as content; the int argument is not stored.
     */
    public ListContentSlot(List list, Modifier2 modifier2, int i) {
        this.kind = 1;
        this.content = list;
        this.modifier = modifier2;
    }
}
