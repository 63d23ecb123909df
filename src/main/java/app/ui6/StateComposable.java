/*
 * Restart lambda that replays SelectableCardKt.SelectableCard with the captured MenuItemVO and
 * Function0, the composer passed to invoke, and the stored masks.
 */
package app.ui6;

import app.vo.MenuItemVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class StateComposable implements Function2 {
	public final Function0 callback;
	public final int changed;
	public final int defaults;
	public final MenuItemVO item;

	public StateComposable(MenuItemVO item, Function0 callback, int changed, int defaults) {
		this.item = item;
		this.callback = callback;
		this.changed = changed;
		this.defaults = defaults;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		((Integer) changedArg).intValue();
		// changed gets bit 0 set before conversion, so 0 becomes 1 and 6 becomes 7. Defaults is
		// forwarded unchanged after the flags.
		int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
		SelectableCardKt.SelectableCard(this.item, this.callback, composer, flags, this.defaults);
		return Unit.INSTANCE;
	}
}
