package ru.dalmenix.search2.client.commands.services;

import app.ui.RequestBuilder;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.structures.enums.Country;

/**
 * Buys a paid service of the signed-in profile for the cost the client has worked out from the
 * prices: a POST to the service's path whose body carries the cost and the service's details. The
 * server answers {"status":"bought"}; a lack of coins comes back as error 100.
 */
public abstract class PostServiceCommand implements TaborCommand {

    private final String path;
    private final int cost;

    protected PostServiceCommand(String path, int cost) {
        this.path = path;
        this.cost = cost;
    }

    /** Puts the service's details into the body. */
    protected abstract void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody);

    /** The id the server knows the country by; Country.Unknown is sent as 0. */
    protected static int countryId(Country country) {
        return country == null || country == Country.Unknown ? 0 : CountryMap.instance().idByCountry(country);
    }

    @Override
    public TaborHttpRequest makeRequest() {
        SafeJsonObject body = new SafeJsonObject();
        body.setInteger("cost", cost);
        fillBody(body, new SafeJsonObjectExtended(body));
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("POST", path);
        request.setBody(body.toBytes());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        String status = new SafeJsonObject(response.getBody()).getString("status");
        if (!"bought".equalsIgnoreCase(status)) {
            throw new RuntimeException("The status is not bought");
        }
    }
}
