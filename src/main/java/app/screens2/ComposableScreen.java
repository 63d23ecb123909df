/*
 * Renders ProfileInfo for the stored profile, with fixed boolean arguments and the constants
 * 12607488 and 366, when composer.w accepts the low bits of changed; otherwise it calls composer.P
 * instead.
 */
package app.screens2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

import app.profile.view.ProfileInfoKt;

import app.vo.ProfileVO;

public final class ComposableScreen implements en.n_2 {
    public final ProfileVO parent;

    public ComposableScreen(ProfileVO parent) {
        this.parent = parent;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        int changed = (Integer) p2;

        // For example, changed = 2 gives w(0, false), while changed = 3 gives w(1, true).
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            ProfileVO profile = this.parent;
            ProfileInfoKt.ProfileInfo(profile, false, false, false, false, false, true, null, composer, 12607488, 366);
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
