/*
 * Fetches refill price plans for a country and payment type and collects them into a Price.
 * makeRequest passes the country's numeric id and the type's string form as query parameters to
 * /payments/robokassas. parseResponse reads each plan from the response, and getPrice exposes the
 * result, which stays empty until a response has been parsed.
 */
package ru.dalmenix.search2.client.commands.refill;

import http.TaborHttpRequestFactory;

import java.util.ArrayList;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.data.enums.Country;
import org.quanotro.utils.safejson.SafeJsonArray;

public class GetRefillPaymentSystemPriceCommand implements TaborCommand {
    private final Price price = new Price();
    private final Country country;
    private final RefillPaymentType type;

    public GetRefillPaymentSystemPriceCommand(Country country, RefillPaymentType type) {
        this.country = country;
        this.type = type;
    }

    private int countryToId() {
        return Country.toId(country);
    }

    /**
     * Each plan arrives as a positional array: amount at index 0, coins at 1, bonus at 2 and the
     * rouble-converted amount at 3.
     */
    private Item parsePriceItem(SafeJsonArray jsonPrice, int plan) {
        final Item item = new Item();

        item.plan = plan;
        item.amount = jsonPrice.getDouble(0);
        item.coins = jsonPrice.getInteger(1);
        item.bonus = jsonPrice.getInteger(2);
        item.amountConvertedToRub = jsonPrice.getDouble(3);

        return item;
    }

    public Price getPrice() {
        return price;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        final TaborHttpRequest result = TaborHttpRequestFactory.createRequest("/payments/robokassas");

        result.setQueryParameter("country_id", String.valueOf(countryToId()));
        result.setQueryParameter("type", type.toString());

        return result;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        final SafeJsonArray jsonArray = new SafeJsonArray(response.getBody());
        for (int i = 0; i < jsonArray.length(); ++i) {
            final SafeJsonArray jsonPrice = jsonArray.getJsonArray(i);
            // The plan number is the entry's position in the outer array, so the second entry gets
            // plan 1. Items are appended, so parsing twice duplicates them.
            price.items.add(parsePriceItem(jsonPrice, i));
        }
    }

    public static class Price {
        public final ArrayList<Item> items = new ArrayList<>();
    }

    public static class Item {
        public int plan;
        public double amount;
        public int coins;
        public int bonus;
        public double amountConvertedToRub;
    }
}
