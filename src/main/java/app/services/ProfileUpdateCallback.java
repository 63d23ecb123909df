package app.services;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.commands.ProfileCommand;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.data.ProfileData;

public final class ProfileUpdateCallback extends CoreTaborClient.DefaultCallback {

    public final VipServiceBuyFragment fragment;

    public final ProfileCommand command;

    public ProfileUpdateCallback(VipServiceBuyFragment vipServiceBuyFragment, ProfileCommand profileCommand) {
        this.fragment = vipServiceBuyFragment;
        this.command = profileCommand;
    }

    @Override
    public final void onSuccess() {
        VipServiceBuyFragment vipServiceBuyFragment = this.fragment;
        ProfileDao profileDao = vipServiceBuyFragment.profileDao;
        ProfileData profileData = profileDao.getProfile(vipServiceBuyFragment.profile.id);
        // The finished command's balance overwrites the stored one, and then the whole profile is
        // written back and kept by the fragment, whose cost check reads its balance.
        profileData.profileInfo.balance = this.command.getBalance();
        profileDao.updateProfile(profileData);
        vipServiceBuyFragment.profile = profileData;
        vipServiceBuyFragment.balanceText.setText(String.valueOf(profileData.profileInfo.balance));
        // Prices are reloaded only after the new balance has been saved and displayed.
        vipServiceBuyFragment.serviceListeners.loadPrices(vipServiceBuyFragment.serviceListener);
    }
}
