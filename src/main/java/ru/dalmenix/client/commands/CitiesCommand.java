/*
 * Builds a request to the cities endpoint for one country and a trimmed search string, with no
 * authorization, then turns the reply's JSON array into id/name pairs held for getCities.
 * makeRequest and parseResponse share only the constructor's fields. cities starts as a
 * zero-length array and is replaced only by a complete parse, so getCities never returns null.
 */
package ru.dalmenix.client.commands;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.structures.enums.Country;
import ru.dalmenix.search2.client.commands.TaborCommand;

public class CitiesCommand implements TaborCommand {
	private final int countryId;
	private final String cityName;

	private IdNameData[] cities = new IdNameData[0];

	/** @deprecated use {@link #CitiesCommand(Country, String)} */
	@Deprecated
	public CitiesCommand(int countryId, String cityName) {
		this.countryId = countryId;
		// trim() throws NullPointerException on a null name, so callers must pass a string, even
		// an empty one.
		this.cityName = cityName.trim();
	}

	public CitiesCommand(Country country, String cityName) {
		countryId = CountryMap.instance().idByCountry(country);
		this.cityName = cityName.trim();
	}

	@Override
	public TaborHttpRequest makeRequest() {
		TaborHttpRequest request = new TaborHttpRequest();
		// 60 * 5 = 300 is passed as the maximum cache age for this lookup.
		request.setMaxAge(60 * 5);
		request.setPath("/cities");
		request.setQueryParameter("country_id", String.valueOf(countryId));
		request.setQueryParameter("search", cityName);
		request.setNeedAuthorization(false);
		return request;
	}

	@Override
	public void parseResponse(TaborHttpResponse response) {
		try {
			JSONArray array = new JSONArray(new String(response.getBody(), "UTF-8"));
			// Any parse error is swallowed and leaves the cities as they were.
			IdNameData[] parsed = new IdNameData[array.length()];
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonObject = array.getJSONObject(i);
				IdNameData data = new IdNameData(jsonObject.getInt("city_id"), jsonObject.getString("city"));
				parsed[i] = data;
			}
			// Assigned only after every element has been read, so a missing city_id or city in any
			// element keeps the earlier array rather than a partly filled one.
			cities = parsed;
		} catch (Exception ignored) {
		}
	}

	public IdNameData[] getCities() {
		return cities;
	}
}
