/*
 * Confirms an email change by sending a verification code in a PUT to /user_emails, the same path
 * the email commands in this package POST to. makeBody wraps the code in JSON. parseResponse reads
 * the boolean updated and throws a RuntimeException when it is false.
 */
package ru.dalmenix.search2.client.commands.settings;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

public class ConfirmUserEmailCodeCommand implements TaborCommand {

    /**
     * Not final, but nothing here reassigns it after construction.
     */
    private String code;

    public ConfirmUserEmailCodeCommand(String code) {
        this.code = code;
    }

    private byte[] makeBody() {
        SafeJsonObject params = new SafeJsonObject();
        params.setString("code", code);
        return params.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("PUT", "/user_emails");

        request.setBody(makeBody());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject data = new SafeJsonObject(response.getBody());
        final boolean updated = data.getBoolean("updated");
        if (!updated) {
            throw new RuntimeException("updated: false");
        }
    }
}
