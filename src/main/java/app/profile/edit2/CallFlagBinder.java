package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.profile.ProfileInfoVO;
import kotlin.jvm.functions.Function2;
import kn.e_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Two-argument Function2 callback that renders AgeRangeSlider with profileInfo, ageRange and
 * onValueChange.
 */
public final class CallFlagBinder implements Function2 {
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
        // The first argument must be an Composer and the second a Number, or a cast throws.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        ProfileInfoVO profileInfoVO = this.profileInfo;
        ProfileSearchScreenKt.AgeRangeSlider(profileInfoVO, this.ageRange, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
