/*
 * Passes the comment's id to the callback and then sets $visibleState to null, so the callback
 * runs before the state is cleared.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class NotifyAction implements Function0 {

	public final Function1 callback;

	public final PhotoDetailsRepository.Comment result;

	public final MutableState $visibleState;

	public NotifyAction(final Function1 callback, final PhotoDetailsRepository.Comment result, final MutableState mutableState) {
		this.callback = callback;
		this.result = result;
		this.$visibleState = mutableState;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		// id is a boxed Long and is passed unchanged, so a null id reaches the callback as null.
		final Long profileId = this.result.id;
		this.callback.invoke(profileId);
		this.$visibleState.setValue(null);
		return Unit.INSTANCE;
	}
}
