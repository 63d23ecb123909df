package ru.dalmenix.search2.client.commands.services;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

/**
 * Switches the owner's invisible service on or off with a PUT to /services/invisible, the path
 * GetInvisibleStateCommand reads.
 */
public class PutInvisibleSettingsCommand implements TaborCommand {

    private final boolean enabled;

    public PutInvisibleSettingsCommand(boolean enabled) {
        this.enabled = enabled;
    }

    private byte[] makeBody() {
        SafeJsonObject params = new SafeJsonObject();
        // Sent as "on" or "off", as the other service switches send their flag.
        params.setString("invisible", enabled ? "on" : "off");
        return params.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("PUT", "/services/invisible");
        request.setBody(makeBody());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject data = new SafeJsonObject(response.getBody());
        final String status = data.getString("status");
        // Only a status of "updated", in any letter case, is success; anything else throws.
        if (!status.equalsIgnoreCase("updated")) {
            throw new RuntimeException("Status is not updated");
        }
    }
}
