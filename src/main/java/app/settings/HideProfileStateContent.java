package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.data.HideProfileStateData;

/**
 * Forwards fixed state, checked flag and click callback to HideProfileScreen.Content.
 */
public final class HideProfileStateContent implements en.n_2 {
    public final HideProfileStateData state;
    public final boolean checked;
    public final Function0 onClick;

    public HideProfileStateContent(HideProfileStateData state, boolean checked, Function0 onClick, int changed) {
        this.state = state;
        this.checked = checked;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        // The second invoke argument is ignored. The flags passed on come from p1.g3_2.a(1) on
        // every call.
        int updatedChanged = p1.g3_2.a(1);
        HideProfileScreen.Content(this.state, this.checked, this.onClick, composer, updatedChanged);
        return Unit.a;
    }
}
