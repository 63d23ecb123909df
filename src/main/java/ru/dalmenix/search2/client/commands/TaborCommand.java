package ru.dalmenix.search2.client.commands;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;

/**
 * One API call for CoreTaborClient: builds its request, then reads the server's answer into its
 * own fields. parseResponse runs off the main thread and may throw to report a malformed answer.
 */
public interface TaborCommand {

    TaborHttpRequest makeRequest();

    void parseResponse(TaborHttpResponse response);
}
