package app.calls;

import android.view.View;

import account.TransitionManager;

import app.application.ApplicationFragment;
import app.gifts3.UserGiftsFragment;

import org.quanotro.utils.ServiceLocator;

public final class CallsClickListener implements View.OnClickListener {
	final private int discriminator;
	final private ApplicationFragment fragment;

	/**
	 * Discriminator 1 expects a UserGiftsFragment, or the cast in onClick fails.
	 */
	public CallsClickListener(final ApplicationFragment fragment, int discriminator) {
		this.discriminator = discriminator;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		switch (discriminator) {
			case 1:
				// The make-gift button opens the gift shop for the user whose gifts are shown.
				final UserGiftsFragment giftsFragment = (UserGiftsFragment) fragment;
				ServiceLocator.getService(TransitionManager.class).openGiftShop(giftsFragment, giftsFragment.getViewModel().getUserId());
				break;
			default:
				// The program makes no other discriminator.
				throw new IllegalArgumentException("Unknown discriminator " + discriminator);
		}
	}
}
