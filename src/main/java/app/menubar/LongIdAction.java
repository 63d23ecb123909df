/*
 * Turns a one-argument callback into a no-argument one by passing the stored profile's id as a
 * Long.
 */
package app.menubar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.vo.ProfileVO;

public final class LongIdAction implements Function0 {
    public final Function1 action;
    public final ProfileVO item;

    public LongIdAction(Function1 action, ProfileVO item) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // A null item passes null, not a default id, so the action must accept null.
        Long id;
        if (this.item != null) {
            id = Long.valueOf(this.item.getId());
        } else {
            id = null;
        }
        this.action.invoke(id);
        return Unit.INSTANCE;
    }
}
