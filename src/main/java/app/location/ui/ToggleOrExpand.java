/*
 * Two click handlers chosen by kind, each casting target and state to the types its branch needs.
 */
package app.location.ui;

import app.sheet.e5_2;
import app.sheet.k5_2;
import app.sheet.l5_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.d2_2;
import zp.f0_2;
import zp.g_2;

public final class ToggleOrExpand implements Function0 {
	public final int kind;
	public final Object state;
	public final Object target;

	public ToggleOrExpand(int i, Object obj, Object obj2) {
		this.kind = i;
		this.target = obj;
		this.state = obj2;
	}

	@Override
	public Object invoke() {
		switch (this.kind) {
			case 0:
				Function0 function0 = (Function0) this.target;
				d2_2 mutableState = (d2_2) this.state;
				// Kind 0 flips the boolean and then rereads it, so the callback runs only on a
				// false-to-true change. A null value fails on unboxing.
				mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
				if (((Boolean) mutableState.getValue()).booleanValue()) {
					function0.invoke();
				}
				return Unit.INSTANCE;
			default:
				k5_2 sheetState = (k5_2) this.target;
				f0_2 coroutineScope = (f0_2) this.state;
				// Otherwise, if the sheet's check accepts the Expanded state, an e5_2 job is
				// launched on the scope. The result is true whether or not anything was launched.
				if (sheetState.c.d.invoke(l5_2.Expanded).booleanValue()) {
					g_2.b(coroutineScope, null, null, new e5_2(sheetState, null), 3);
				}
				return Boolean.TRUE;
		}
	}
}
