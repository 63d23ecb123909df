/*
 * Stores the arguments of an ImageLinkGrid call so that it can be replayed as a two-argument
 * function. invoke uses the first argument as the Composer and ignores the unboxed second one. It
 * passes the stored list, enabled flag, modifier and selection callback along with recomputed
 * flags.
 */
package app.chatimages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.Modifier2;

public final class ListSelectionComposable implements Function2 {

	public final List items;

	public final boolean enabled;

	public final Modifier2 theme;

	public final Function1 onSelect;

	public final int flags;


	public ListSelectionComposable(List items, boolean enabled, Modifier2 theme, Function1 onSelect, int flags) {
		this.items = items;
		this.enabled = enabled;
		this.theme = theme;
		this.onSelect = onSelect;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composer, Object unused) {
		Composer comp = (Composer)composer;
		((Number)unused).intValue();
		// The low bit is ORed into the stored flags before updateChangedFlags converts them for
		// this call.
		int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
		ImageLinkGridKt.ImageLinkGrid(items, enabled, theme, onSelect, comp, changed);
		return Unit.INSTANCE;
	}
}
