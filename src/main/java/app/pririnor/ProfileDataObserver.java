package app.pririnor;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.data.ProfileData;

/**
 * Stores each emitted profile, null included, as the view model's selected profile.
 */
public final class ProfileDataObserver implements Observer {

	public final GiveGiftViewModel viewModel;

	public ProfileDataObserver(GiveGiftViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void onChanged(Object value) {
		viewModel.selectedProfile = (ProfileData)value;
	}
}
