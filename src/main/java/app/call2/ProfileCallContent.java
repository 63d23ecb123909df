/*
 * Restart body that calls renderProfileHeader on the captured activity again with the same call
 * state, profile and video flag. It uses the composer passed to invoke and ignores changedArg.
 */
package app.call2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.data.ProfileData;

public final class ProfileCallContent implements kotlin.jvm.functions.Function2 {
    public final WebRTCCallActivity $callActivity;
    public final s2.a_2 $callState;
    public final ProfileData.ProfileInfo $profile;
    /**
     * Boxed Boolean, matching what renderProfileHeader takes.
     */
    public final Boolean $videoEnabled;
    public final int $changed;

    public ProfileCallContent(WebRTCCallActivity callActivity, s2.a_2 callState, ProfileData.ProfileInfo profile, Boolean videoEnabled, int changed) {
        this.$callActivity = callActivity;
        this.$callState = callState;
        this.$profile = profile;
        this.$videoEnabled = videoEnabled;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // Bit 0 of the stored flags is set before RecomposeScopeImplKt.updateChangedFlags, so
        // stored 0 becomes 1.
        this.$callActivity.renderProfileHeader(this.$callState, this.$profile, this.$videoEnabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
