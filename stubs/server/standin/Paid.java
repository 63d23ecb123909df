// Part of the backend stand-in (see StandInServer): prices, paid services and the shop. It sells
// for coins only: a user has none unless a test's own call gives them, so purchases answer
// "not enough money" (code 100) until then.
package standin;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Paid {

    final Map<String, Object> prices;
    /** item id -> item id, category id, category type, title, price, popularity, description */
    final Map<Long, String[]> shopItems = new LinkedHashMap<>();
    /** category id -> category id, group (common or postcards), position, title */
    final Map<Long, String[]> shopCategories = new LinkedHashMap<>();
    /** bought shop cards: card id -> owner, item id */
    final Map<Long, long[]> shopCards = new LinkedHashMap<>();
    /** day samples (the profile of the day): id -> owner and what it shows */
    final Map<Long, Map<String, Object>> daySamples = new LinkedHashMap<>();
    /** saved payment cards: id -> owner */
    final Map<Long, Long> paymentCards = new HashMap<>();

    private final State state;
    private final StandInServer server;

    Paid(StandInServer server) {
        this.server = server;
        this.state = server.state();
        try {
            prices = Accounts.castMap(Json.parse(Files.readString(state.dataDir.resolve("prices.json"))));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (String[] row : State.rows(state.dataDir.resolve("shop.tsv"))) {
            shopItems.put(Long.parseLong(row[0]), row);
        }
        for (String[] row : State.rows(state.dataDir.resolve("shop_categories.tsv"))) {
            shopCategories.put(Long.parseLong(row[0]), row);
        }
    }

    /** The price of count (or a plan of count days) of a service; code 4 when there is no such plan. */
    long price(String key, long count) {
        Object price = prices.get(key);
        if (price instanceof Number) {
            return ((Number) price).longValue() * count;
        }
        if (price instanceof List) {
            for (Object plan : (List<?>) price) {
                List<?> p = (List<?>) plan;
                if (((Number) p.get(0)).longValue() == count) {
                    return ((Number) p.get(1)).longValue();
                }
            }
        }
        throw new Call.Failure(4, "No such plan of " + key + ": " + count);
    }

    /** The plan at index of a service's price list: its count (or days) and its price; code 4 when there is none. */
    long[] plan(String key, long index) {
        Object price = prices.get(key);
        if (price instanceof List && index >= 0 && index < ((List<?>) price).size()) {
            List<?> p = (List<?>) ((List<?>) price).get((int) index);
            return new long[] {((Number) p.get(0)).longValue(), ((Number) p.get(1)).longValue()};
        }
        throw new Call.Failure(4, "No such plan of " + key + ": " + index);
    }

    /**
     * Buys plan (an index of the service's price list) from the user's coins: the price is taken
     * (code 100 while the balance is short) and the service runs for the plan's days, from its
     * end where it runs already. Returns the plan's days.
     */
    long buyPlan(State.User user, String key, long index) {
        long[] plan = plan(key, index);
        charge(user, key, plan[0]);
        java.time.OffsetDateTime now = java.time.OffsetDateTime.now();
        Object until = user.services.get(key + "_until");
        java.time.OffsetDateTime end = until == null ? null : java.time.OffsetDateTime.parse((String) until, State.ISO);
        if (end == null || end.isBefore(now)) {
            user.services.put(key + "_since", now.format(State.ISO));
            end = now;
        }
        user.services.put(key + "_until", end.plusDays(plan[0]).format(State.ISO));
        return plan[0];
    }

    boolean canPay(State.User user, String key, long count) {
        return user.balance >= price(key, count);
    }

    /** Takes the price from the user's coins, or fails with code 100. */
    /** A count of a service ("count", at the price of one times count, for "country_id" and "age_group") paid from the
     * balance; more add to those left ({unit}_remain) and to all bought ({unit}_total). */
    Map<String, Object> buyCount(Call c, String priceKey, String service, String unit) {
        State.User me = c.user();
        long count = c.l("count", 0);
        if (count <= 0 || c.l("cost", -1) != price(priceKey, count)) {
            throw new Call.Failure(4, "Wrong count or cost");
        }
        charge(me, priceKey, count);
        Object had = me.services.get(service);
        Map<String, Object> bought = had instanceof Map ? Accounts.castMap(had) : new LinkedHashMap<>();
        bought.put("country_id", c.l("country_id", 0));
        bought.put("age_group", c.l("age_group", 0));
        bought.merge(unit + "_remain", count, (x, y) -> ((Number) x).longValue() + ((Number) y).longValue());
        bought.merge(unit + "_total", count, (x, y) -> ((Number) x).longValue() + ((Number) y).longValue());
        me.services.put(service, bought);
        return bought;
    }

    void charge(State.User user, String key, long count) {
        long cost = price(key, count);
        if (user.balance < cost) {
            throw new Call.Failure(100, "Not enough money");
        }
        state.logBalance(user, -cost, String.format(SPENT_ON.get(key), count));
        user.balance -= cost;
    }

    /** What the balance history says of coins spent on a service (count: its days, or how many were bought). */
    private static final Map<String, String> SPENT_ON = Map.ofEntries(
            Map.entry("vip", "VIP status for %d days"), Map.entry("invisible", "Invisible mode for %d days"),
            Map.entry("goup", "Profile raised for %d days"), Map.entry("star", "Star on the profile"),
            Map.entry("super_like", "Super likes: %d"), Map.entry("communicate", "Write-me messages: %d"),
            Map.entry("sympathy_quick", "Quick sympathies: %d"), Map.entry("day_anketa", "Profile of the day, shows: %d"),
            Map.entry("day_anketa_extended", "Profile of the day in cities, shows: %d"),
            Map.entry("change_username", "Name change"), Map.entry("heart", "Heart offered"));

    /**
     * One card subscription service: its plans (week = 7 days, month = 30) and nothing running.
     * No card payment goes through here, so none is on sale (may_buy is false): the app sells
     * these services from the balance instead.
     */
    private static Map<String, Object> cardService(Map<String, Object> cloud, String name) {
        Map<String, Object> plans = Accounts.castMap(cloud.get(name));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Object> plan : plans.entrySet()) {
            int days = "week".equals(plan.getKey()) ? 7 : "month".equals(plan.getKey()) ? 30 : 0;
            if (days > 0) {
                out.add(Json.obj("id", name + "_" + plan.getKey(), "days", days,
                        "price", String.valueOf(plan.getValue()), "currency", "RUB"));
            }
        }
        return Json.obj("may_buy", false, "any_subscriptions", false, "plans", out, "active", null);
    }

    /** Paid super likes a user may send in all (the real limit is per day). */
    static final long PAID_SUPER_LIKES = 5;

    void install(StandInServer s) {
        s.on("GET", "/prices", c -> prices);
        s.on("GET", "/services/super_likes", c -> {
            // Bought super likes less the used ones (stock), and how many paid ones may still be sent
            // (paid: PAID_SUPER_LIKES in all, less the used ones; with none left more can't be bought);
            // the stand-in gives no VIP bucket and no reset.
            State.User me = c.user();
            long bought = ((Number) me.services.getOrDefault("super_likes", 0L)).longValue();
            long used = ((Number) me.services.getOrDefault("super_likes_used", 0L)).longValue();
            long stock = Math.max(0, bought - used);
            return Json.obj("stock", stock, "vip", Json.obj("count", 0, "ttl", 0),
                    "paid", Json.obj("count", Math.max(0, PAID_SUPER_LIKES - used), "ttl", 0));
        });
        s.on("POST", "/services/super_likes", c -> {
            State.User me = c.user();
            long count = c.l("count", 0);
            if (count <= 0) {
                throw new Call.Failure(4, "No count");
            }
            charge(me, "super_like", count);
            me.services.merge("super_likes", count, (a, b) -> ((Number) a).longValue() + ((Number) b).longValue());
            return Json.obj("status", "bought");
        });
        // The write-me service: count messages to the profiles of a country (0: all) and an age
        // group, bought from the balance at the price of one ("communicate") times count; more
        // messages add to those left.
        s.on("POST", "/services/write_me", c -> {
            buyCount(c, "communicate", "write_me", "messages").putIfAbsent("created_at", State.now());
            return Json.obj("status", "bought");
        });
        // Quick sympathies: likes bought from the balance at the seed's price of one, for the
        // asked country and age group.
        s.on("POST", "/services/fast_sympathy", c -> {
            Map<String, Object> bought = buyCount(c, "sympathy_quick", "fast_sympathy", "likes");
            bought.put("last_purchase_count", c.l("count", 0));
            bought.put("last_purchase_date", State.now());
            return Json.obj("status", "bought");
        });
        // VIP and the invisible mode, bought from the balance on a plan of the price list (its
        // index): VIP shows on the profile, the invisible mode is on until the user turns it off.
        s.on("POST", "/services/vips", c -> {
            State.User me = c.user();
            buyPlan(me, "vip", c.l("plan", -1));
            me.vip = true;
            return Json.obj("status", "bought");
        });
        // The VIP settings: the message filter as the user last saved it (none at first: off, no
        // age range stored (0 and 0), photos not asked for, any country and sex), the switches of
        // the services VIP includes, and the end of the status.
        s.on("GET", "/services/vips", c -> {
            State.User me = c.user();
            if (!me.vip) {
                throw new Call.Failure(101, "The user is not VIP");
            }
            Object filter = me.settings.get("vip_messages_filter");
            return Json.obj("messages_filter", me.settings.getOrDefault("messages_filter", "off"),
                    "vip_messages_filter", filter != null ? filter
                            : Json.obj("from_age", 0, "to_age", 0, "photos", "no", "country_id", 0, "sex", "0"),
                    "goup", me.settings.getOrDefault("goup", "off"), "stop_search", me.settings.getOrDefault("stop_search", "off"),
                    "sympathy_unlim", me.settings.getOrDefault("sympathy_unlim", "off"),
                    "invisible", me.settings.getOrDefault("invisible", "off"), "end_date", me.services.get("vip_until"));
        });
        s.on("PUT", "/services/vips", c -> {
            State.User me = c.user();
            Object value = c.body().get("messages_filter");
            if (!me.vip) {
                throw new Call.Failure(101, "The user is not VIP");
            }
            if (!"on".equals(value) && !"off".equals(value) || !(c.body().get("vip_messages_filter") instanceof Map)) {
                throw new Call.Failure(4, "messages_filter on or off, and vip_messages_filter");
            }
            me.settings.put("messages_filter", value);
            me.settings.put("vip_messages_filter", c.body().get("vip_messages_filter"));
            return Json.obj("status", "updated");
        });
        s.on("POST", "/services/invisible", c -> {
            State.User me = c.user();
            buyPlan(me, "invisible", c.l("plan", -1));
            me.services.put("invisible", java.time.Duration.between(
                    java.time.OffsetDateTime.parse((String) me.services.get("invisible_since"), State.ISO),
                    java.time.OffsetDateTime.parse((String) me.services.get("invisible_until"), State.ISO)).toDays());
            me.settings.put("invisible", "on");
            return Json.obj("status", "bought");
        });
        // Raising the profile in the search, bought from the balance for the cost of one of the
        // goup plans (the app sends the cost of the plan it shows): the user comes first in the
        // search and its position (see Profiles.ranked) for the plan's days. The star mark costs
        // more, raises the profile the same way and marks it in the lists.
        s.on("POST", "/services/goups", c -> {
            State.User me = c.user();
            raise(me, buyPlan(me, "goup", planByCost("goup", c.l("cost", -1))));
            return Json.obj("status", "bought");
        });
        s.on("POST", "/services/stars", c -> {
            State.User me = c.user();
            if (c.l("cost", -1) != price("star", 1)) {
                throw new Call.Failure(4, "The star costs " + price("star", 1));
            }
            charge(me, "star", 1);
            me.services.put("star", 1L);
            raise(me, 1);
            return Json.obj("status", "bought");
        });
        s.on("POST", "/services/days", c -> buyDaySample(c, "day_anketa", Json.obj("country_id", c.l("show_country_id", 0))));
        s.on("POST", "/services/extended_days", c -> buyDaySample(c, "day_anketa_extended",
                Json.obj("city_ids", c.body().getOrDefault("show_city_ids", List.of()))));
        s.on("PUT", "/services/divided_day_sample/{id}", c -> {
            long me = c.user().id;
            Map<String, Object> sample = daySamples.get(c.pathLong("id"));
            if (sample == null || !Long.valueOf(me).equals(sample.get("user_id"))) {
                throw new Call.Failure(6, "No such service");
            }
            sample.put("show", c.body().get("show"));
            sample.put("extended", c.flag("extended"));
            return Json.obj("status", "updated");
        });
        s.on("PUT", "/services/goups", c -> switchService(c, "goup"));
        s.on("PUT", "/services/stop_searches", c -> switchService(c, "stop_search"));
        s.on("PUT", "/services/sympathy_unlims", c -> switchService(c, "sympathy_unlim"));
        s.on("GET", "/services/sympathy_unlims", c -> Json.obj("sympathy_unlim", c.user().settings.getOrDefault("sympathy_unlim", "off")));
        s.on("PUT", "/services/invisible", c -> switchService(c, "invisible"));
        // The messages settings: whether men, and profiles without a photo, may write to the
        // user. They are the user's own switches (nothing is bought), on until turned off.
        for (String name : new String[] {"man_messages", "without_photo_messages"}) {
            s.on("GET", "/services/" + name, c -> Json.obj(name, c.user().settings.getOrDefault(name, "on")));
            s.on("PUT", "/services/" + name, c -> {
                State.User me = c.user();
                Object value = c.body().get(name);
                if (!"on".equals(value) && !"off".equals(value)) {
                    throw new Call.Failure(4, "on or off");
                }
                me.settings.put(name, value);
                return Json.obj("status", "updated");
            });
        }
        s.on("GET", "/remove_long_rewards", c -> Json.obj("available", !c.user().services.containsKey("reward")));
        s.on("POST", "/remove_long_rewards", c -> {
            State.User me = c.user();
            String type = c.s("type");
            if (!"goup".equals(type) && !"stop_search".equals(type)) {
                throw new Call.Failure(4, "Unknown reward");
            }
            if (!me.removing) {
                throw new Call.Failure(101, "Rewards are for users who leave");
            }
            if (me.services.containsKey("reward")) {
                throw new Call.Failure(102, "The reward was given");
            }
            me.services.put("reward", type);
            me.services.put(type, "reward");
            return Json.obj("status", "sent");
        });
        s.on("GET", "/services/communicate_sample", c -> {
            long me = c.user().id;
            List<Object> users = new ArrayList<>();
            for (State.User user : state.users.values()) {
                if (user.id != me && !user.removed && user.services.containsKey("communicate")) {
                    users.add(state.profileJson(user));
                }
            }
            return Json.obj("users", users);
        });
        // Card payments: the coins on sale by card are the seed's plans, no saved card is on file
        // and no payment goes through; a payment is declined.
        s.on("GET", "/cloud_payments/payments", c -> {
            c.user();
            return prices.get("card_coins");
        });
        s.on("GET", "/cloud_payments/cards", c -> {
            c.user();
            return new ArrayList<>();
        });
        s.on("GET", "/cloud_payments/key", c -> {
            c.user();
            return Json.obj("public_id", "standin");
        });
        s.on("POST", "/cloud_payments/card_payments", c -> {
            c.user();
            if (c.s("request_id") == null || (c.s("cryptogram") == null && c.s("card_id") == null)) {
                throw new Call.Failure(4, "A request id and a card are needed");
            }
            return Json.obj("success", false, "message", "The payment was declined", "error_type", "declined");
        });
        s.on("DELETE", "/cloud_payments/cards/{id}", c ->
                Social.deleted(paymentCards.remove(c.pathLong("id"), c.user().id)));
        // Card subscriptions (VIP and the search top) are on sale at the seed's prices, but no
        // payment goes through here: nothing runs, and turning renewal off or on finds nothing.
        s.on("GET", "/cloud_payments/subscriptions", c -> {
            c.user();
            Map<String, Object> cloud = Accounts.castMap(Accounts.castMap(prices.get("subscriptions")).get("cloud_payments"));
            return Json.obj("vip", cardService(cloud, "vip"), "top", cardService(cloud, "top"));
        });
        s.on("DELETE", "/cloud_payments/subscriptions/{id}", c -> {
            c.user();
            return Json.obj("deleted", false, "active", null);
        });
        s.on("PUT", "/cloud_payments/subscriptions/{id}/restore", c -> {
            c.user();
            return Json.obj("restored", false, "active", null);
        });
        // Google Play purchases: the stand-in cannot ask the store about a token, so none is
        // confirmed and nothing is credited (the app keeps retrying and leaves it unconsumed);
        // nor does it put the store's VIP subscriptions on sale (may_buy is false), their plans
        // being the card plans' lengths.
        // Nor does it sell coins through the store: its list of store plans is empty.
        s.on("GET", "/google_payments/plans", c -> {
            c.user();
            return Json.obj("plans", List.of());
        });
        s.on("GET", "/google_payments/subscriptions", c -> {
            c.user();
            Map<String, Object> cloud = Accounts.castMap(Accounts.castMap(prices.get("subscriptions")).get("cloud_payments"));
            List<Object> plans = new ArrayList<>();
            for (Object plan : (List<?>) cardService(cloud, "vip").get("plans")) {
                Map<String, Object> p = Accounts.castMap(plan);
                plans.add(Json.obj("id", "google_" + p.get("id"), "days", p.get("days")));
            }
            return Json.obj("may_buy", false, "plans", plans);
        });
        for (String kind : new String[] {"plans", "subscriptions"}) {
            s.on("POST", "/google_payments/" + kind, c -> {
                c.user();
                if (c.s("token") == null || c.s("product_id") == null) {
                    throw new Call.Failure(4, "Token and product are needed");
                }
                return Json.obj("confirmed", false);
            });
        }
        s.on("GET", "/users/{id}/vip", c -> {
            c.user();
            State.User user = state.users.get(c.pathLong("id"));
            if (user == null) {
                throw new Call.Failure(6, "Not found");
            }
            return Json.obj("vip", user.vip);
        });
        installShop(s);
        s.on("GET", "/stickers", c -> {
            State.User me = c.user();
            List<Object> out = new ArrayList<>();
            for (String[] pack : State.rows(state.dataDir.resolve("stickers.tsv"))) {
                boolean free = Boolean.parseBoolean(pack[1]);
                List<Object> ids = new ArrayList<>();
                for (String id : pack[3].split(",")) {
                    ids.add(Long.parseLong(id));
                }
                out.add(Json.obj("id", Long.parseLong(pack[0]), "desc", pack[2], "free", free,
                        "own", free || me.services.containsKey("stickers_" + pack[0]), "ids", ids));
            }
            return out;
        });
        // The ways to refill that the stand-in takes: card payments and the phone operator's;
        // no SMS, wallet or bank transfer service stands in.
        s.on("GET", "/payments/payments", c -> {
            c.user();
            return Json.obj("card", true, "commerce", true, "sms", false, "wm", false, "qiwi", false, "yd", false);
        });
        // SMS refills: no SMS service stands in, so no country (country_id) has short numbers to
        // send to, a code to send or operators.
        s.on("GET", "/payments/smses", c -> {
            c.user();
            return Json.obj("smt_text", "", "sms_billings", List.of(), "operators", null);
        });
        s.on("POST", "/payments/commerces", c -> {
            State.User me = c.user();
            if (Accounts.digits(c.s("phone")).length() < 7 || c.l("price", 0) <= 0) {
                throw new Call.Failure(101, "Phone and sum are needed");
            }
            // The stand-in has no operator: the payment waits and brings no coins.
            me.services.put("commerce_payment", "pending");
            return Json.obj("status", "created");
        });
        s.on("POST", "/payments/abuse_commerces", c -> {
            State.User me = c.user();
            if (!(c.body().get("abuse_commerce") instanceof Map)) {
                throw new Call.Failure(4, "No complaint");
            }
            server.complaints.add(Json.obj("type", "commerce", "from", me.id, "form", c.body().get("abuse_commerce")));
            return Json.obj("status", "created");
        });
        s.on("POST", "/payments/abuse_sms", c -> {
            State.User me = c.user();
            if (!(c.body().get("abuse_sms") instanceof Map)) {
                throw new Call.Failure(4, "No complaint");
            }
            server.complaints.add(Json.obj("type", "sms", "from", me.id, "form", c.body().get("abuse_sms")));
            return Json.obj("status", "created");
        });
        s.on("PUT", "/services/days", c -> {
            long me = c.user().id;
            String status = c.s("status");
            if (!"progress".equals(status) && !"stop".equals(status)) {
                throw new Call.Failure(4, "progress or stop");
            }
            Map<String, Object> sample = null;
            for (Map<String, Object> s2 : daySamples.values()) {
                if (Long.valueOf(me).equals(s2.get("user_id"))) {
                    sample = s2;
                }
            }
            if (sample == null) {
                throw new Call.Failure(101, "The service is not bought");
            }
            sample.put("status", status);
            return Json.obj("status", "updated");
        });
        s.on("GET", "/payments/commerces", c -> {
            State.User me = c.user();
            Object last = me.services.get("commerce_payment");
            return Json.obj("status", last == null ? "cancel" : last, "last_phone", me.phone == null ? "" : me.phone,
                    "rate", prices.get("commerce_rate"));
        });
    }

    /** The index of the plan of a service's price list that costs cost; code 4 when none does. */
    private long planByCost(String key, long cost) {
        Object price = prices.get(key);
        if (price instanceof List) {
            for (int i = 0; i < ((List<?>) price).size(); i++) {
                if (plan(key, i)[1] == cost) {
                    return i;
                }
            }
        }
        throw new Call.Failure(4, "No plan of " + key + " costs " + cost);
    }

    /** The user is raised in the search for days more (the goup service on). */
    private static void raise(State.User user, long days) {
        Object had = user.services.get("goup");
        user.services.put("goup", (had instanceof Number ? ((Number) had).longValue() : 0) + days);
        user.settings.put("goup", "on");
    }

    private Object buyDaySample(Call c, String key, Map<String, Object> show) {
        State.User me = c.user();
        long count = c.l("total_show_remain", 0);
        charge(me, key, count);
        long id = state.nextId();
        show.put("age", c.body().get("show_age"));
        daySamples.put(id, Json.obj("user_id", me.id, "remain", count, "greeting", c.s("greeting"), "show", show));
        return Json.obj("status", "bought", "id", id);
    }

    /** "on" needs the service bought (or given as a reward); "off" always goes. */
    private Object switchService(Call c, String name) {
        State.User me = c.user();
        Object value = c.body().get(name);
        if (!"on".equals(value) && !"off".equals(value)) {
            throw new Call.Failure(4, "on or off");
        }
        if ("on".equals(value) && !me.services.containsKey(name) && !me.vip) {
            throw new Call.Failure(101, "The service is not bought");
        }
        me.settings.put(name, value);
        return Json.obj("status", "updated");
    }

    private Map<String, Object> item(String[] row) {
        return Json.obj("item_id", Long.parseLong(row[0]), "category_id", Long.parseLong(row[1]), "title", row[3],
                "price", Long.parseLong(row[4]), "url", "", "description", row[6]);
    }

    /** A shop item's spending as the balance history gives it: the item tagged with its title and id. */
    private static String shopLog(String[] row) {
        return "Gift#shop_item:" + row[3] + ":" + row[0] + "#";
    }

    private void installShop(StandInServer s) {
        s.on("GET", "/balances", c -> {
            List<Object> items = new ArrayList<>(c.user().balanceLog);
            java.util.Collections.reverse(items);
            return Lists.page(c, items);
        });
        s.on("GET", "/shop/categories", c -> {
            c.user();
            Map<String, Object> out = Json.obj("common", new ArrayList<>(), "postcards", new ArrayList<>());
            for (String[] row : shopCategories.values()) {
                long id = Long.parseLong(row[0]);
                long count = shopItems.values().stream().filter(item -> Long.parseLong(item[1]) == id).count();
                ((List<Object>) out.get(row[1])).add(Json.obj("category_id", id, "title", row[3],
                        "position", Long.parseLong(row[2]), "count", count, "url", ""));
            }
            return out;
        });
        s.on("GET", "/shop/items", c -> {
            c.user();
            long category = c.qLong("require[items][category_id]", 0);
            String type = c.q("require[items][category_type]");
            String q = c.q("require[items][q]");
            List<String[]> rows = new ArrayList<>();
            for (String[] row : shopItems.values()) {
                if ((category == 0 || Long.parseLong(row[1]) == category)
                        && (type == null || type.equals("newest") || type.equals("popular") || type.equals(row[2]))
                        && (q == null || row[3].toLowerCase().contains(q.toLowerCase()))) {
                    rows.add(row);
                }
            }
            if ("newest".equals(type)) {
                rows.sort(Comparator.comparingLong((String[] r) -> Long.parseLong(r[0])).reversed());
            } else if ("popular".equals(type) || "popularity".equals(c.q("require[items][order]"))) {
                rows.sort(Comparator.comparingLong((String[] r) -> Long.parseLong(r[5])).reversed());
            }
            List<Object> items = new ArrayList<>();
            for (String[] row : rows) {
                items.add(item(row));
            }
            return Lists.page(c, items);
        });
        s.on("GET", "/shop/items/{id}", c -> {
            c.user();
            String[] row = shopItems.get(c.pathLong("id"));
            if (row == null) {
                throw new Call.Failure(6, "No such item");
            }
            return item(row);
        });
        s.on("POST", "/shop/cards", c -> {
            State.User me = c.user();
            String[] row = shopItems.get(c.l("item_id", 0));
            if (row == null) {
                throw new Call.Failure(6, "No such item");
            }
            long price = Long.parseLong(row[4]);
            if (me.balance < price) {
                throw new Call.Failure(100, "Not enough money");
            }
            state.logBalance(me, -price, shopLog(row));
            me.balance -= price;
            shopCards.put(state.nextId(), new long[]{me.id, Long.parseLong(row[0])});
            return Json.obj("status", "bought");
        });
        s.on("POST", "/user_gifts", c -> {
            State.User me = c.user();
            State.User to = c.userById(c.l("user_id", 0));
            if (to == me) {
                throw new Call.Failure(101, "A gift is for someone else");
            }
            String[] row = shopItems.get(c.l("item_id", 0));
            if (row == null) {
                throw new Call.Failure(6, "No such item");
            }
            long itemId = Long.parseLong(row[0]);
            // A card bought before is given; else the item is paid for now.
            Long card = null;
            for (Map.Entry<Long, long[]> entry : shopCards.entrySet()) {
                if (entry.getValue()[0] == me.id && entry.getValue()[1] == itemId) {
                    card = entry.getKey();
                    break;
                }
            }
            if (card != null) {
                shopCards.remove(card);
            } else {
                long price = Long.parseLong(row[4]);
                if (me.balance < price) {
                    throw new Call.Failure(100, "Not enough money");
                }
                state.logBalance(me, -price, shopLog(row));
                me.balance -= price;
            }
            Social.Link gift = new Social.Link(state.nextId(), me.id, to.id, "sent");
            server.social.gifts.add(gift);
            server.social.giftDetails.put(gift.id, Json.obj("item_id", itemId, "title", row[3], "description", row[6],
                    "price", Long.parseLong(row[4]), "url", "", "message", c.s("message") == null ? "" : c.s("message"),
                    "anonymous", c.flag("anonymous"), "private", c.flag("private"), "visible", true));
            state.event("new_gift", me, to.id, gift.id, c.s("message") == null ? "" : c.s("message"), 0);
            if (c.flag("anonymous")) {
                Map<String, Object> event = state.events.get(state.events.size() - 1);
                event.put("sender_id", 0L);
                event.put("avatar_url", "");
            }
            return Json.obj("status", "sent");
        });
        s.on("GET", "/shop/cards", c -> {
            long me = c.user().id;
            List<Object> cards = new ArrayList<>();
            for (Map.Entry<Long, long[]> card : shopCards.entrySet()) {
                if (card.getValue()[0] == me) {
                    cards.add(Json.obj("id", card.getKey(), "item_id", card.getValue()[1]));
                }
            }
            Map<String, Object> out = Lists.page(c, cards);
            List<Object> items = new ArrayList<>();
            for (String[] row : shopItems.values()) {
                items.add(item(row));
            }
            out.put("items", Json.obj("shop_cards", out.remove("items"), "shop_items", items));
            return out;
        });
    }
}
