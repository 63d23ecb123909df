/*
 * Handles two unrelated callbacks through one owner, which must match the callback in use or the
 * cast throws. As a radio listener it sets PRIVATE gift privacy on the fragment's view model and
 * unchecks the other two radios. As a player completion listener it resets the controller's state
 * to Idle, runs its seek listener if set, and cancels its progress job if present.
 */
package app.pririnor;

import app.links.AudioPlayerController;
import app.links.PlayerState;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import malcdev.com.opusplayer.OpusPlayer;

import ru.dalmenix.search2.widgets.RadioWidget;

public final class PrivacySelectionListener implements RadioWidget.OnCheckedListener, OpusPlayer.OnCompletionListener {

	public final Object owner;

	public PrivacySelectionListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onChecked(boolean value) {
		GiveGiftFragment fragment = (GiveGiftFragment)owner;

		GiveGiftViewModel vm = fragment.getViewModel();
		vm.setGiftPrivacy(GiftPrivacy.PRIVATE);

		fragment.getBinding().anonymousRadio.setChecked(false);
		fragment.getBinding().publicRadio.setChecked(false);
	}

	@Override
	public void onComplete() {
		AudioPlayerController controller = (AudioPlayerController)owner;

		MutableStateFlow stateFlow = controller.getState();

		// retry until the state is switched to Idle
		while (true) {
			Object current = stateFlow.getValue();
			// compareAndSet fails if the value changed between the read and the write, so the loop
			// reads again until the swap succeeds.
			if (stateFlow.compareAndSet(current, PlayerState.Idle)) {
				break;
			}
		}

		Function0<Unit> seekListener = controller.getSeekListener();
		if (seekListener != null) {
			seekListener.invoke();
		}

		Job progressJob = controller.getProgressCheckerJob();
		if (progressJob != null) {
			// A null cause cancels the job with a default CancellationException.
			progressJob.cancel((CancellationException) null);
		}
	}
}
