package ru.dalmenix.search2.client.commands.services;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;

/**
 * Buys the invisible service on price plan [plan] (its index among the invisible prices) for [cost]
 * coins.
 *
 * POST /services/invisible → {"status":"bought"}
 */
public class PostInvisibleServiceCommand extends PostServiceCommand {
    private final int plan;

    public PostInvisibleServiceCommand(int plan, int cost) {
        super("/services/invisible", cost);
        this.plan = plan;
    }

    @Override
    protected void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody) {
        body.setInteger("plan", plan);
    }
}
