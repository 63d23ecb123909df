package ru.dalmenix.search2.client.commands;

import ru.dalmenix.search2.client.api.TaborHttpResponse;

/**
 * A command that can take over an answer its parseResponse failed on.
 */
public interface ManagedTaborCommand extends TaborCommand {

    /**
     * Returns true when the command handled the answer itself, so the request counts as a
     * success.
     */
    boolean manageErrorResponse(TaborHttpResponse response);
}
