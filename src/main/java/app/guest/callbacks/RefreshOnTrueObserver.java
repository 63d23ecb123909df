package app.guest.callbacks;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.repositories.ProfilesRepository;

public final class RefreshOnTrueObserver implements Observer {
    public final GuestListViewModel viewModel;

    public RefreshOnTrueObserver(GuestListViewModel guestListViewModel) {
        this.viewModel = guestListViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Only true triggers fetchVelsaVik. False is ignored, and a null value would throw
        // NullPointerException on unboxing.
        if ((Boolean) value) {
            viewModel.getProfilesRepo().fetchVelsaVik();
        }
    }
}
