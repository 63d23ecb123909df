/*
 * Requests an email change by POSTing the current and the new address to /user_emails. makeBody
 * puts both addresses into a JSON object and makeRequest attaches it. parseResponse treats the
 * reply's created flag as the result and throws a RuntimeException when it is false.
 */
package ru.dalmenix.search2.client.commands.settings;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

public class ChangeUserEmailCommand implements TaborCommand {

    private final String currentEmail;

    private final String newEmail;

    public ChangeUserEmailCommand(String currentEmail, String newEmail) {
        this.currentEmail = currentEmail;
        this.newEmail = newEmail;
    }

    private byte[] makeBody() {
        SafeJsonObject params = new SafeJsonObject();
        // email_cur carries the address now on the account and email_new the replacement; neither
        // is checked here before sending.
        params.setString("email_cur", currentEmail);
        params.setString("email_new", newEmail);
        return params.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("POST", "/user_emails");

        request.setBody(makeBody());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject data = new SafeJsonObject(response.getBody());
        final boolean created = data.getBoolean("created");
        if (!created) {
            throw new RuntimeException("created: false");
        }
    }
}
