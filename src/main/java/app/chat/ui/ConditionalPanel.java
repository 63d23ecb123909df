/*
 * Reads MessageMenuData from state and, when it is not null, shows MessageMenus.EmojiPager for it
 * with two handlers: an EmojiSelectedHandler built from content and key, and an ActionCallback
 * built from key and onAction. Each handler is kept through the composer and rebuilt only when one
 * of the functions it captures is reported as changed, so other recompositions reuse the same
 * instance.
 */
package app.chat.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalPanel implements kotlin.jvm.functions.Function2 {
    public final Function0 state;
    public final kotlin.jvm.functions.Function2 content;
    public final Function0 key;
    public final Function1 onAction;

    public ConditionalPanel(Function0 state, kotlin.jvm.functions.Function2 content, Function0 key, Function1 onAction) {
        this.state = state;
        this.content = content;
        this.key = key;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        p1.o_2 $composer = (p1.o_2) a;
        int it = ((Integer) b).intValue();
        // The flag test matches ComposeBlock's: when (it & 3) == 2, false is passed to w and the
        // else branch calls P instead of the body.
        if ($composer.w(it & 1, (it & 3) != 2)) {
            MessageMenuData data = (MessageMenuData) this.state.invoke();
            // The two branches pass keys one apart to Y, and both then reach the shared S call
            // below.
            if (data == null) {
                $composer.Y(-904779664);
            } else {
                $composer.Y(-904779663);
                kotlin.jvm.functions.Function2 function2 = this.content;
                boolean changedContent = $composer.X(function2);
                Function0 function0 = this.key;
                boolean changedInstance = changedContent | $composer.X(function0);
                Object it2 = $composer.G();
                Object empty = p1.o_2.a_2.a;
                // A new handler is built and stored with x when either X check reports true or
                // when G returned the empty marker; otherwise the value G returned is reused as
                // is.
                if (changedInstance || it2 == empty) {
                    it2 = new EmojiSelectedHandler(function2, function0);
                    $composer.x(it2);
                }
                kotlin.jvm.functions.Function2 keyToCur = (kotlin.jvm.functions.Function2) it2;
                Function1 function1 = this.onAction;
                boolean changedInstance2 = $composer.X(function1) | $composer.X(function0);
                Object it3 = $composer.G();
                // The action handler follows the same rule, with onAction and key as the values it
                // is checked against.
                if (changedInstance2 || it3 == empty) {
                    it3 = new ActionCallback(function0, function1);
                    $composer.x(it3);
                }
                MessageMenus.EmojiPager(data, keyToCur, (Function1) it3, $composer, 0);
            }
            $composer.S();
        } else {
            $composer.P();
        }
        return Unit.INSTANCE;
    }
}
