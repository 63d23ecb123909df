/*
 * Requests a username change with a PUT to /users whose JSON body is {"profile":{key:name}}, where
 * the key depends on the free flag; the response is not inspected.
 */
package ru.dalmenix.search2.client.commands.profiles;

import http.TaborHttpRequestFactory;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PutUserNameCommand implements TaborCommand {
    private final String newUserName;
    private final boolean free;


    public PutUserNameCommand(String newUserName, boolean free) {
        this.newUserName = newUserName;
        this.free = free;
    }

    private byte[] createBody() {
        final SafeJsonObject body = new SafeJsonObject();
        final SafeJsonObject profileItem = new SafeJsonObject();
        // The free flag selects the free_username key instead of username; the same name value is
        // sent either way.
        if (!free) {
            profileItem.setString("username", newUserName);
        } else {
            profileItem.setString("free_username", newUserName);
        }
        body.setObject("profile", profileItem);
        return body.toBytes();
    }

    @Override
    public TaborHttpRequest makeRequest() {
        final TaborHttpRequest result = TaborHttpRequestFactory.createRequest("/users", "PUT");
        result.setBody(createBody());
        return result;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {

    }
}
