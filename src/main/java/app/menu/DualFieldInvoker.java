/*
 * Replays a PromoServiceKt.PromoServiceBlock call with the two ProfileVO values, the enabled flag
 * and the two callbacks it captured, so Compose can run it again with a fresh composer. It carries
 * two change masks because that call takes two.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.vo.ProfileVO;

public final class DualFieldInvoker implements Function2 {
    public final int changed;
    public final int changedExtra;
    public final boolean enabled;
    public final Function0<Unit> first;
    public final Function0<Unit> second;
    public final ProfileVO state;
    public final ProfileVO transform;

    public DualFieldInvoker(ProfileVO state, ProfileVO transform, boolean enabled, Function0<Unit> first, Function0<Unit> second, int changed, int changedExtra) {
        this.state = state;
        this.transform = transform;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Only the first mask gets its lowest bit set and passes through updateChangedFlags. With
        // changed 0 and changedExtra 6, the call receives updateChangedFlags(1) and 6.
        PromoServiceKt.PromoServiceBlock(state, transform, enabled, first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedExtra);
        return Unit.INSTANCE;
    }
}
