package ru.dalmenix.search.adapters;

import ru.dalmenix.search2.client.CoreTaborClient;
import ru.dalmenix.search2.client.commands.TaborCommand;

/**
 * Something that sends commands on behalf of a screen, so the screen's requests can be tracked
 * and cancelled together. blockScreen asks for the screen to be blocked while the command runs.
 */
public interface TaborCommandRequester {
    void requestCommand(TaborCommand command, CoreTaborClient.Callback callback);

    void requestCommand(TaborCommand command, boolean blockScreen, CoreTaborClient.Callback callback);
}
