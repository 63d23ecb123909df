package ru.dalmenix.search2.dao;

import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.UserData;
import ru.dalmenix.search2.utils.utils.SharedDataService;

/**
 * The signed-in user's own profile, read from the profile store by the user id saved at login.
 * Signed out, it is an empty profile with id 0.
 */
public class OwnerProfileProvider {
    private final ProfilesDao profilesDao;
    private final SharedDataService sharedDataService;

    public OwnerProfileProvider(ProfilesDao profilesDao, SharedDataService sharedDataService) {
        this.profilesDao = profilesDao;
        this.sharedDataService = sharedDataService;
    }

    public ProfileData getOwnerProfile() {
        final UserData userData = sharedDataService.loadData(UserData.class);
        if (userData != null) {
            return profilesDao.getProfile(userData.userId);
        }
        return new ProfileData(0L);
    }

    /** The same profile as getOwnerProfile. */
    public ProfileData getCurrentProfile() {
        return getOwnerProfile();
    }
}
