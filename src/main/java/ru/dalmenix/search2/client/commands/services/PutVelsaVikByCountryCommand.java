/*
 * Starts or stops a service through a PUT to /services/days and checks the outcome. Unlike the
 * on/off commands, makeRequest builds the JSON body inline, sending status "progress" when active
 * and "stop" otherwise. parseResponse throws a MessageRuntimeException when the reply's status is
 * anything but "updated", compared without regard to case.
 */
package ru.dalmenix.search2.client.commands.services;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.data.exceptions.MessageRuntimeException;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PutVelsaVikByCountryCommand implements TaborCommand {

    private final boolean activeStatus;

    public PutVelsaVikByCountryCommand(boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("PUT", "/services/days");
        SafeJsonObject params = new SafeJsonObject();
        params.setString("status", activeStatus ? "progress" : "stop");
        request.setBody(params.toBytes());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        // The request and the reply both use a field named status, but with different values:
        // "progress" or "stop" going out, and "updated" expected back.
        SafeJsonObject data = new SafeJsonObject(response.getBody());
        final String status = data.getString("status");
        if (!status.equalsIgnoreCase("updated")) {
            throw new MessageRuntimeException("Failed to update status");
        }
    }
}
