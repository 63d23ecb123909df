/*
 * Holds the arguments of a LabeledItem.Content call, so the call can be replayed later with only a
 * composer.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class LabeledContent implements en.n_2 {
    public final Integer messageCount;
    public final boolean isSelected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final g2.h_2 modifier;

    /**
     * The changed argument is accepted but never stored, so invoke always passes g3_2.a(1) in its
     * place.
     */
    public LabeledContent(Integer num, boolean selected, Function0 onClick, Function0 onLongClick, g2.h_2 modifier, int changed) {
        this.messageCount = num;
        this.isSelected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used, cast to the composer; the second is ignored.
        p1.o_2 composer = (p1.o_2) obj;
        int changedFlags = g3_2.a(1);
        LabeledItem.Content(messageCount, isSelected, onClick, onLongClick, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
