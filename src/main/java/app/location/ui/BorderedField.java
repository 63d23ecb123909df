/*
 * Holds the arguments for a Chip.showChip call and replays them whenever it is invoked with a
 * composer, returning Unit.
 */
package app.location.ui;

import en.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;
import s2.b_2;

public final class BorderedField implements n_2 {
	public final ButtonSize options;
	public final ButtonVariant colors;
	public final boolean enabled;
	public final Function0 onClick;
	public final g2.h_2 modifier;
	public final b_2 style;

	public BorderedField(b_2 iconPainter, g2.h_2 modifier2, ButtonSize calendarButtonSize, ButtonVariant calendarButtonVariant, boolean z, Function0 function0, int i) {
		this.style = iconPainter;
		this.modifier = modifier2;
		this.options = calendarButtonSize;
		this.colors = calendarButtonVariant;
		this.enabled = z;
		this.onClick = function0;
	}

	@Override
	public Object invoke(Object composer, Object integer) {
		// Casts the untyped pair to a composer and an int. The int is unwrapped through Number, so
		// any boxed numeric type is accepted.
		return invoke((o_2) composer, ((Number) integer).intValue());
	}

	Unit invoke(o_2 composer, int integer) {
		// The incoming int is not read here; every call passes g3_2.a of the fixed value 3465 as
		// the final argument.
		int i = g3_2.a(3465);
		Chip.showChip(style, modifier, options, colors, enabled, onClick, composer, i);
		return Unit.INSTANCE;
	}
}
