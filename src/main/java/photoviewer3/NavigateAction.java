/*
 * Sends one fixed action to $modifier according to tag: tag 0 sends PhotoViewerAction.GoBack, and
 * any other tag sends SympathyAction.BuySuperlikeAction. $modifier must accept the action type its
 * tag sends, and the call returns Unit.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;

import app.dramevia.SympathyAction;

public final class NavigateAction implements Function0 {

	public final int tag;

	public final Function1 $modifier;

	public NavigateAction(final int n, final Function1 function1) {
		this.tag = n;
		this.$modifier = function1;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		final Unit instance = Unit.INSTANCE;
		switch (this.tag) {
			case 0:
				this.$modifier.invoke(PhotoViewerAction.GoBack.INSTANCE);
				break;
			default:
				this.$modifier.invoke(SympathyAction.BuySuperlikeAction.INSTANCE);
				break;
		}
		return instance;
	}
}
