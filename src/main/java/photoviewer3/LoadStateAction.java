/*
 * Loads one comment's sender into screen state: it clears resetState, stores the sender name and
 * sender profile id, then marks the view visible.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class LoadStateAction implements Function0 {

	public final PhotoDetailsRepository.Comment result;

	public final MutableState resetState;

	public final MutableState state;

	public final MutableState $dateState;

	public final MutableState $visibleState;

	public LoadStateAction(final PhotoDetailsRepository.Comment comment, final MutableState mutableState, final MutableState mutableState2, final MutableState mutableState3, final MutableState mutableState4) {
		this.result = comment;
		this.resetState = mutableState;
		this.state = mutableState2;
		this.$dateState = mutableState3;
		this.$visibleState = mutableState4;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		// resetState is cleared before the new values are written, and $visibleState turns true
		// last, after the name and id are in place.
		this.resetState.setValue(null);
		final PhotoDetailsRepository.Comment result = this.result;
		this.state.setValue(result.senderName);
		// senderProfileId goes through PhotoScreenKt.setLongState rather than setValue, the same
		// helper ResetStateAction uses to write 0.
		PhotoScreenKt.setLongState(this.$dateState, result.senderProfileId);
		this.$visibleState.setValue(Boolean.TRUE);
		return Unit.INSTANCE;
	}
}
