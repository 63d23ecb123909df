package ru.dalmenix.search2.client.commands.services;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;

/**
 * Buys the VIP service on price plan [plan] (its index among the VIP prices) for [cost] coins.
 *
 * POST /services/vips → {"status":"bought"}
 */
public class PostVipServiceCommand extends PostServiceCommand {
    private final int plan;

    public PostVipServiceCommand(int plan, int cost) {
        super("/services/vips", cost);
        this.plan = plan;
    }

    @Override
    protected void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody) {
        body.setInteger("plan", plan);
    }
}
