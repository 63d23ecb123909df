/*
 * Re-invokes ChatStickerPanelKt.ChatStickerPanel with the modifier, count, three lists and two
 * callbacks captured at construction. The constructor's parameter names differ from the fields: ll
 * goes to items, stImg to selected, intAct to options, es to onSelect and changeCtx to
 * onItemClick, and the panel receives them in that order.
 */
package app.chat.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListComposable implements kotlin.jvm.functions.Function2 {
    public final g2.h_2 modifier;
    public final int count;
    public final List items;
    public final List selected;
    public final List options;
    public final Function1 onSelect;
    public final Function1 onItemClick;
    public final int flags;
    public final int changed;

    public ListComposable(g2.h_2 modifier, int count, List ll, List stImg, List intAct, Function1 es,
                          Function1 changeCtx, int flags, int changed) {
        this.modifier = modifier;
        this.count = count;
        this.items = ll;
        this.selected = stImg;
        this.options = intAct;
        this.onSelect = es;
        this.onItemClick = changeCtx;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        ((Integer) b).intValue();
        // flags gets bit 0 set before updateChangedFlags, while changed passes through untouched.
        int $changed$iv = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ChatStickerPanelKt.ChatStickerPanel(modifier, count, items, selected, options, onSelect,
            onItemClick, $composer, $changed$iv, this.changed);
        return Unit.INSTANCE;
    }
}
