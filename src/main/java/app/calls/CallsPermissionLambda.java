/*
 * Compose restart callback that redraws one call-permission row of a CallBlacklistFragment by
 * passing the stored request flags and permission data to renderPermissionItem.
 */
package app.calls;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.calls.CallBlacklistFragment;
import ru.dalmenix.search2.data.CallPermissionWithProfileData;

public final class CallsPermissionLambda implements kotlin.jvm.functions.Function2 {
	public final CallBlacklistFragment fragment;
	public final int requestFlags;
	public final CallPermissionWithProfileData permissionData;
	public final int changedBits;

	public CallsPermissionLambda(CallBlacklistFragment fragment, int requestFlags, CallPermissionWithProfileData permissionData, int changedBits) {
		this.fragment = fragment;
		this.requestFlags = requestFlags;
		this.permissionData = permissionData;
		this.changedBits = changedBits;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		p1.o_2 $composer = (p1.o_2) composer;
		final CallBlacklistFragment.Companion companion = CallBlacklistFragment.Companion;
		// Bit 0 is ORed into the captured changedBits, so it is always set in what
		// updateChangedFlags receives; for example, 6 becomes 7, and 7 stays 7.
		int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
		fragment.renderPermissionItem(requestFlags, permissionData, $composer, updatedFlags);
		return Unit.INSTANCE;
	}
}
