/*
 * Loads the SMS refill prices for the owner's country from /payments/smses. makeRequest reads the
 * country from the owner profile when the request is built. parseResponse fills the shared Price
 * with the SMS text code, the list of billing items and the operator information. Price then lets
 * callers list the distinct operators and pick out the items of one operator.
 */
package ru.dalmenix.client.commands.refill;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.commands.TaborCommand;
import ru.dalmenix.search2.dao.OwnerProfileProvider;
import ru.dalmenix.search2.data.enums.Country;

public class GetRefillSmsPriceCommand implements TaborCommand
{
    /**
     * Resolved when the command is constructed, so OwnerProfileProvider must already be registered
     * by then.
     */
    private final OwnerProfileProvider ownerProfileProvider = ServiceLocator.getService(OwnerProfileProvider.class);
    private final Price price = new Price();

    @Override
    public TaborHttpRequest makeRequest()
    {
        // The country is taken at request time, so the owner profile must already be loaded and
        // must have a country set.
        Country country = ownerProfileProvider.getOwnerProfile().profileInfo.country;
        int countryId = country.toId();

        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/payments/smses");
        request.setQueryParameter("country_id", String.valueOf(countryId));

        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response)
    {
        SafeJsonObject obj = new SafeJsonObject(response.getBody());

        price.code = obj.getString("smt_text");

        // The item list is replaced by a fresh one on each parse rather than appended to.
        price.items = parseItems(obj.getJsonArray("sms_billings"));

        // A null "operators" becomes an empty string, so information is never null after parsing.
        price.information = !obj.isNull("operators")
                ? obj.getString("operators")
                : "";
    }

    private ArrayList<Price.Item> parseItems(SafeJsonArray array)
    {
        ArrayList<Price.Item> parsedItems = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            SafeJsonObject jItem = array.getJsonObject(i);
            Price.Item item = parseItem(jItem);
            parsedItems.add(item);
        }

        return parsedItems;
    }

    private Price.Item parseItem(SafeJsonObject obj)
    {
        Price.Item item = new Price.Item();
        item.currency = obj.getString("currency");
        // The server's "nominal" is stored as the coin count.
        item.coins = obj.getInteger("nominal");
        // A null operator becomes "", so items without an operator are grouped together under the
        // empty string.
        item.operator = !obj.isNull("operator")
                ? obj.getString("operator")
                : "";

        item.number = obj.getInteger("number");
        item.price = obj.getDouble("price");

        return item;
    }

    public Price getPrice()
    {
        return price;
    }

    public static class Price
    {
        public String code = "";
        public ArrayList<Item> items = new ArrayList<>();
        public String information = "";

        public static class Item
        {
            public String currency = "";
            public int coins = 0;
            public int number = 0;
            public String operator = "";
            public double price = 0;
        }

        /**
         * Collects the distinct operator names. Their order follows the set, not the response, and
         * "" appears when any item had no operator.
         */
        public List<String> getOperatorList()
        {
            Set<String> operatorSet = Stream.of(items)
                    .map(item -> item.operator)
                    .collect(Collectors.toSet());

            return new ArrayList<>(operatorSet);
        }

        /**
         * Matches operators ignoring case, so "abc" selects items stored as "ABC". A null argument
         * matches nothing and gives an empty list.
         */
        public List<Item> getItemsByOperator(String operator)
        {
            return Stream.of(items)
                    .filter(item -> item.operator.equalsIgnoreCase(operator))
                    .toList();
        }
    }
}
