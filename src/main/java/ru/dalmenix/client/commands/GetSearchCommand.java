/*
 * Builds a paged profile search request from a SearchData filter and a location Type, then turns
 * the reply into SearchResultData entries and refreshed profiles. Each profile is loaded from
 * ProfileDataRepository by id, has its fields overwritten from the response and its small avatar
 * queued in the ImageLoader cache. All of them are then written back to the repository in one
 * batch. The page index is zero-based here and sent one higher. pagesCount and the list fill only
 * in parseResponse, and this class adds to the list on each parse without clearing it.
 */
package ru.dalmenix.client.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.image_loader.ImageLoader;
import ru.dalmenix.repositories.ProfileDataRepository;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.SearchData;
import ru.dalmenix.search2.data.SearchResultData;
import ru.dalmenix.structures.enums.Country;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.client.commands.TaborPaginationCommand;

public class GetSearchCommand implements TaborPaginationCommand<SearchResultData> {
	public static final int ITEMS_PER_PAGE = 20;

	private final int countryId;
	private final long cityId;
	private final int page;
	private final SearchData searchData;
	private final Type type;
	private final ImageLoader imageLoader;
	private final ProfileDataRepository profileDataRepository;

	private final List<SearchResultData> list = new ArrayList<>();
	private int pagesCount;

	/**
	 * Both constructors differ only in how the country id is obtained; services are fetched once
	 * here, not per request.
	 */
	public GetSearchCommand(int countryId, long cityId, int page, SearchData searchData, Type type) {
		this.countryId = countryId;
		this.cityId = cityId;
		this.page = page;
		this.searchData = searchData;
		this.type = type;
		imageLoader = (ImageLoader) ServiceLocator.getService(ImageLoader.class);
		profileDataRepository = (ProfileDataRepository) ServiceLocator.getService(ProfileDataRepository.class);
	}

	public GetSearchCommand(Country country, long cityId, int page, SearchData searchData, Type type) {
		this.countryId = CountryMap.instance().idByCountry(country);
		this.cityId = cityId;
		this.page = page;
		this.searchData = searchData;
		this.type = type;
		imageLoader = (ImageLoader) ServiceLocator.getService(ImageLoader.class);
		profileDataRepository = (ProfileDataRepository) ServiceLocator.getService(ProfileDataRepository.class);
	}

	@Override
	public int getPagesCount() {
		return pagesCount;
	}

	@Override
	public List<SearchResultData> getList() {
		return list;
	}

	@Override
	public TaborHttpRequest makeRequest() {
		TaborHttpRequest request = new TaborHttpRequest();
		request.setPath("/search");
		request.setCacheEnabled(false);
		// Clears any earlier profile fields; the three-argument calls with false below are used
		// for repeated keys, each adding one more value under the same name.
		request.removeQueryParameter("require[profile][]");
		// Evaluated left to right as int addition first: page 0 is sent as "1", not "01".
		request.setQueryParameter("page", page + 1 + "");

		request.setQueryParameter("require[counter]", "true");
		request.setQueryParameter("require[profile][]", "username", false);
		request.setQueryParameter("require[profile][]", "vip", false);
		request.setQueryParameter("require[profile][]", "sex", false);
		request.setQueryParameter("require[profile][]", "age", false);
		request.setQueryParameter("require[profile][]", "birthdate", false);
		request.setQueryParameter("require[profile][]", "city_id", false);
		request.setQueryParameter("require[profile][]", "city", false);
		request.setQueryParameter("require[profile][]", "country_id", false);
		request.setQueryParameter("require[profile][]", "marked", false);
		request.setQueryParameter("require[profile][]", "about", false);
		request.setQueryParameter("require[profile][]", "avatar_url", false);
		request.setQueryParameter("require[profile][]", "photos_confirmed_count", false);
		request.setQueryParameter("require[profile][]", "photos_count", false);

		request.setQueryParameter("require[profile][]", "online_status", false);
		request.setQueryParameter("require[profile_info]", "true");

		// Only Male maps to 1; every other gender, Unknown included, is sent as 2.
		request.setQueryParameter("q[sex]", "" + (searchData.gender == Gender.Male ? 1 : 2));
		// Country, SelfCity and Near use the constructor's countryId; Cities takes the country and
		// city list from searchData instead. Near sends the literal "near" in place of ids.
		switch (type) {
			case Country:
				request.setQueryParameter("q[country_id]", "" + countryId);
				break;
			case SelfCity:
				request.setQueryParameter("q[country_id]", "" + countryId);
				request.setQueryParameter("q[cities][]", "" + cityId, false);
				break;
			case Near:
				request.setQueryParameter("q[country_id]", "" + countryId);
				request.setQueryParameter("q[cities]", "near");
				break;
			case Cities:
				request.setQueryParameter("q[country_id]", "" + searchData.countryData.id);
				// Removes any single q[cities] value before the q[cities][] entries; with an empty
				// citiesDatas no city filter is sent.
				request.removeQueryParameter("q[cities]");
				for (IdNameData idNameData : searchData.citiesDatas) {
					request.setQueryParameter("q[cities][]", "" + idNameData.id, false);
				}
				break;
		}
		request.setQueryParameter("q[min_age]", "" + searchData.startAge);
		request.setQueryParameter("q[max_age]", "" + searchData.stopAge);
		request.setQueryParameter("q[photo]", searchData.withPhoto ? "true" : "false");
		request.setQueryParameter("q[online]", searchData.nowOnline ? "true" : "false");

		// A zero value leaves the parameter out entirely; the same rule holds for the single-value
		// filters below.
		if (searchData.orientation != 0) {
			request.setQueryParameter("q[orientation]", String.valueOf(searchData.orientation), false);
		}

		if (searchData.children != 0) {
			request.setQueryParameter("q[child]", String.valueOf(searchData.children), false);
		}

		// Each value becomes its own name[] entry: goals {1, 3} gives q[goals][]=1 and
		// q[goals][]=3; an empty collection adds nothing.
		setRequestArray(request, "q[goals]", searchData.goals);
		setRequestArray(request, "q[families]", searchData.family);
		setRequestArray(request, "q[interestses]", searchData.interests);
		setRequestArray(request, "q[character_info]", searchData.character);

		if (searchData.zodiac != 0) {
			request.setQueryParameter("q[zodiac]", String.valueOf(searchData.zodiac));
		}

		if (searchData.body != 0) {
			request.setQueryParameter("q[body]", String.valueOf(searchData.body));
		}

		if (searchData.housing != 0) {
			request.setQueryParameter("q[housing]", String.valueOf(searchData.housing));
		}

		if (searchData.transport != 0) {
			request.setQueryParameter("q[transport]", String.valueOf(searchData.transport));
		}

		if (searchData.education != 0) {
			request.setQueryParameter("q[education]", String.valueOf(searchData.education));
		}

		if (searchData.finance != 0) {
			request.setQueryParameter("q[finance]", String.valueOf(searchData.finance));
		}

		setRequestArray(request, "q[partner_pris]", searchData.partnerPri);

		return request;
	}

