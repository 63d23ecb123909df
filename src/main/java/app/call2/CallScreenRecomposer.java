/*
 * Restart body that calls renderCallStatus on the captured activity again with the same call
 * state, profile, UI state and Boolean. It passes the composer given to invoke and ignores
 * changedArg. The field self holds the caller's flags rather than a reference to this object.
 */
package app.call2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.activities.call.WebRtcController.CallUiState;
import ru.dalmenix.search2.data.ProfileData;

public final class CallScreenRecomposer implements kotlin.jvm.functions.Function2 {
    public final WebRTCCallActivity activity;
    public final s2.a_2 callState;
    public final ProfileData.ProfileInfo other;
    public final CallUiState custom;
    public final Boolean phone;
    /**
     * Stored flags for the restarted call; bit 0 is forced on in invoke.
     */
    public final int self;

    public CallScreenRecomposer(WebRTCCallActivity activity, s2.a_2 callState, ProfileData.ProfileInfo other, CallUiState custom, Boolean phone, int self) {
        this.activity = activity;
        this.callState = callState;
        this.other = other;
        this.custom = custom;
        this.phone = phone;
        this.self = self;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // For example, self of 6 becomes 7 before RecomposeScopeImplKt.updateChangedFlags.
        this.activity.renderCallStatus(this.callState, this.other, this.custom, this.phone, composer, RecomposeScopeImplKt.updateChangedFlags(this.self | 1));
        return Unit.INSTANCE;
    }
}
