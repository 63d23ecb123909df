/*
 * Composable callback that calls MessageMenus.MessageMenuPopup again with its seven captured
 * values in the order content, onDismiss, extraContent, onSelect, id, onAction, colors, followed
 * by the two flag words.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.chat2.ChatColors;

public final class HeaderContent implements kotlin.jvm.functions.Function2 {
    public final z1.i_2 content;
    public final Function1 onSelect;
    public final Long id;
    public final Function1 onAction;
    public final ChatColors colors;
    /**
     * Caller's changed flags; the low bit is forced on before updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed through unchanged as MessageMenuPopup's last argument.
     */
    public final int defaults;
    public final Function0 onDismiss;
    public final kotlin.jvm.functions.Function2 extraContent;

    /**
     * Parameter order differs from field order: the Function0 in second place becomes onDismiss
     * and the Function2 in third place becomes extraContent.
     */
    public HeaderContent(z1.i_2 composableLambda, Function0 function0, kotlin.jvm.functions.Function2 function2, Function1 function1, Long l, Function1 function12, ChatColors chatColors, int i, int i2) {
        this.content = composableLambda;
        this.onDismiss = function0;
        this.extraContent = function2;
        this.onSelect = function1;
        this.id = l;
        this.onAction = function12;
        this.colors = chatColors;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        // E.g. changed 0 becomes updateChangedFlags(1) and changed 6 becomes
        // updateChangedFlags(7); obj2 is ignored.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        MessageMenus.MessageMenuPopup(this.content, this.onDismiss, this.extraContent, this.onSelect, this.id, this.onAction, this.colors, composer, a, i);
        return Unit.INSTANCE;
    }
}
