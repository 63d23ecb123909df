/*
 * Sends a PUT to /services/goups that switches one option on or off, then checks the reply.
 * makeRequest builds the request and attaches the JSON body from makeBody. parseResponse reads the
 * reply's status field and throws unless it equals "updated", ignoring case.
 */
package ru.dalmenix.search2.client.commands.services;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PutProfileUpSettingsCommand implements TaborCommand {

    private final boolean enabled;

    public PutProfileUpSettingsCommand(boolean enabled) {
        this.enabled = enabled;
    }

    private byte[] makeBody() {
        SafeJsonObject params = new SafeJsonObject();
        // The boolean goes out as the string "on" or "off", not as a JSON boolean.
        params.setString("goup", enabled ? "on" : "off");
        return params.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("PUT", "/services/goups");
        request.setBody(makeBody());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject data = new SafeJsonObject(response.getBody());
        final String status = data.getString("status");
        // Because the match ignores case, "UPDATED" also passes; any other status, including an
        // empty one, raises a RuntimeException.
        if (!status.equalsIgnoreCase("updated")) {
            throw new RuntimeException("Status is not updated");
        }
    }
}
