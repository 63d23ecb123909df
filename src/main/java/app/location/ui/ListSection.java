/*
 * Holds the items, colour, enabled flag and click callback for OverflowMenu.showOverflowMenu, and
 * replays that call with the composer passed to invoke.
 */
package app.location.ui;

import en.n_2;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.graphics.layer.j1_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ListSection implements n_2 {
	public final int changed;

	public final j1_2 color;

	public final boolean enabled;

	public final int flags;

	public final List items;

	public final Function0 onClick;

	public ListSection(List list, j1_2 colorValue, boolean z, Function0 function0, int i, int i2) {
		this.items = list;
		this.color = colorValue;
		this.enabled = z;
		this.onClick = function0;
		this.changed = i;
		this.flags = i2;
	}

	@Override
	public final Object invoke(Object arg0, Object arg1) {
		o_2 c = (o_2) arg0;
		// The list is passed on as stored. changed has bit 0 set, so 2 becomes 3, and the second
		// invoke argument is unused.
		OverflowMenu.showOverflowMenu(this.items, this.color, this.enabled, this.onClick, c, g3_2.a(this.changed | 1), this.flags);
		return Unit.INSTANCE;
	}
}
