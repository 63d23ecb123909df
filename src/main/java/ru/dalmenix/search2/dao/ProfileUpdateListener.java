/*
 * Profile callback that ignores the profile it receives and asks the CallPermissionsDao to notify
 * its listeners on every update.
 */
package ru.dalmenix.search2.dao;

import ru.dalmenix.search2.data.ProfileData;

public final class ProfileUpdateListener implements ProfileDao.ProfileCallback {
    public final CallPermissionsDao refresher;

    public ProfileUpdateListener(CallPermissionsDao refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void accept(ProfileData profile) {
        refresher.notifyListeners();
    }
}
