/*
 * Composable body for the call activity, chosen by kind: kind 0 builds the whole call screen for a
 * WebRTCCallActivity, and kind 1 forwards an r10.a_2 to s10.j0_2.a. For kind 0 it wraps the
 * controller's UI state, mic, speaker and video values into State objects. It then renders a debug
 * screen when the intent carries DEBUG_EXTRA, or otherwise the normal call screen, after launching
 * effects that follow UI state changes and fill the profile and photo holders. Each effect and
 * callback is stored in the composer and rebuilt only when something it captured reports a change
 * or its slot is still empty.
 */
package app.call2;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.activities.call.WebRtcController.CallUiState;
import ru.dalmenix.search2.data.ProfileData;

public final class CallActivityContent implements kotlin.jvm.functions.Function2 {
    // Selects which body invoke runs: 0 for the call screen, 1 for the other content.
    public final int kind;
    /**
     * Cast in invoke to WebRTCCallActivity for kind 0 and to r10.a_2 for kind 1; the constructor
     * used fixes which type is stored.
     */
    public final Object $callActivity;

    /**
     * Builds the kind 1 variant; the int argument is ignored.
     */
    public CallActivityContent(r10.a_2 content, int unused) {
        kind = 1;
        this.$callActivity = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object target = this.$callActivity;
        switch (kind) {
            case 0:
                {
                    WebRTCCallActivity activity = (WebRTCCallActivity) target;
                    p1.o_2 composer = (p1.o_2) composerArg;
                    int changed = (Integer) changedArg;
                    ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
                    // The low two bits of changed go to w. The value 2 yields false, while 1, 3 or
                    // 0 yield true, so for example changed 6 (6 & 3 = 2) passes false and changed
                    // 5 passes true. The body runs only when w returns true.
                    if (composer.w(changed & 1, (changed & 3) != 2)) {
                        Unit unit = Unit.INSTANCE;
                        boolean startChanged = composer.I(activity);
                        Object startEffect = composer.G();
                        // Value G returns for a slot that was never filled; it is compared by
                        // identity in every cache check below.
                        p1.o_2.a_2.a empty = p1.o_2.a_2.a;
                        if (startChanged || startEffect == empty) {
                            startEffect = new WebRTCCallActivity.StartCallEffect(activity, null);
                            composer.x(startEffect);
                        }
                        // Started with Unit as its second argument, which never changes, so only a
                        // new effect object from the check above makes this call differ.
                        p1.r0_2.e((kotlin.jvm.functions.Function2) startEffect, unit, composer);
                        // callUiState is kept as MutableState because the state effect below
                        // captures it; the other three are read only through their values and by
                        // the toggles.
                        MutableState callUiState = cj.c_2.b(activity.getWebRtcController().callUiState, composer, 0);
                        State isMicOn = cj.c_2.b(activity.getWebRtcController().micEnabled, composer, 0);
                        State isSpeakerOn = cj.c_2.b(activity.getWebRtcController().speakerEnabled, composer, 0);
                        State isVideo = cj.c_2.b(activity.getWebRtcController().videoEnabled, composer, 0);
                        // A missing extra counts as false, so the normal call screen is the
                        // default.
                        if (activity.getIntent().getBooleanExtra("DEBUG_EXTRA", false)) {
                            // Each branch opens with its own integer key through Y and ends with
                            // S, so the debug and normal layouts never share composer slots.
                            composer.Y(316861178);
                            CallUiState uiState = (CallUiState) callUiState.getValue();
                            boolean debugChanged = composer.I(activity);
                            Object debugAction = composer.G();
                            if (debugChanged || debugAction == empty) {
                                // Debug callbacks each capture only the activity: e1.k0_2 with 1,
                                // CallActionLambda 0 for answer permissions, and CallDismissLambda
                                // 0 for the controller's debug action.
                                debugAction = new e1.k0_2(1, activity);
                                composer.x(debugAction);
                            }
                            Function0 onDebugAction = (Function0) debugAction;
                            boolean answerChanged = composer.I(activity);
                            Object answerAction = composer.G();
                            if (answerChanged || answerAction == empty) {
                                answerAction = new CallActionLambda(0, activity);
                                composer.x(answerAction);
                            }
                            Function0 onAnswer = (Function0) answerAction;
                            boolean controllerChanged = composer.I(activity);
                            Object controllerAction = composer.G();
                            if (controllerChanged || controllerAction == empty) {
                                controllerAction = new CallDismissLambda(0, activity);
                                composer.x(controllerAction);
                            }
                            activity.renderDebugScreen(uiState, onDebugAction, onAnswer, (Function0) controllerAction, composer, 0);
                            composer.S();
                        } else {
                            composer.Y(317291241);
                            // The current UI state value goes to p1.r0_2.e together with the state
                            // effect, in the same call the start effect makes with Unit.
                            Object uiStateKey = callUiState.getValue();
                            boolean stateEffectChanged = composer.X(callUiState) | composer.I(activity);
                            Object stateEffect = composer.G();
                            if (stateEffectChanged || stateEffect == empty) {
                                stateEffect = new WebRTCCallActivity.CallUiStateEffect(callUiState, activity, null);
                                composer.x(stateEffect);
                            }
                            p1.r0_2.e((kotlin.jvm.functions.Function2) stateEffect, uiStateKey, composer);
                            // The photo and profile holders have no change check, so one instance
                            // of each survives all passes. The photo starts as null and the
                            // profile starts as an empty ProfileInfo until the load effect fills
                            // them.
                            Object photoSlot = composer.G();
                            if (photoSlot == empty) {
                                photoSlot = cj.c_2.i(null);
                                composer.x(photoSlot);
                            }
                            MutableState photoState = (MutableState) photoSlot;
                            Object profileSlot = composer.G();
                            if (profileSlot == empty) {
                                profileSlot = cj.c_2.i(new ProfileData.ProfileInfo());
                                composer.x(profileSlot);
                            }
                            MutableState profileState = (MutableState) profileSlot;
                            // profileId goes to p1.r0_2.e with the load effect, which holds both
                            // holders so it can write the loaded profile and photo into them.
                            String profileId = activity.getProfileId();
                            boolean loadChanged = composer.I(activity);
                            Object loadEffect = composer.G();
                            if (loadChanged || loadEffect == empty) {
                                loadEffect = new WebRTCCallActivity.ProfileLoadEffect(null, profileState, photoState, activity);
                                composer.x(loadEffect);
                            }
                            p1.r0_2.e((kotlin.jvm.functions.Function2) loadEffect, profileId, composer);
                            // These reads are snapshots for this pass; the mic and speaker toggles
                            // read their State again when clicked, so they act on the newest
                            // value.
                            Bitmap photo = (Bitmap) photoState.getValue();
                            ProfileData.ProfileInfo profile = (ProfileData.ProfileInfo) profileState.getValue();
                            CallUiState uiState = (CallUiState) callUiState.getValue();
                            boolean micOn = (Boolean) isMicOn.getValue();
                            boolean speakerOn = (Boolean) isSpeakerOn.getValue();
                            // video stays a boxed Boolean, which is the type renderCallScreen
                            // takes.
                            Boolean video = (Boolean) isVideo.getValue();
                            // The mic and speaker toggles capture both the activity and their
                            // State, so a change in either rebuilds the lambda. CallToggleLambda 0
                            // flips the mic, and CallMuteLambda 0 flips the speaker.
                            boolean micToggleChanged = composer.I(activity) | composer.X(isMicOn);
                            Object micToggle = composer.G();
                            if (micToggleChanged || micToggle == empty) {
                                micToggle = new CallToggleLambda(0, activity, isMicOn);
                                composer.x(micToggle);
                            }
                            Function0 onToggleMic = (Function0) micToggle;
                            boolean speakerToggleChanged = composer.I(activity) | composer.X(isSpeakerOn);
                            Object speakerToggle = composer.G();
                            if (speakerToggleChanged || speakerToggle == empty) {
                                speakerToggle = new CallMuteLambda(0, activity, isSpeakerOn);
                                composer.x(speakerToggle);
                            }
                            Function0 onToggleSpeaker = (Function0) speakerToggle;
                            boolean firstChanged = composer.I(activity);
                            Object firstAction = composer.G();
                            if (firstChanged || firstAction == empty) {
                                firstAction = new az.e_2(2, activity);
                                composer.x(firstAction);
                            }
                            Function0 onFirstAction = (Function0) firstAction;
                            boolean secondChanged = composer.I(activity);
                            Object secondAction = composer.G();
                            if (secondChanged || secondAction == empty) {
                                secondAction = new e1.s0_2(2, activity);
                                composer.x(secondAction);
                            }
                            Function0 onSecondAction = (Function0) secondAction;
                            boolean thirdChanged = composer.I(activity);
                            Object thirdAction = composer.G();
                            if (thirdChanged || thirdAction == empty) {
                                thirdAction = new gy.d_2(1, activity);
                                composer.x(thirdAction);
                            }
                            Function0 onThirdAction = (Function0) thirdAction;
                            boolean finishChanged = composer.I(activity);
                            Object finishAction = composer.G();
                            if (finishChanged || finishAction == empty) {
                                // CallFinishLambda 0 calls finish on the activity.
                                finishAction = new CallFinishLambda(0, activity);
                                composer.x(finishAction);
                            }
                            activity.renderCallScreen(photo, profile, uiState, micOn, speakerOn, video, onToggleMic, onToggleSpeaker,
                                    onFirstAction, onSecondAction, onThirdAction, (Function0) finishAction, composer, 0);
                            composer.S();
                        }
                    } else {
                        // Reached when w returns false; nothing is drawn on this pass.
                        composer.P();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    r10.a_2 content = (r10.a_2) target;
                    p1.o_2 composer = (p1.o_2) composerArg;
                    // A constant flag of 1 is passed through updateChangedFlags; the incoming
                    // changed argument is not used.
                    s10.j0_2.a(content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds the kind 0 variant that renders the call screen.
     */
    public CallActivityContent(WebRTCCallActivity callActivity) {
        kind = 0;
        this.$callActivity = callActivity;
    }
}
