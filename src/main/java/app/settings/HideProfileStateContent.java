/*
 * Adapts HideProfileScreen.Content to a Function2, so it can be composed again from just a
 * composer. Each call replays the state, checked flag and click handler captured at construction.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.data.HideProfileStateData;

public final class HideProfileStateContent implements Function2 {
    /**
     * All three fields are final, so an instance always redraws with the same inputs; new state or
     * a new handler needs a new instance.
     */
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
        Composer composer = (Composer) obj;
        // The second invoke argument is ignored. The flags passed on come from RecomposeScopeImplKt.updateChangedFlags(1) on
        // every call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        HideProfileScreen.Content(this.state, this.checked, this.onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
