package app.callbacks4;

import app.dramevia.SympathyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ValueCallback implements Function1 {
	public final int type;
	public final Object target;

	public ValueCallback(int i, Object obj) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object obj) {
		// Type 0 stores a Boolean into the MutableState target. Every other type wraps a Long in
		// ProfileClickAction and hands it to a Function1 target.
		int i = this.type;
		Object obj2 = this.target;
		switch (i) {
			case 0:
				// A null argument fails on unboxing before setValue runs.
				MutableState mutableState = (MutableState) obj2;
				((Boolean) obj).booleanValue();
				ln.k_2<Object>[] kPropertyArr = SupportFaqComponents.delegatedProperties;
				mutableState.setValue((Boolean) obj);
				return Unit.INSTANCE;
			default:
				Function1 arg = (Function1) obj2;
				arg.invoke(new SympathyAction.ProfileClickAction((Long) obj));
				return Unit.INSTANCE;
		}
	}
}
