/*
 * Forwards a Boolean into state only while this observer's tag equals scope.k(); for any other
 * tag, state is left unchanged.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class TabSelectionObserver implements Function1 {

	public final int tag;

	public final o0.y0_2 scope;

	public final MutableState state;

	public TabSelectionObserver(final int tag, final o0.y0_2 scope, final MutableState state) {
		this.tag = tag;
		this.scope = scope;
		this.state = state;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(final Object obj) {
		((Boolean)obj).getClass();
		if (this.tag == this.scope.k()) {
			this.state.setValue(obj);
		}
		return Unit.INSTANCE;
	}
}
