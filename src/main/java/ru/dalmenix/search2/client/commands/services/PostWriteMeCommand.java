package ru.dalmenix.search2.client.commands.services;

import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended;
import ru.dalmenix.search2.data.enums.AgeGroup;
import ru.dalmenix.structures.enums.Country;

/**
 * Buys [count] "write me" messages sent to the profiles of [country] (Unknown: any) and [ageGroup]
 * for [cost] coins; their state is read back under the same names.
 *
 * POST /services/write_me → {"status":"bought"}
 */
public class PostWriteMeCommand extends PostServiceCommand {
    private final int count;
    private final int countryId;
    private final AgeGroup ageGroup;

    public PostWriteMeCommand(int count, Country country, AgeGroup ageGroup, int cost) {
        super("/services/write_me", cost);
        this.count = count;
        this.countryId = countryId(country);
        this.ageGroup = ageGroup;
    }

    /** The same purchase for a country of the newer data layer. */
    public PostWriteMeCommand(int count, ru.dalmenix.search2.data.enums.Country country, AgeGroup ageGroup, int cost) {
        super("/services/write_me", cost);
        this.count = count;
        this.countryId = country == null ? 0 : ru.dalmenix.search2.data.enums.Country.toId(country);
        this.ageGroup = ageGroup;
    }

    @Override
    protected void fillBody(SafeJsonObject body, SafeJsonObjectExtended extendedBody) {
        body.setInteger("count", count);
        body.setInteger("country_id", countryId);
        extendedBody.setAgeGroup("age_group", ageGroup);
    }
}
