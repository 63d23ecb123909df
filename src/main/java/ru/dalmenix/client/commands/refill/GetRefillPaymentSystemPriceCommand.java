/*
 * Fetches the price list for one payment type in one country from /payments/robokassas and keeps
 * it in a Price object read through getPrice. makeRequest turns the Country into its numeric id
 * through CountryMap and sends the type's toString as "type". parseResponse expects a JSON array
 * of arrays and turns each inner array into one Item.
 */
package ru.dalmenix.client.commands.refill;

import java.util.ArrayList;

import org.quanotro.utils.safejson.SafeJsonArray;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.structures.CountryMap;
import ru.dalmenix.structures.enums.Country;

public class GetRefillPaymentSystemPriceCommand implements TaborCommand
{
    /**
     * Created once and filled in place, so getPrice returns an empty list until parseResponse has
     * run.
     */
    private final Price price = new Price();

    private final Country country;
    private final RefillPaymentType type;

    public GetRefillPaymentSystemPriceCommand(Country country, RefillPaymentType type)
    {
        this.country = country;
        this.type = type;
    }

    @Override
    public TaborHttpRequest makeRequest()
    {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/payments/robokassas");
        request.setQueryParameter("country_id", String.valueOf(countryToId()));
        request.setQueryParameter("type", type.toString());

        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response)
    {
        SafeJsonArray pricesList = new SafeJsonArray(response.getBody());
        for (int i = 0; i < pricesList.length(); ++i) {
            // The plan number is the row's position in the response, so the first row becomes plan
            // 0.
            Item item = parsePriceItem(pricesList.getJsonArray(i), i);
            // Items are appended, so parsing a second response with the same command adds to the
            // earlier rows instead of replacing them.
            price.items.add(item);
        }
    }

    /**
     * Each row is positional: index 0 is the amount, 1 the coins, 2 the bonus, and 3 the amount
     * converted to rubles.
     */
    private Item parsePriceItem(SafeJsonArray itemJson, int plan)
    {
        Item item = new Item();
        item.plan = plan;
        item.amount = itemJson.getDouble(0);
        item.coins = itemJson.getInteger(1);
        item.bonus = itemJson.getInteger(2);
        item.amountConvertedToRub = itemJson.getDouble(3);

        return item;
    }

    public Price getPrice()
    {
        return price;
    }

    private int countryToId()
    {
        CountryMap countryMap = CountryMap.instance();
        return countryMap.idByCountry(country);
    }

    public static class Item
    {
        public int plan;
        public double amount;
        public int coins;
        public int bonus;
        public double amountConvertedToRub;
    }

    public static class Price
    {
        public final ArrayList<Item> items = new ArrayList<>();
    }
}
