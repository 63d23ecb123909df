/*
 * Replays showServiceInvisibleDialog with the stored action as a two-argument function, taking the
 * first argument as the Composer and ignoring the unboxed second.
 */
package app.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentInvoker implements Function2 {

	public final Function0 action;

	public final int flags;


	public ScreenContentInvoker(int flags, Function0 action) {
		this.action = action;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object a, Object b) {
		Composer $composer = (Composer)a;
		((Number)b).intValue();
		// The low bit is ORed into the stored flags before updateChangedFlags computes the flags
		// for this call.
		int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
		ServiceInvisibleDialogKt.showServiceInvisibleDialog(action, $composer, $changed);
		return Unit.INSTANCE;
	}
}
