package ru.dalmenix.search2.data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Prices of the paid services. Each Cost[] starts with one zero cost, so [0] can always be read;
 * GetPricesCommand replaces them with the server's list. cloudsVip and cloudsTop hold the card
 * subscription plans by key.
 */
public class PricesData implements Serializable {

    /**
     * One price: param is the amount it buys (days, votes...), oldCost the price before a sale,
     * or null when there is no sale.
     */
    public static class Cost implements Serializable {
        public int param;
        public int cost;
        public int discount;
        public Integer oldCost;
        public boolean isPopular;
    }

    public Cost[] changeUserName = single();
    public Cost[] vip = single();
    public Cost[] telreTec = single();
    public Cost[] hideMe = single();
    public Cost[] invisible = single();
    public Cost[] velsaVikByCountry = single();
    public Cost[] velsaVikByCities = single();
    public Cost[] profileUp = single();
    public Cost[] writeMe = single();
    public Cost[] votePlus = single();
    public Cost[] star = single();
    public Cost[] sympathyUnlim = single();
    public Cost[] duel = single();
    public Cost[] removePaid = single();
    public Cost[] ruler = single();
    public Cost[] heart = single();
    public Cost[] superLike = single();
    public Cost[] stickers = single();

    public Map<String, Cost> cloudsVip = new LinkedHashMap<>();
    public Map<String, Cost> cloudsTop = new LinkedHashMap<>();

    private static Cost[] single() {
        return new Cost[]{new Cost()};
    }
}
