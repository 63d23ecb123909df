/*
 * Function2 that calls the activity's renderCallScreen with everything captured at construction:
 * avatar bitmap, profile, call state, video and mute flags, an optional speaker setting and six
 * callbacks. The composer comes from the first argument, while the second is cast to Integer but
 * not used. No field changes after construction, so repeated calls render with the same inputs.
 */
package app.call2;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.activities.call.WebRtcController;
import ru.dalmenix.search2.data.ProfileData;

public final class CallScreenComposableB implements kotlin.jvm.functions.Function2 {
    public final /* synthetic */ WebRTCCallActivity activity;
    public final /* synthetic */ Bitmap avatar;
    public final /* synthetic */ ProfileData.ProfileInfo profile;
    public final /* synthetic */ WebRtcController.CallUiState callState;
    public final /* synthetic */ boolean isVideo;
    public final /* synthetic */ boolean isMuted;
    /**
     * Boxed Boolean, unlike isVideo and isMuted, so it can be null; it is forwarded unchanged.
     */
    public final /* synthetic */ Boolean speakerOn;
    /**
     * The six callbacks are forwarded in the order accept, reject, hang up, mute, switch camera,
     * close. All share the type Function0, so swapping two in the constructor or in
     * renderCallScreen's parameters would still compile but wire the wrong buttons.
     */
    public final /* synthetic */ Function0 onAccept;
    public final /* synthetic */ Function0 onReject;
    public final /* synthetic */ Function0 onHangUp;
    public final /* synthetic */ Function0 onMute;
    public final /* synthetic */ Function0 onSwitchCamera;
    public final /* synthetic */ Function0 onClose;
    /**
     * The trailing flags argument is not stored; invoke passes RecomposeScopeImplKt.updateChangedFlags(1) whatever it was.
     */
    public /* synthetic */ CallScreenComposableB(WebRTCCallActivity __d_activity, Bitmap __d_avatar, ProfileData.ProfileInfo __d_profile, WebRtcController.CallUiState __d_callState, boolean __d_isVideo, boolean __d_isMuted, Boolean __d_speakerOn, Function0 __d_onAccept, Function0 __d_onReject, Function0 __d_onHangUp, Function0 __d_onMute, Function0 __d_onSwitchCamera, Function0 __d_onClose, int __d_flags) { this.activity = __d_activity; this.avatar = __d_avatar; this.profile = __d_profile; this.callState = __d_callState; this.isVideo = __d_isVideo; this.isMuted = __d_isMuted; this.speakerOn = __d_speakerOn; this.onAccept = __d_onAccept; this.onReject = __d_onReject; this.onHangUp = __d_onHangUp; this.onMute = __d_onMute; this.onSwitchCamera = __d_onSwitchCamera; this.onClose = __d_onClose; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 $composer = (p1.o_2) arg0;
        // A second argument that is not an Integer throws ClassCastException here even though its
        // value is never used.
        Integer $force = (Integer) arg1;
        // Argument order mirrors the field order, with the composer and the change mask last.
        this.activity.renderCallScreen(this.avatar, this.profile, this.callState, this.isVideo, this.isMuted, this.speakerOn, this.onAccept, this.onReject, this.onHangUp, this.onMute, this.onSwitchCamera, this.onClose, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
