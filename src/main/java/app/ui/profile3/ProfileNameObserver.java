/*
 * Observes profile data and copies the profile's name into the owning view model's partnerName
 * field, replacing any earlier value.
 */
package app.ui.profile3;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.data.ProfileData;

public final class ProfileNameObserver implements Observer {
    public final HeartOfferViewModel owner;

    public ProfileNameObserver(HeartOfferViewModel heartOfferViewModel) {
        this.owner = heartOfferViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str;
        ProfileData profileData = (ProfileData) obj;
        ProfileData.ProfileInfo profileInfo = profileData != null ? profileData.profileInfo : null;
        HeartOfferViewModel heartOfferViewModel = this.owner;
        // A null ProfileData, a null profileInfo or a null name all fall back to the empty string,
        // so partnerName is never set to null here.
        if (profileInfo == null || (str = profileInfo.name) == null) {
            str = "";
        }
        heartOfferViewModel.partnerName = str;
    }
}
