package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class LoadStateAction implements Function0 {

	public final PhotoDetailsRepository.Comment result;

	public final d2_2 resetState;

	public final d2_2 state;

	public final d2_2 $dateState;

	public final d2_2 $visibleState;

	public LoadStateAction(final PhotoDetailsRepository.Comment comment, final d2_2 mutableState, final d2_2 mutableState2, final d2_2 mutableState3, final d2_2 mutableState4) {
		this.result = comment;
		this.resetState = mutableState;
		this.state = mutableState2;
		this.$dateState = mutableState3;
		this.$visibleState = mutableState4;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		// The first state is cleared, then the sender name and sender profile id are copied from
		// the comment. Visibility is set true last, after both are filled.
		this.resetState.setValue(null);
		final PhotoDetailsRepository.Comment result = this.result;
		this.state.setValue(result.senderName);
		PhotoScreenKt.setLongState(this.$dateState, result.senderProfileId);
		this.$visibleState.setValue(Boolean.TRUE);
		return Unit.INSTANCE;
	}
}
