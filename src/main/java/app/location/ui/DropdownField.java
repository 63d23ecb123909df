/*
 * Captures the thirteen arguments of an ActionButton2.showActionButton call. Each time it is
 * invoked with a composer, it replays that call with the stored values and returns Unit.
 */
package app.location.ui;

import en.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;
import s2.b_2;

public final class DropdownField implements n_2 {
	public final ButtonVariant colors;

	public final int changed;

	public final int changed2;

	public final boolean enabled;

	public final boolean expanded;

	public final int flags;

	public final g2.h_2 modifier;

	public final Function0 onClick;

	public final ButtonSize options;

	public final String label;

	public final boolean selected;

	public final e4.h_2 shape;

	public final b_2 textStyle;

	/**
	 * The three trailing ints are kept separately, i as changed, i2 as changed2 and i3 as flags,
	 * and their order must match the target call.
	 */
	public DropdownField(g2.h_2 modifier2, String string, ButtonSize calendarButtonSize, ButtonVariant calendarButtonVariant, boolean z, boolean z2, boolean z3, e4.h_2 dp, b_2 iconPainter, Function0 function0, int i, int i2, int i3) {
		this.modifier = modifier2;
		this.label = string;
		this.options = calendarButtonSize;
		this.colors = calendarButtonVariant;
		this.enabled = z;
		this.selected = z2;
		this.expanded = z3;
		this.shape = dp;
		this.textStyle = iconPainter;
		this.onClick = function0;
		this.changed = i;
		this.changed2 = i2;
		this.flags = i3;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		o_2 c = (o_2) arg0;
		// Only changed gets bit 0 set before g3_2.a, so 8 becomes 9. changed2 goes through g3_2.a
		// unchanged and flags is passed raw. The second invoke argument is ignored.
		ActionButton2.showActionButton(this.modifier, this.label, this.options, this.colors, this.enabled, this.selected, this.expanded, this.shape, this.textStyle, this.onClick, c, g3_2.a(this.changed | 1), g3_2.a(this.changed2), this.flags);
		return Unit.INSTANCE;
	}
}
