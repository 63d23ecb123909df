/*
 * Fetches the price list from the prices endpoint and fills a fresh PricesData with one Cost array
 * per service key. parseCost accepts two shapes per key: a plain number becomes a single Cost, and
 * a list of [param, cost, discount] triples becomes one Cost per triple. A reflection pass then
 * logs a warning for any Cost[] field whose first cost is 0. getPricesData returns the
 * default-constructed PricesData until parseResponse runs.
 */
package ru.dalmenix.client.commands;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.data.PricesData;
import ru.dalmenix.search2.client.commands.TaborCommand;

public class GetPricesCommand implements TaborCommand {
	private PricesData pricesData = new PricesData();

	public GetPricesCommand() {
	}

	@Override
	public TaborHttpRequest makeRequest() {
		TaborHttpRequest request = new TaborHttpRequest();
		request.setCacheEnabled(false);
		request.setPath("/prices");
		return request;
	}

	@Override
	public void parseResponse(TaborHttpResponse response) {
		SafeJsonObject object = new SafeJsonObject(response.getBody());
		// A new object per parse, so nothing from an earlier response carries over.
		pricesData = new PricesData();

		pricesData.changeUserName = parseCost(object, "change_username");
		pricesData.vip = parseCost(object, "vip");
		pricesData.telreTec = parseCost(object, "sympathy_quick");
		pricesData.hideMe = parseCost(object, "search_hide");
		pricesData.invisible = parseCost(object, "invisible");
		pricesData.velsaVikByCountry = parseCost(object, "day_anketa");
		pricesData.profileUp = parseCost(object, "goup");
		pricesData.writeMe = parseCost(object, "communicate");
		pricesData.votePlus = parseCost(object, "vote_plus");
		pricesData.star = parseCost(object, "star");
		pricesData.sympathyUnlim = parseCost(object, "sympathy_unlim");
		pricesData.velsaVikByCities = parseCost(object, "day_anketa_extended");
		pricesData.duel = parseCost(object, "duel");
		pricesData.removePaid = parseCost(object, "remove_paid");
		pricesData.ruler = parseCost(object, "ruler");
		pricesData.heart = parseCost(object, "heart");

		// stickers is not read from the response; its first entry gets a fixed cost of 35, which
		// relies on PricesData creating a non-empty stickers array.
		pricesData.stickers[0].cost = 35;

		try {
			// An IllegalAccessException from reading fields is only printed, so parsing still
			// completes.
			debugWarningCheck(pricesData);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public PricesData getPricesData() {
		return pricesData;
	}

	private void debugWarningCheck(PricesData pricesData) throws IllegalAccessException {
		for (Field field : pricesData.getClass().getDeclaredFields()) {
			if (field.getType().equals(PricesData.Cost[].class)) {
				PricesData.Cost[] costs = (PricesData.Cost[]) field.get(pricesData);
				// parseCost never returns an empty array (a zero-length list falls to the
				// single-value branch), so costs[0] exists for every parsed field.
				if (costs[0].cost == 0) {
					Log.w(getClass().getSimpleName(), String.format("Prices field %s parse warning", field.getName()));
				}
			}
		}
	}

	private PricesData.Cost[] parseCost(SafeJsonObject object, String name) {
		SafeJsonArray array = object.getJsonArray(name);
		// With no array entries the key is read as one integer: "vip": 10 gives one Cost with cost
		// 10; "vip": [[30, 100, 5]] gives one Cost with param 30, cost 100, discount 5.
		if (array.length() == 0) {
			PricesData.Cost cost = new PricesData.Cost();
			cost.cost = object.getInteger(name);
			return new PricesData.Cost[]{cost};
		} else {
			List<PricesData.Cost> costList = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				SafeJsonArray item = array.getJsonArray(i);

				PricesData.Cost cost = new PricesData.Cost();
				cost.param = item.getInteger(0);
				cost.cost = item.getInteger(1);
				cost.discount = item.getInteger(2);

				costList.add(cost);
			}
			return costList.toArray(new PricesData.Cost[costList.size()]);
		}
	}
}