	/**
	 * Iterates value directly, so a null collection throws NullPointerException.
	 */
	private void setRequestArray(TaborHttpRequest request, String name, Collection<Integer> value) {
		for (Integer i : value) {
			request.setQueryParameter(String.format("%s[]", name), String.valueOf(i), false);
		}
	}

	@Override
	public void parseResponse(TaborHttpResponse response) {
		SafeJsonObject object = new SafeJsonObject(response.getBody());
		List<ProfileData> list = new ArrayList<>();

		// Taken from the counter section requested through require[counter].
		pagesCount = object.getJsonObject("counter").getInteger("page_count");

		SafeJsonArray itemsArray = object.getJsonArray("items");
		for (int i = 0; i < itemsArray.length(); i++) {
			SafeJsonObject itemObject = itemsArray.getJsonObject(i);
			SafeJsonObject profileObject = itemObject.getJsonObject("profile");
			SafeJsonObjectExtended profileObjectExtended = new SafeJsonObjectExtended(profileObject);

			// The repository result is used without a null check; fields not overwritten below
			// keep their stored values.
			ProfileData profileData = profileDataRepository.queryProfileData(itemObject.getLong("id"));
			profileData.profileInfo.name = profileObject.getString("username");
			profileData.profileInfo.gender = profileObjectExtended.gender("sex");
			profileData.profileInfo.age = profileObject.getInteger("age");
			profileData.profileInfo.birthdate = profileObjectExtended.date("birthdate");
			profileData.profileInfo.city = profileObject.getString("city");
			profileData.profileInfo.avatar = profileObjectExtended.avatar("avatar_url");
			profileData.profileInfo.country = profileObjectExtended.country("country_id");
			// Only the text true, in any letter case, counts as true; anything else is false.
			profileData.profileInfo.marked = profileObject.getString("marked").equalsIgnoreCase("true");
			profileData.profileInfo.vip = profileObject.getString("vip").equalsIgnoreCase("true");
			profileData.profileInfo.onlineStatus = profileObjectExtended.onlineStatus("online_status");

			if (itemObject.hasName("profile_info")) {
				SafeJsonObject profileInfo = itemObject.getJsonObject("profile_info");

				// A null look_for gives Unknown; otherwise the stored gender is the opposite of
				// the one built from the id.
				Gender lookForGender = profileInfo.isNull("look_for") ? Gender.Unknown : Gender.fromId(profileInfo.getInteger("look_for")).opposite();
				int ageStart = profileInfo.getInteger("age_from");
				int ageStop = profileInfo.getInteger("age_to");

				profileData.profileInfo.lookForGender = lookForGender;
				profileData.profileInfo.lookForAgeStart = ageStart;
				profileData.profileInfo.lookForAgeStop = ageStop;
			}

			SearchResultData resultData = new SearchResultData();
			// position is the item's index within this page, starting at 0, so page and position
			// together locate the entry.
			resultData.page = page;
			resultData.position = i;
			resultData.profileData = profileData;

			// Runs for each item before the batch insert and uses avatar without a null check.
			imageLoader.loadImageToCache(profileData.profileInfo.avatar.toSmall());
            list.add(profileData);
			this.list.add(resultData);
		}

        // Stored in one call after the loop, so an exception partway through stores none of this
        // page's profiles.
        profileDataRepository.insertProfileDataList(list);
	}

	public Type type() {
		return type;
	}

	/**
	 * Selects which location filter makeRequest sends.
	 */
	public enum Type {
		Cities,
		Country,
		SelfCity,
		Near
	}
}
