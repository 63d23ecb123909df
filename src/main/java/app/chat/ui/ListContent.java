/*
 * Composable callback that draws MessageMenus.ReactionPanel with the two stored lists, the
 * Function2 and the Function0, in field order.
 */
package app.chat.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ListContent implements kotlin.jvm.functions.Function2 {
    /**
     * First argument of ReactionPanel; function is passed second and payload third.
     */
    public final List action;
    public final List function;
    public final kotlin.jvm.functions.Function2 payload;
    public final Function0 onDone;

    /**
     * The trailing int is accepted but not stored.
     */
    public ListContent(List list, List list2, kotlin.jvm.functions.Function2 function2, Function0 function0, int i) {
        this.action = list;
        this.function = list2;
        this.payload = function2;
        this.onDone = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).intValue();
        // 3073 is 3072 | 1, and 3072 matches the flags ExpandableListContent passes to
        // ReactionPanel directly.
        int a = RecomposeScopeImplKt.updateChangedFlags(3073);
        MessageMenus.ReactionPanel(this.action, this.function, this.payload, this.onDone, composer, a);
        return Unit.INSTANCE;
    }
}
