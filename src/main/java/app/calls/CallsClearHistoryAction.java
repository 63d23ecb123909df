/*
 * Function0 action that starts a VoIP call to the partner of a calls-history entry: each invoke
 * reads the id from the stored CallsData and passes it, with the fragment, to
 * VoipCallAndroidUtils.voipCall.
 */
package app.calls;

import java.util.LinkedHashMap;

import history.CallsData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.calls.CallBlacklistFragment;

import captcha.VoipCallAndroidUtils;

public final class CallsClearHistoryAction implements Function0 {
	public final CallBlacklistFragment fragment;
	public final CallsData historyState;

	public CallsClearHistoryAction(CallBlacklistFragment fragment, CallsData historyState) {
		this.fragment = fragment;
		this.historyState = historyState;
	}

	@Override
	public Object invoke() {
		final CallBlacklistFragment.Companion companion = CallBlacklistFragment.Companion;
		final LinkedHashMap jobs = VoipCallAndroidUtils.voipCallJobs;
		// The id is read when invoke runs, not when the action is built.
		final long partnerId = historyState.id;
		VoipCallAndroidUtils.voipCall(fragment, partnerId);
		return Unit.INSTANCE;
	}
}
