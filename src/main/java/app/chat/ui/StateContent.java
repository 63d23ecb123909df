/*
 * Composable callback that draws MessageMenus.EmojiPager with the stored MessageMenuData,
 * Function2 content and Function1 click handler; obj2 is only checked with getClass().
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StateContent implements kotlin.jvm.functions.Function2 {
    public final MessageMenuData state;
    public final kotlin.jvm.functions.Function2 content;
    public final Function1 onClick;

    /**
     * The trailing int is accepted but not stored.
     */
    public StateContent(MessageMenuData menuData, kotlin.jvm.functions.Function2 function2, Function1 function1, int i) {
        this.state = menuData;
        this.content = function2;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // Flags are always updateChangedFlags(1), whatever the caller passed.
        MessageMenus.EmojiPager(this.state, this.content, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
