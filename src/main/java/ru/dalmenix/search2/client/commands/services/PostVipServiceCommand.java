package ru.dalmenix.search2.client.commands.services;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.dao.OwnerProfileProvider;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.data.ProfileData;

/**
 * Buys the VIP service on price plan [plan] (its index among the VIP prices) for [cost] coins.
 *
 * POST /services/vips → {"status":"bought"}; the owner's stored profile is VIP from then on.
 */
public class PostVipServiceCommand extends PostServiceCommand {
    private final int plan;

    public PostVipServiceCommand(int plan, int cost) {
        super("/services/vips", cost);
        this.plan = plan;
    }

    /**
     * The screens that follow a purchase (the VIP settings, the menu) read the status from the
     * owner's stored profile.
     */
    @Override
    public void parseResponse(TaborHttpResponse response) {
        super.parseResponse(response);
        ProfileData owner = ServiceLocator.getService(OwnerProfileProvider.class).getOwnerProfile();
        owner.profileInfo.vip = true;
        ServiceLocator.getService(ProfileDao.class).updateProfile(owner);
    }

    @Override
    protected void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody) {
        body.setInteger("plan", plan);
    }
}
