/*
 * Captures every argument of a CounterBadge.Draw call so the call can be replayed later. The
 * constructor stores the arguments unchanged. Each invoke casts its first argument to the composer
 * and redraws with the stored values, returning Unit.
 */
package app.location.ui;

import en.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.graphics.layer.j1_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class BadgeField implements n_2 {
	public final int changed;
	public final int flags;
	public final int kind;
	public final Integer count;
	public final j1_2 color;
	public final Integer value;
	public final Function0 onClick;
	public final g2.h_2 modifier;
	public final e4.h_2 shape;
	public final boolean enabled;

	public BadgeField(int i, g2.h_2 modifier2, Integer num, boolean z, e4.h_2 dp, Integer num2, j1_2 colorValue, Function0 function0, int i2, int i3) {
		this.kind = i;
		this.modifier = modifier2;
		this.count = num;
		this.enabled = z;
		this.shape = dp;
		this.value = num2;
		this.color = colorValue;
		this.onClick = function0;
		this.changed = i2;
		this.flags = i3;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		o_2 c = (o_2) arg0;
		// The second invoke argument is ignored. Instead the stored changed bits are reused with
		// bit 0 forced on before g3_2.a, so 6 becomes 7. flags passes through as stored.
		CounterBadge.Draw(this.kind, this.modifier, this.count, this.enabled, this.shape, this.value, this.color, this.onClick, c, g3_2.a(this.changed | 1), this.flags);
		return Unit.INSTANCE;
	}
}
