package ru.dalmenix.search2.client.commands.services;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;

/**
 * Buys the star mark of the profile for [cost] coins.
 *
 * POST /services/stars → {"status":"bought"}
 */
public class PostStarMarkCommand extends PostServiceCommand {

    public PostStarMarkCommand(int cost) {
        super("/services/stars", cost);
    }

    @Override
    protected void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody) {
        // The body holds the cost only.
    }
}
