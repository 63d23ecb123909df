/*
 * Looks up the cities of one country whose names match a search text, through an unauthenticated
 * request to /cities. makeRequest sends the trimmed text and the country id. parseResponse turns
 * the JSON array reply into IdNameData id/name pairs, which getCities returns.
 */
package ru.dalmenix.search2.client.commands;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.enums.Country;

public class CitiesCommand implements TaborCommand {
    /**
     * Starts as an empty array, so getCities returns no cities rather than null before a parse
     * succeeds.
     */
    private IdNameData[] cities = new IdNameData[0];
    private final int countryId;
    private final String cityName;

    @Deprecated
    public CitiesCommand(int countryId, String cityName) {
        this.countryId = countryId;
        // The search text is trimmed once here, so a null name throws NullPointerException at
        // construction.
        this.cityName = cityName.trim();
    }

    public CitiesCommand(Country country, String cityName) {
        countryId = country.toId();
        this.cityName = cityName.trim();
    }

    public IdNameData[] getCities() {
        return cities;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        // The max age passed is 300 (600 / 2).
        request.setMaxAge(600 / 2);
        request.setPath("/cities" );
        request.setQueryParameter("country_id", String.valueOf(countryId));
        request.setQueryParameter("search", cityName);
        request.setNeedAuthorization(false);
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        try {
            JSONArray cities_json = new JSONArray(new String(response.getBody(), "UTF-8"));
            // Every element is parsed into a local array before it is assigned. If any entry lacks
            // city_id or city, or the body is not an array, the exception is swallowed and the
            // earlier cities stay as they were.
            IdNameData[] parsed = new IdNameData[cities_json.length()];
            for(int i = 0; i < cities_json.length(); i++){
                JSONObject city_json = cities_json.getJSONObject(i);
                IdNameData city = new IdNameData(city_json.getInt("city_id"), city_json.getString("city"));
                parsed[i] = city;
            }
            cities = parsed;
        } catch (Exception ignored) {}
    }
}
