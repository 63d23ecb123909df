/*
 * Builds a PUT request to /user_register that moves the user to another country and city, and
 * ignores the response. The body is UTF-8 JSON with both ids nested under user.profile_attributes.
 */
package ru.dalmenix.search2.client.commands;

import app.ui.RequestBuilder;

import org.json.JSONObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.data.enums.Country;

public class ChangeCountryAndCityCommand implements TaborCommand {
    private final int countryId;
    private final int cityId;

    @Deprecated
    public ChangeCountryAndCityCommand(int countryId, int cityId) {
        this.countryId = countryId;
        this.cityId = cityId;
    }

    /**
     * Country.toId turns the enum into the numeric id that is sent, so both constructors end up
     * holding plain ints.
     */
    public ChangeCountryAndCityCommand(Country country, int cityId) {
        countryId = Country.toId(country);
        this.cityId = cityId;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = RequestBuilder.createRequestWithPath("PUT", "/user_register");
        try {
            JSONObject attrs = new JSONObject();
            // Both ids are sent as strings. For example, countryId 3 and cityId 120 give
            // {"user":{"profile_attributes":{"country_id":"3","city_id":"120"}}}.
            attrs.put("country_id", String.valueOf(countryId));
            attrs.put("city_id", String.valueOf(cityId));
            JSONObject user = new JSONObject();
            user.put("profile_attributes", attrs);
            JSONObject request_json = new JSONObject();
            request_json.put("user", user);
            // If building the JSON or encoding it throws, setBody is skipped and the request is
            // returned as it was created.
            request.setBody(request_json.toString().getBytes("UTF-8"));
        } catch (Exception ignored) {}
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {

    }
}
