/*
 * Holds a nullable checks count, a loading flag and a Function0 so the balance payment block can
 * be redrawn with the composer later passed to invoke. It returns Unit.
 */
package app.ui6;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SelectableCountComposable implements Function2 {
	public final boolean isLoading;
	public final Function0 callback;
	/**
	 * Nullable Integer, passed through unchanged.
	 */
	public final Integer checksAvailable;

	/**
	 * changed is accepted but not kept, so the caller's mask never reaches BalancePayment.
	 */
	public SelectableCountComposable(Integer checksAvailable, boolean isLoading, Function0 callback, int changed) {
		this.checksAvailable = checksAvailable;
		this.isLoading = isLoading;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		// Replays BalancePayment with the captured values. Flags are always updateChangedFlags(1).
		int flags = RecomposeScopeImplKt.updateChangedFlags(1);
		BalancePaymentKt.BalancePayment(this.checksAvailable, this.isLoading, this.callback, composer, flags);
		return Unit.INSTANCE;
	}
}
