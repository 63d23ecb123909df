/*
 * Stores the arguments of a ChatImage call so that it can be replayed as a two-argument function.
 * invoke casts the first argument to the Composer and unboxes the second, then discards it. It
 * calls ChatImage with the stored values and change flags worked out again from flags.
 */
package app.chatimages;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shapes.ImageShape;

import ui.Modifier2;

public final class FormSectionComposable implements Function2 {

	public final ImageLink state;

	public final Function2 content;

	public final Modifier2 theme;

	public final ImageShape modifier;

	public final boolean enabled;

	public final int flags;


	public FormSectionComposable(ImageLink state, Function2 content, Modifier2 theme, ImageShape modifier, boolean enabled, int flags) {
		this.state = state;
		this.content = content;
		this.theme = theme;
		this.modifier = modifier;
		this.enabled = enabled;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composer, Object unused) {
		Composer comp = (Composer)composer;
		((Number)unused).intValue();
		// The low bit is ORed in before updateChangedFlags computes the flags for this replayed
		// call.
		int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
		ChatImageKt.ChatImage(state, content, theme, modifier, enabled, comp, changed);
		return Unit.INSTANCE;
	}
}
