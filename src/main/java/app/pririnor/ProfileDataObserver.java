/*
 * Copies each emitted profile, null included, into the view model as its selected profile.
 */
package app.pririnor;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.data.ProfileData;

public final class ProfileDataObserver implements Observer<ProfileData> {

	public final GiveGiftViewModel viewModel;

	public ProfileDataObserver(GiveGiftViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void onChanged(ProfileData value) {
		viewModel.setSelectedProfile(value);
	}
}
