/*
 * Stores the nine arguments of a TextButtonKt.TextButton call and redraws that button with them
 * each time it is invoked with a composer; it always returns Unit.
 */
package app.location.ui;

import en.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;
import s2.b_2;

public final class ChipContent implements n_2 {
	public final boolean checked;

	public final int changed;

	public final boolean enabled;

	public final int flags;

	public final g2.h_2 modifier;

	public final Function0 onClick;

	public final boolean selected;

	public final b_2 style;

	public final String title;

	/**
	 * Arguments are assigned by position to match the target call: z2 becomes selected and z3
	 * becomes checked, so swapping them here would swap them in TextButton.
	 */
	public ChipContent(String string, g2.h_2 modifier2, boolean z, b_2 iconPainter, boolean z2, boolean z3, Function0 function0, int i, int i2) {
		this.title = string;
		this.modifier = modifier2;
		this.enabled = z;
		this.style = iconPainter;
		this.selected = z2;
		this.checked = z3;
		this.onClick = function0;
		this.changed = i;
		this.flags = i2;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		o_2 c = (o_2) arg0;
		// The second invoke argument is ignored. changed is reused with bit 0 set, so 4 becomes 5,
		// and flags is passed untouched.
		TextButtonKt.TextButton(this.title, this.modifier, this.enabled, this.style, this.selected, this.checked, this.onClick, c, g3_2.a(this.changed | 1), this.flags);
		return Unit.INSTANCE;
	}
}
