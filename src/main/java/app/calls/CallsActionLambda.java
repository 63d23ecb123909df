/*
 * Compose restart callback that redraws one of two targets, with the change flags fixed at
 * updateChangedFlags(1) and the flags passed to invoke ignored. Selector 0 casts the target to
 * CallBlacklistFragment and calls renderPlaceholder. Any other value treats the target as
 * CallsData and renders CallItem.
 */
package app.calls;

import history.CallsData;
import items.CallItemKt;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.activities.calls.CallBlacklistFragment;

/**
 * Restart lambda that re-invokes a composable with updated change flags.
 */
public final class CallsActionLambda implements kotlin.jvm.functions.Function2 {
	final private int discriminator;
	final private Object target;

	public CallsActionLambda(int discriminator, int lineNumber, Object fragment) {
		this.discriminator = lineNumber;
		target = fragment;
	}

	@Override
	public Object invoke(final Object composer, final Object changed) {
		final int discriminator = this.discriminator;
		final Object o = target;
		// If the target's type does not match the stored selector, the cast fails with a
		// ClassCastException.
		switch (discriminator) {
			case 0:
				final CallBlacklistFragment.Companion companion = CallBlacklistFragment.Companion;
				((CallBlacklistFragment) o).renderPlaceholder(RecomposeScopeImplKt.updateChangedFlags(1), (p1.o_2) composer);
				break;
			default:
				CallItemKt.CallItem((CallsData) o, (p1.o_2) composer, RecomposeScopeImplKt.updateChangedFlags(1));
				break;
		}
		return Unit.INSTANCE;
	}
}
