package ru.dalmenix.client.commands.services;

import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.data.VelsaVikData;

/**
 * A request for the owner's profile-of-the-day service, whose state is read after the response is
 * parsed.
 */
public interface GetVelsaVikCommand extends TaborCommand {
    VelsaVikData getVelsaVikData();
}
