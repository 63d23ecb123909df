/*
 * Hands a comment's id and senderProfileId to a two-argument callback, then clears the state to
 * null.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class RangeCallbackAction implements Function0 {

	public final en.Function2 callback;

	public final PhotoDetailsRepository.Comment result;

	public final MutableState state;

	public RangeCallbackAction(final en.Function2 callback, final PhotoDetailsRepository.Comment result, final MutableState mutableState) {
		this.callback = callback;
		this.result = result;
		this.state = mutableState;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		final PhotoDetailsRepository.Comment result = this.result;
		final Long profileId = result.id;
		final Long senderProfileId = result.senderProfileId;
		// Both values are boxed Longs passed as they are, id first and then senderProfileId. The
		// state is cleared only after the callback returns, so a callback that throws leaves it
		// set.
		this.callback.invoke(profileId, senderProfileId);
		this.state.setValue(null);
		return Unit.INSTANCE;
	}
}
