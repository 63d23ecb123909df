/*
 * Stores the arguments of an ImageLinkItem call so that it can be replayed as a two-argument
 * function. invoke uses the first argument as the Composer and ignores the unboxed second one. It
 * passes the stored link, enabled flag, modifier and click action along with recomputed flags.
 */
package app.chatimages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.Modifier2;

public final class OptionsComposable implements Function2 {

	public final ImageLink state;

	public final boolean enabled;

	public final Modifier2 theme;

	public final Function0 onClick;

	public final int flags;


	public OptionsComposable(ImageLink state, boolean enabled, Modifier2 theme, Function0 onClick, int flags) {
		this.state = state;
		this.enabled = enabled;
		this.theme = theme;
		this.onClick = onClick;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composer, Object unused) {
		Composer comp = (Composer)composer;
		((Number)unused).intValue();
		// The low bit is ORed in before the flags are converted by updateChangedFlags.
		int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
		ImageLinkItemKt.ImageLinkItem(state, enabled, theme, onClick, comp, changed);
		return Unit.INSTANCE;
	}
}
