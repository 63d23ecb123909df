/*
 * Turns a no-argument click into a call of $onClick with the id of the captured feed message.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.uistate.MessageItem;

public final class IdCallbackAction implements Function0<Unit> {
    public final MessageItem.FeedMessage $it;
    public final Function1 $onClick;

    public IdCallbackAction(Function1 onClick, MessageItem.FeedMessage it) {
        this.$onClick = onClick;
        this.$it = it;
    }

    @Override
    public final Unit invoke() {
        // The id is read when invoke runs, not at construction, and is handed over as a boxed
        // Long.
        Long id = $it.id;
        $onClick.invoke(id);
        return Unit.INSTANCE;
    }
}
