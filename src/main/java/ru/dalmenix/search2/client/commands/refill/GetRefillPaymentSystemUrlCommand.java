/*
 * Creates a payment for a chosen plan and payment type with a POST to /payments/robokassas,
 * sending both as query parameters, and keeps the URL the server returns. url stays empty until
 * parseResponse sees a created status.
 */
package ru.dalmenix.search2.client.commands.refill;

import http.TaborHttpRequestFactory;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import org.quanotro.utils.safejson.SafeJsonObject;

public class GetRefillPaymentSystemUrlCommand implements TaborCommand {
    private final RefillPaymentType type;
    private final int plan;

    private String url = "";


    public GetRefillPaymentSystemUrlCommand(RefillPaymentType type, int plan) {
        this.type = type;
        this.plan = plan;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        final TaborHttpRequest result = TaborHttpRequestFactory.createRequest("/payments/robokassas", "POST");

        result.setQueryParameter("type", type.toString());
        result.setQueryParameter("plan", String.valueOf(plan));

        return result;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {

        final SafeJsonObject data = new SafeJsonObject(response.getBody());
        final String status = data.getString("status");
        // The status check ignores case, so "CREATED" also passes; any other status throws and
        // leaves url as it was.
        if (status.equalsIgnoreCase("created")) {
            url = data.getString("url");
        } else {
            throw new RuntimeException("Payment has not been created");
        }
    }
}
