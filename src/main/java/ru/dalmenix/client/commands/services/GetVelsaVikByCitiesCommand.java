/*
 * Fetches "/services/extended_days" with caching off and splits the reply into a VelsaVikData
 * summary and two city lists. parseResponse fills the day_anket fields and that object's own city
 * list only when the object is present. The recommended age group and the recommended cities are
 * read from the top level on every call. getCities returns the day_anket cities and falls back to
 * the recommended ones when that list is empty.
 */
package ru.dalmenix.client.commands.services;

import java.util.ArrayList;
import java.util.List;

import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.VelsaVikData;

public class GetVelsaVikByCitiesCommand implements GetVelsaVikCommand
{
	/**
	 * These start as empty instances, so getVelsaVikData and getCities return non-null values even
	 * before parseResponse runs.
	 */
	private VelsaVikData velsaVikData = new VelsaVikData();
	private IdNameData[] cities = new IdNameData[0];
	private IdNameData[] citiesRecommended = new IdNameData[0];

	@Override
	public TaborHttpRequest makeRequest()
	{
		TaborHttpRequest request = new TaborHttpRequest();
		request.setCacheEnabled(false);
		request.setPath("/services/extended_days");
		return request;
	}

	@Override
	public void parseResponse(TaborHttpResponse response)
	{
		SafeJsonObject json = new SafeJsonObject(response.getBody());
		SafeJsonObjectExtended jsonExtended = new SafeJsonObjectExtended(json);
		// When day_anket is null, the status, counts, greeting and age group keep their
		// VelsaVikData defaults, and cities stays empty.
		if (!json.isNull("day_anket"))
		{
			SafeJsonObject dayAnket = json.getJsonObject("day_anket");
			SafeJsonObjectExtended dayAnketExtended = new SafeJsonObjectExtended(dayAnket);
			velsaVikData.setStatus(dayAnketExtended.getVelsaVikStatus("status"));
			velsaVikData.setCurrentCount(dayAnket.getInteger("current_display"));
			velsaVikData.setCurrentCountRemains(dayAnket.getInteger("current_shows_remain"));
			velsaVikData.setGreeting(dayAnket.getString("greeting"));
			velsaVikData.setAgeGroup(dayAnketExtended.getAgeGroup("show_age"));
			cities = readCities(dayAnket, "show_cities");
		}
		// These top-level fields are read whether or not day_anket was present.
		velsaVikData.setAgeGroupRecommended(jsonExtended.getAgeGroup("show_age_recommended"));
		citiesRecommended = readCities(json, "show_city_recommended");
	}

	/**
	 * Turns each element's "city_id" and "city" into an IdNameData, keeping the server's order; an
	 * empty array gives a zero-length result.
	 */
	private IdNameData[] readCities(SafeJsonObject json, String field)
	{
		List<IdNameData> citiesList = new ArrayList<>();
		SafeJsonArray citiesJson = json.getJsonArray(field);
		for (int i = 0; i < citiesJson.length(); i++)
		{
			SafeJsonObject cityJson = citiesJson.getJsonObject(i);
			int cityId = cityJson.getInteger("city_id");
			String cityName = cityJson.getString("city");
			citiesList.add(new IdNameData(cityId, cityName));
		}
		return citiesList.toArray(new IdNameData[citiesList.size()]);
	}

	@Override
	public VelsaVikData getVelsaVikData()
	{
		return velsaVikData;
	}

	public IdNameData[] getCities()
	{
		// Example: if day_anket was null or its show_cities was empty, and show_city_recommended
		// held two cities, those two cities are returned.
		return cities.length == 0 ? citiesRecommended : cities;
	}
}
