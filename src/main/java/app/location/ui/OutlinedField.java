/*
 * Keeps the arguments of an IconButton.showIconButton call and redraws the icon button with them
 * whenever it is invoked. The untyped invoke unpacks the composer and int and hands off to the
 * typed overload.
 */
package app.location.ui;

import en.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;
import s2.b_2;

public final class OutlinedField implements n_2 {
	public final ButtonVariant colors;
	public final int changed;
	public final int flags;
	public final g2.h_2 modifier;
	public final ButtonSize options;
	public final Function0 onClick;
	public final b_2 style;
	public final boolean enabled;

	public OutlinedField(b_2 iconPainter, g2.h_2 modifier2, ButtonSize calendarButtonSize, ButtonVariant calendarButtonVariant, boolean z, Function0 function0, int i, int i2) {
		this.style = iconPainter;
		this.modifier = modifier2;
		this.options = calendarButtonSize;
		this.colors = calendarButtonVariant;
		this.enabled = z;
		this.onClick = function0;
		this.changed = i;
		this.flags = i2;
	}

	@Override
	public Object invoke(Object composer, Object integer) {
		// The int is unboxed via Number, so any boxed numeric value is accepted, though the typed
		// overload does not read it.
		return invoke((o_2) composer, ((Number)integer).intValue());
	}

	Unit invoke(o_2 composer, int integer) {
		// changed is reused with bit 0 set, so 2 becomes 3, while flags is passed as stored.
		IconButton.showIconButton(style, modifier, options, colors, enabled, onClick, composer, g3_2.a(changed | 1), flags);
		return Unit.INSTANCE;
	}
}
