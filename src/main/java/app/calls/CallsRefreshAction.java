/*
 * Function0 action that, on each invoke, reads the id from the stored CallsData and launches a
 * LogoutListener task for the fragment's CallsViewModel with that id.
 */
package app.calls;

import androidx.lifecycle.y1_2;

import history.CallsData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.calls.CallBlacklistFragment;

public final class CallsRefreshAction implements Function0 {
	public final CallBlacklistFragment fragment;
	public final CallsData historyState;

	public CallsRefreshAction(CallBlacklistFragment fragment, CallsData historyState) {
		this.fragment = fragment;
		this.historyState = historyState;
	}

	@Override
	public Object invoke() {
		final CallBlacklistFragment.Companion companion = CallBlacklistFragment.Companion;
		final CallsViewModel viewModel = fragment.getViewModel();
		final long id = historyState.id;
		// Mask 3 marks the two null arguments as defaults, so only the scope derived from the view
		// model and the task are supplied.
		zp.g_2.b(y1_2.a(viewModel), null, null, new LogoutListener(viewModel, id, null), 3);
		return Unit.INSTANCE;
	}
}
