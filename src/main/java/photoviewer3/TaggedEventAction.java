package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;

import app.subscription.SubscriptionUiEvent;

/**
 * Tag 0 sends DismissLikeLimitDialog and any other tag sends InfoDismissed. onEvent must accept
 * the type for its tag.
 */
public final class TaggedEventAction implements Function0 {

	public final int tag;

	public final Function1 onEvent;

	public TaggedEventAction(final int tag, final Function1 onEvent) {
		this.tag = tag;
		this.onEvent = onEvent;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.tag) {
			case 0:
				this.onEvent.invoke(PhotoViewerAction.DismissLikeLimitDialog.INSTANCE);
				break;
			default:
				this.onEvent.invoke(SubscriptionUiEvent.InfoDismissed.INSTANCE);
				break;
		}
		return Unit.INSTANCE;
	}
}
