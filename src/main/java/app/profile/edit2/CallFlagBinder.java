package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.profile.ProfileInfoVO;
import en.n_2;
import kn.e_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Two-argument n_2 callback that renders AgeRangeSlider with profileInfo, ageRange and
 * onValueChange.
 */
public final class CallFlagBinder implements n_2 {
    public final e_2 ageRange;
    public final ProfileInfoVO profileInfo;
    public final Function1 onValueChange;

    public CallFlagBinder(ProfileInfoVO profileInfoVO, e_2 ageRange, Function1 onValueChange, int i) {
        this.ageRange = ageRange;
        this.profileInfo = profileInfoVO;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an o_2 and the second a Number, or a cast throws.
        o_2 composer = (o_2) obj;
        ((Number) obj2).intValue();
        ProfileInfoVO profileInfoVO = this.profileInfo;
        ProfileSearchScreenKt.AgeRangeSlider(profileInfoVO, this.ageRange, this.onValueChange, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
