/*
 * Submits a phone refill as a POST to /payments/commerces with a JSON body holding the phone and
 * an integer price. It fails through MessageRuntimeException unless the server answers with a
 * created status.
 */
package ru.dalmenix.search2.client.commands.refill;

import http.TaborHttpRequestFactory;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.data.exceptions.MessageRuntimeException;
import org.quanotro.utils.safejson.SafeJsonObject;

public class PostRefillPhoneCommand implements TaborCommand {

    private final String phone;
    private final int price;

    private byte[] createBody() {
        final SafeJsonObject body = new SafeJsonObject();
        body.setString("phone", phone);
        body.setInteger("price", price);
        return body.toBytes();
    }

    public PostRefillPhoneCommand(String phone, int price) {
        this.phone = phone;
        this.price = price;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        final TaborHttpRequest result = TaborHttpRequestFactory.createRequest("/payments/commerces", "POST");
        result.setBody(createBody());
        return result;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        final SafeJsonObject data = new SafeJsonObject(response.getBody());

        // Any status other than created, in any letter case, raises the exception; the rest of the
        // response is ignored.
        if (!data.getString("status").equalsIgnoreCase("created")) {
            throw new MessageRuntimeException("Failed to execute request");
        }
    }
}
