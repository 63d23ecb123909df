package ru.dalmenix.repositories;

import org.quanotro.utils.SharedDataService;

import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.UserData;

/**
 * The signed-in user's own profile, read from the profile repository by the user id saved at
 * login. Signed out, it is an empty profile with id 0.
 */
public class OwnerProfileProvider {
    private final ProfileDataRepository profileDataRepository;
    private final SharedDataService sharedDataService;

    public OwnerProfileProvider(ProfileDataRepository profileDataRepository, SharedDataService sharedDataService) {
        this.profileDataRepository = profileDataRepository;
        this.sharedDataService = sharedDataService;
    }

    public ProfileData getOwnerProfile() {
        final UserData userData = sharedDataService.loadData(UserData.class);
        if (userData != null) {
            return profileDataRepository.queryProfileData(userData.userId);
        }
        return new ProfileData(0L);
    }
}
