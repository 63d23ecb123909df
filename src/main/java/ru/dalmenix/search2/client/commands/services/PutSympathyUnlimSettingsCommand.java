/*
 * Turns the sympathy_unlim option on or off with a PUT to /services/sympathy_unlims and verifies
 * the reply. makeBody encodes the constructor's flag and makeRequest attaches it. parseResponse
 * accepts the call only when the returned status matches "updated" regardless of case, and throws
 * a RuntimeException otherwise.
 */
package ru.dalmenix.search2.client.commands.services;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PutSympathyUnlimSettingsCommand implements TaborCommand {

    /**
     * Fixed at construction, so each instance always sends the same value; flipping it needs a new
     * command.
     */
    private final boolean enabled;

    public PutSympathyUnlimSettingsCommand(boolean enabled) {
        this.enabled = enabled;
    }

    private byte[] makeBody() {
        SafeJsonObject params = new SafeJsonObject();
        params.setString("sympathy_unlim", enabled ? "on" : "off");
        return params.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("PUT", "/services/sympathy_unlims");
        request.setBody(makeBody());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject data = new SafeJsonObject(response.getBody());
        final String status = data.getString("status");
        if (!status.equalsIgnoreCase("updated")) {
            throw new RuntimeException("Status is not updated");
        }
    }
}
