/*
 * Bundles three deferred actions behind one Function0, chosen by kind and fed by the two stored
 * objects. Kind 0 starts a voice call from the call history fragment to the stored profile's id.
 * Kind 1 asks a complaint sheet's state whether it may move to PartiallyExpanded and, if allowed,
 * launches a coroutine on the given scope. Any other kind feeds the result of one function into
 * another.
 */
package app.calls;

import app.ui.bottomsheet.ComplaintTargetType;
import app.ui.bottomsheet.ComplaintType;
import app.ui.bottomsheet.ComplaintTypeCoroutine;

import app.vo.ProfileVO;

import captcha.VoipCallAndroidUtils;

import coroutines.BuildersKt;
import coroutines.CoroutineScope;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import reflect.KProperty;

public final class CallsDeferredAction implements Function0 {
    /**
     * Decides how first and second are cast in invoke, so the two objects must have the types that
     * this kind expects.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallsDeferredAction(int i, Object obj, Object obj2) {
        this.kind = i;
        first = obj;
        second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object obj = first;
        Object obj2 = second;
        switch (kind) {
            case 0:
                CallHistoryFragment callHistoryFragment = (CallHistoryFragment) obj;
                ProfileVO profileVO = (ProfileVO) obj2;
                KProperty[] kPropertyArr = CallHistoryFragment.delegatedProperties;
                LinkedHashMap linkedHashMap = VoipCallAndroidUtils.voipCallJobs;
                VoipCallAndroidUtils.startCall(callHistoryFragment, profileVO.id);
                return Unit.INSTANCE;
            case 1:
                ComplaintType complaintType = (ComplaintType) obj;
                CoroutineScope coroutineScope = (CoroutineScope) obj2;
                // The confirm callback acts as a gate: when it returns false nothing is launched,
                // but the action still returns true.
                if (((Boolean) complaintType.state.confirm.invoke(ComplaintTargetType.PartiallyExpanded)).booleanValue()) {
                    BuildersKt.launch(coroutineScope, null, null, new ComplaintTypeCoroutine(complaintType, null), 3);
                }
                return Boolean.TRUE;
            default:
                ((Function1) obj).invoke(((Function0) obj2).invoke());
                return Unit.INSTANCE;
        }
    }
}
