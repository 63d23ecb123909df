package ru.dalmenix.search2.client.commands.services;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;

/**
 * Buys raising the profile in the search for [cost] coins.
 *
 * POST /services/goups → {"status":"bought"}
 */
public class PostProfileUpCommand extends PostServiceCommand {

    public PostProfileUpCommand(int cost) {
        super("/services/goups", cost);
    }

    @Override
    protected void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody) {
        // The body holds the cost only.
    }
}
