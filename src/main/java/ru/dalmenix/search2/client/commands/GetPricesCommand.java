/*
 * Fetches the price list from /prices with caching off and parses it into a fresh PricesData.
 * parseCost reads each paid feature either as a single number or as an array of [param, cost,
 * discount] triples. parseClouds fills the cloud-payment VIP and top tariffs by key and merges
 * their marketing data. A reflection pass then logs a warning for any Cost[] field whose first
 * cost is 0. getPricesData returns whatever the last parse produced.
 */
package ru.dalmenix.search2.client.commands;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.data.PricesData;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

public class GetPricesCommand implements TaborCommand {
    /**
     * Holds an empty PricesData until parseResponse replaces it, so getPricesData does not return
     * null before a parse.
     */
    private PricesData pricesData = new PricesData();

    /**
     * Goes by reflection over every declared field of PricesData whose type is Cost[], and logs
     * the field name when its first entry has cost 0.
     */
    private void debugWarningCheck(PricesData result) throws IllegalAccessException {
        for(Field f: result.getClass().getDeclaredFields()){
            if(f.getType().equals(PricesData.Cost[].class)){
                PricesData.Cost[] costsArr = (PricesData.Cost[])f.get(result);
                if(costsArr[0].cost == 0){
                    Log.w(getClass().getSimpleName(), "Prices field " + f.getName() + " parse warning");
                }
            }
        }
    }

    /**
     * VIP tariffs are parsed before top tariffs. Both read from subscriptions.cloud_payments.
     */
    private void parseClouds(SafeJsonObject json) {
        parseCloudsVip(json);
        parseCloudsTop(json);
    }

    /**
     * Applies marketing data only to keys that already have a base price; other keys are skipped.
     * old_price is copied only when it is not null, while is_popular is set for every matched key.
     */
    private void parseCloudsMarketing(SafeJsonObject json, String fieldName, Map<String, PricesData.Cost> clouds) {
        SafeJsonObject calculator = json.getJsonObject(fieldName);
        for (String key : calculator.getNames()) {
            PricesData.Cost cost = clouds.get(key);
            if (cost != null) {
                SafeJsonObject sale = calculator.getJsonObject(key);
                if (!sale.isNull("old_price")) {
                    cost.oldCost = sale.getInteger("old_price");
                }
                cost.isPopular = sale.getBoolean("is_popular");
            }
        }

    }

    private void parseCloudsTop(SafeJsonObject json) {
        // Reassigning json narrows it to cloud_payments, so the later marketing lookup reads
        // marketing_top from that same object.
        json = json.getJsonObject("subscriptions");
        json = json.getJsonObject("cloud_payments");
        SafeJsonObject top = json.getJsonObject("top");

        for (String key : top.getNames()) {
            PricesData.Cost cost = new PricesData.Cost();
            // Each key of top becomes a Cost with only cost set. For example, {"top":{"7":99}}
            // gives cloudsTop["7"].cost = 99.
            cost.cost = top.getInteger(key);
            pricesData.cloudsTop.put(key, cost);
        }


        parseCloudsMarketing(json, "marketing_top", pricesData.cloudsTop);
    }

    private void parseCloudsVip(SafeJsonObject json) {
        json = json.getJsonObject("subscriptions");
        json = json.getJsonObject("cloud_payments");
        SafeJsonObject top = json.getJsonObject("vip");

        for (String key : top.getNames()) {
            PricesData.Cost cost = new PricesData.Cost();
            cost.cost = top.getInteger(key);
            pricesData.cloudsVip.put(key, cost);
        }

        parseCloudsMarketing(json, "marketing_vip", pricesData.cloudsVip);
    }

    /**
     * When the array read for key has no elements, the key is read as one integer and wrapped in a
     * one-element array. Otherwise each inner array is read as [param, cost, discount]. For
     * example, [[1,50,0],[7,300,15]] yields two Costs: param 1, cost 50, discount 0; and param 7,
     * cost 300, discount 15.
     */
    private PricesData.Cost[] parseCost(SafeJsonObject json, String key) {
        SafeJsonArray costArray = json.getJsonArray(key);
        if (costArray.length() == 0) {
            PricesData.Cost cost = new PricesData.Cost();
            cost.cost = json.getInteger(key);
            return new PricesData.Cost[] {cost};
        } else {
            List<PricesData.Cost> costs = new ArrayList<>();
            for (int j = 0; j < costArray.length(); j++) {
                SafeJsonArray cost = costArray.getJsonArray(j);

                PricesData.Cost costData = new PricesData.Cost();
                costData.param = cost.getInteger(0);
                costData.cost = cost.getInteger(1);
                costData.discount = cost.getInteger(2);
                costs.add(costData);
            }
            return costs.toArray(new PricesData.Cost[costs.size()]);
        }
    }

    public PricesData getPricesData() {
        return pricesData;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setCacheEnabled(false);
        request.setPath("/prices" );
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        SafeJsonObject json = new SafeJsonObject(response.getBody());

        // A new PricesData is created on each parse, so values from an earlier response never mix
        // with the current one.
        this.pricesData = new PricesData();
        this.pricesData.changeUserName = parseCost(json, "change_username");
        this.pricesData.vip = parseCost(json, "vip");
        this.pricesData.telreTec = parseCost(json, "sympathy_quick");
        this.pricesData.hideMe = parseCost(json, "search_hide");
        this.pricesData.invisible = parseCost(json, "invisible");
        this.pricesData.velsaVikByCountry = parseCost(json, "day_anketa");
        this.pricesData.profileUp = parseCost(json, "goup");
        this.pricesData.writeMe = parseCost(json, "communicate");
        this.pricesData.votePlus = parseCost(json, "vote_plus");
        this.pricesData.star = parseCost(json, "star");
        this.pricesData.sympathyUnlim = parseCost(json, "sympathy_unlim");
        this.pricesData.velsaVikByCities = parseCost(json, "day_anketa_extended");
        this.pricesData.duel = parseCost(json, "duel");
        this.pricesData.removePaid = parseCost(json, "remove_paid");
        this.pricesData.ruler = parseCost(json, "ruler");
        this.pricesData.heart = parseCost(json, "heart");
        this.pricesData.superLike = parseCost(json, "super_like");
        // The first sticker price is fixed at 35 and is not read from the response.
        this.pricesData.stickers[0].cost = 35;


        parseClouds(json);


        try {
            // The check only logs. If reflection access fails, the stack trace is printed and the
            // parsed prices are kept as they are.
            debugWarningCheck(this.pricesData);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
