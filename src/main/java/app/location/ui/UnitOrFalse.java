/*
 * Returns a fixed result chosen by kind: kind 0 gives Unit and any other kind gives Boolean.FALSE,
 * so callers must handle either type.
 */
package app.location.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.s4_2;

public final class UnitOrFalse implements Function0 {
	public final int kind;

	public UnitOrFalse(int i) {
		this.kind = i;
	}

	@Override
	public Object invoke() {
		switch (this.kind) {
			case 0:
				return Unit.INSTANCE;
			default:
				{
					s4_2 local = m1.n_2.a;
					return Boolean.FALSE;
				}
		}
	}
}
