package ru.dalmenix.search2.client.commands.services;

import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.IdNameData;

/**
 * Buys [views] shows of the profile with the greeting [keyword] to the profiles of [cities] and
 * [ageGroup] for [cost] coins, in the body the newer day-profile purchase sends.
 *
 * POST /services/extended_days → {"status":"bought"}
 */
public class PostVelsaVikByCitiesCommand extends PostServiceCommand {
    private final int views;
    private final IdNameData[] cities;
    private final AgeGroup ageGroup;
    private final String keyword;

    public PostVelsaVikByCitiesCommand(int cost, int views, IdNameData[] cities, AgeGroup ageGroup, String keyword) {
        super("/services/extended_days", cost);
        this.views = views;
        this.cities = cities;
        this.ageGroup = ageGroup;
        this.keyword = keyword;
    }

    @Override
    protected void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody) {
        body.setInteger("total_show_remain", views);
        body.setString("greeting", keyword);
        // Only the ids of the cities are sent, in their order.
        SafeJsonArray cityIds = new SafeJsonArray();
        for (IdNameData city : cities) {
            cityIds.addInteger(city.id);
        }
        body.setObject("show_city_ids", cityIds);
        extendedBody.setAgeGroup("show_age", ageGroup);
    }
}
