/*
 * Stores the arguments of a StyledButton2.showStyledButton call and reruns it with those values
 * whenever it is invoked with a composer, always returning Unit.
 */
package app.location.ui;

import en.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;
import s2.b_2;

public final class FilledField implements n_2 {
	public final ButtonVariant colors;
	public final int changed;
	public final int flags;
	public final g2.h_2 modifier;
	public final ButtonSize options;
	public final Function0 onClick;
	public final b_2 style;
	public final boolean enabled;
	public final String label;
	public final boolean selected;

	/**
	 * Assignment is positional. Reordering parameters here would silently swap label, options or
	 * flags in the replayed call.
	 */
	public FilledField(g2.h_2 modifier2, String string, ButtonSize calendarButtonSize, ButtonVariant calendarButtonVariant, boolean z, boolean z2, b_2 iconPainter, Function0 function0, int i, int i2) {
		this.modifier = modifier2;
		this.label = string;
		this.options = calendarButtonSize;
		this.colors = calendarButtonVariant;
		this.enabled = z;
		this.selected = z2;
		this.style = iconPainter;
		this.onClick = function0;
		this.changed = i;
		this.flags = i2;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		o_2 c = (o_2) arg0;
		// changed is OR-ed with 1 before g3_2.a, so 0 becomes 1. flags passes unchanged and the
		// second invoke argument is not read.
		StyledButton2.showStyledButton(this.modifier, this.label, this.options, this.colors, this.enabled, this.selected, this.style, this.onClick, c, g3_2.a(this.changed | 1), this.flags);
		return Unit.INSTANCE;
	}
}
