package ru.dalmenix.search2.client.commands.services;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.enums.Country;

/**
 * Buys [views] shows of the profile with the greeting [keyword] to the profiles of [country]
 * (Unknown: any) and [ageGroup] for [cost] coins, in the body the newer day-profile purchase sends.
 *
 * POST /services/days → {"status":"bought"}
 */
public class PostVelsaVikByCountryCommand extends PostServiceCommand {
    private final int views;
    private final Country country;
    private final AgeGroup ageGroup;
    private final String keyword;

    public PostVelsaVikByCountryCommand(int cost, int views, Country country, AgeGroup ageGroup, String keyword) {
        super("/services/days", cost);
        this.views = views;
        this.country = country;
        this.ageGroup = ageGroup;
        this.keyword = keyword;
    }

    @Override
    protected void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody) {
        body.setInteger("total_show_remain", views);
        body.setString("greeting", keyword);
        extendedBody.setAgeGroup("show_age", ageGroup);
        body.setInteger("show_country_id", countryId(country));
    }
}
