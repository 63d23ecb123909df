/*
 * Holds a profile, padding and a flags value, and on each call draws ProfileOfTheDayBanner with
 * them, then returns Unit.
 */
package app.composables;

import en.n_2;

import app.layout.u2_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.vo.ProfileVO;

public final class StyledComposeInvoker implements n_2 {
    public final ProfileVO profile;
    public final u2_2 padding;
    public final int changed;

    public StyledComposeInvoker(ProfileVO profile,u2_2 padding,int changed) {
        this.profile=profile;
        this.padding=padding;
        this.changed=changed;
    }

    @Override
    public final Object invoke(Object obj,Object obj2) {
        // Bit 0 is forced on before g3_2.a is called, so a changed value of 4 becomes 5, while 1
        // stays 1.
        ProfileOfTheDayKt.ProfileOfTheDayBanner(profile,padding, (o_2) obj, g3_2.a(changed | 1));
        return Unit.INSTANCE;
    }
}
