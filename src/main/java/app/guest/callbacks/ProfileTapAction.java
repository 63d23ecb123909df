/*
 * Tap callback that, like ProfileClickAction, calls GuestListFragment.openProfile with the id of
 * its ProfileData.
 */
package app.guest.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.data.ProfileData;

public final class ProfileTapAction implements Function0 {
    public final GuestListFragment viewModel;
    public final ProfileData profile;

    public ProfileTapAction(GuestListFragment guestListFragment, ProfileData profileData) {
        this.viewModel = guestListFragment;
        this.profile = profileData;
    }

    @Override
    public final Object invoke() {
        ln.k_2<Object>[] properties = GuestListFragment.delegatedProperties;
        // The id is read when the tap is handled, so it reflects the ProfileData at that moment.
        long j = this.profile.id;
        this.viewModel.openProfile(j);
        return Unit.INSTANCE;
    }
}
