/*
 * Submits a new email address with a POST to /user_emails. Unlike ChangeUserEmailCommand, which
 * posts to the same path, it sends only email_new and no current address. parseResponse accepts
 * the call when the reply's created flag is true and throws a RuntimeException otherwise.
 */
package ru.dalmenix.search2.client.commands.settings;

import app.ui.RequestBuilder;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PostUserEmailCommand implements TaborCommand {

    private String email;

    public PostUserEmailCommand(String email) {
        this.email = email;
    }

    /**
     * The body is a single-field JSON object, email_new mapped to the given address.
     */
    private byte[] makeBody() {
        SafeJsonObject params = new SafeJsonObject();
        params.setString("email_new", email);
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
