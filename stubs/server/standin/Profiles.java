// Part of the backend stand-in (see StandInServer): phone activation of a new user, profiles as
// others and the owner see them, the counters (indicators), the clock, push tokens and the
// long-polling channel of signals.
package standin;

import java.time.LocalDate;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * install registers route handlers on the given server; each handler reads or changes the shared
 * State and the Social lists of the server passed to the constructor, and a failed check ends a
 * call by throwing Call.Failure with a number. Activation runs in order: POST records a pending
 * phone and counts code requests (a new phone resets both counters), then PUT compares the path
 * code with the last code sent to that phone, counting wrong tries until the phone is confirmed.
 * GET /polling_servers clears the user's queued signals and hands out a URL keyed by the login
 * token. The /polling/{key} handler then waits on the State object, for at most 25 seconds, until
 * signals for that user appear, and returns them and removes them.
 */
final class Profiles {

    /** Methods the stand-in can "deliver" a code by: it prints the code, so no receive-call. */
    private static final List<String> METHODS = List.of("sms", "voice", "miss", "viber", "telegram", "whatsapp");
    private static final int MAX_CODE_REQUESTS = 3;
    private static final int MAX_CODE_TRIES = 5;
    private static final long WAIT_TIMEOUT_SEC = 60;
    private static final long POLL_SECONDS = 25;

    private final StandInServer server;
    private final State state;

    Profiles(StandInServer server) {
        this.server = server;
        this.state = server.state();
    }

    void install(StandInServer s) {
        s.on("GET", "/user_activation", c -> {
            State.User me = c.user();
            if (me.activated) {
                throw new Call.Failure(101, "The user is activated");
            }
            Map<String, Object> methods = new LinkedHashMap<>();
            for (String name : List.of("miss", "sms", "voice", "receive_call", "telegram", "whatsapp", "viber")) {
                methods.put(name, METHODS.contains(name) && !name.equals("telegram") && !name.equals("whatsapp"));
            }
            return Json.obj("phone_format", Accounts.phoneFormat(c, Accounts.toLong(me.profile.get("country_id"))),
                    "methods", methods, "wait_timeout_sec", WAIT_TIMEOUT_SEC);
        });
        s.on("POST", "/user_activation", c -> {
            State.User me = c.user();
            String phone = Accounts.digits(c.s("phone_number"));
            if (phone.length() < 7) {
                throw new Call.Failure(101, "The phone number is not valid");
            }
            State.User holder = state.findByLogin(phone);
            if (holder != null && holder != me) {
                throw new Call.Failure(203, "The phone is registered");
            }
            if (!phone.equals(me.pendingPhone)) {
                me.pendingPhone = phone;
                me.codeRequests = 0;
                me.codeTries = 0;
            }
            if (me.codeRequests >= MAX_CODE_REQUESTS) {
                throw new Call.Failure(103, "Too many code requests");
            }
            Map<String, Object> wanted = c.body().get("methods") instanceof Map ? Accounts.castMap(c.body().get("methods")) : Map.of();
            String method = null;
            for (String name : METHODS) {
                if (Boolean.TRUE.equals(wanted.get(name))) {
                    method = name;
                    break;
                }
            }
            if (method == null) {
                throw new Call.Failure(102, "No method the stand-in can send a code by");
            }
            me.codeRequests++;
            state.sendCode(phone);
            return Json.obj("method", method, "receive_call_request_id", "", "receive_call_phone", "");
        });
        s.on("PUT", "/user_activation/{code}", c -> {
            State.User me = c.user();
            if (me.pendingPhone == null) {
                throw new Call.Failure(6, "No code was asked for");
            }
            if (me.codeTries >= MAX_CODE_TRIES) {
                throw new Call.Failure(102, "Too many tries");
            }
            if (!c.pathParams.get("code").equals(state.lastCode(me.pendingPhone))) {
                me.codeTries++;
                throw new Call.Failure(105, "The code is wrong");
            }
            me.phone = me.pendingPhone;
            me.pendingPhone = null;
            me.activated = true;
            return Json.obj("status", "activated");
        });
        s.on("GET", "/users/search_position", c -> {
            State.User me = c.user();
            long country = Accounts.toLong(me.profile.get("country_id"));
            return Json.obj("rate", ranked(country).indexOf(me) + 1, "rate_at_country", country != 0);
        });
        s.on("GET", "/search", this::search);
        s.on("GET", "/services/invisible", c -> {
            State.User me = c.user();
            Object days = me.services.get("invisible");
            boolean active = days != null;
            return Json.obj("active", active, "invisible", active && "on".equals(me.settings.get("invisible")),
                    "created_at", active ? me.services.get("invisible_since") : null, "end_date", active ? me.services.get("invisible_until") : null,
                    "days_total", days);
        });
        s.on("GET", "/services/write_me", c -> {
            State.User me = c.user();
            Object service = me.services.get("write_me");
            Map<String, Object> bought = service instanceof Map ? Accounts.castMap(service) : Map.of();
            return Json.obj("country_id", bought.get("country_id"), "age_group", bought.getOrDefault("age_group", 0),
                    "messages_remain", bought.getOrDefault("messages_remain", 0),
                    "messages_total", bought.getOrDefault("messages_total", 0), "created_at", bought.get("created_at"));
        });
        s.on("GET", "/services/fast_sympathy", c -> {
            State.User me = c.user();
            Object service = me.services.get("fast_sympathy");
            Map<String, Object> bought = service instanceof Map ? Accounts.castMap(service) : Map.of();
            return Json.obj("country_id", bought.get("country_id"), "age_group", bought.getOrDefault("age_group", 0),
                    "likes_remain", bought.getOrDefault("likes_remain", 0),
                    "likes_total", bought.getOrDefault("likes_total", 0),
                    "last_purchase_count", bought.getOrDefault("last_purchase_count", 0),
                    "last_purchase_date", bought.get("last_purchase_date"));
        });
        s.on("GET", "/users/delete_settings", c -> Json.obj("enable", !Boolean.FALSE.equals(c.user().settings.get("delete_data"))));
        s.on("PUT", "/users/delete_settings", c -> {
            c.user().settings.put("delete_data", c.flag("enable"));
            return Json.obj("updated", true);
        });
        s.on("GET", "/services/stop_searches", c -> {
            State.User me = c.user();
            boolean on = "on".equals(me.settings.get("stop_search"));
            return Json.obj("finished", !me.vip && !me.services.containsKey("stop_search"), "progress", on, "end_date", me.services.get("stop_search_until"));
        });
        s.on("GET", "/user_emails", c -> Json.obj("email", c.user().email == null ? "" : c.user().email));
        s.on("GET", "/services/divided_day_sample", c -> {
            long me = c.user().id;
            // A placement bought (services/days) with shows left and not stopped comes first, with its greeting.
            for (Map<String, Object> sample : server.paid.daySamples.values()) {
                State.User user = state.users.get((Long) sample.get("user_id"));
                if (user != null && user.id != me && !user.removed && ((Number) sample.get("remain")).longValue() > 0
                        && !"stop".equals(sample.get("status"))) {
                    Map<String, Object> out = state.profileJson(user);
                    out.put("greeting", sample.get("greeting") == null ? "" : sample.get("greeting"));
                    return Json.obj("user", out);
                }
            }
            for (State.User user : state.users.values()) {
                if (user.id != me && !user.removed && user.services.containsKey("day_anketa")) {
                    Map<String, Object> out = state.profileJson(user);
                    out.put("greeting", user.profile.getOrDefault("greeting", ""));
                    return Json.obj("user", out);
                }
            }
            return Json.obj("user", null);
        });
        s.on("GET", "/photos/lists", c -> {
            long owner = c.qLong("user_id", c.user().id);
            long album = c.qLong("album_id", 0);
            List<Object> photos = new ArrayList<>();
            for (Map.Entry<Long, Map<String, Object>> e : state.photos.entrySet()) {
                if (Long.valueOf(owner).equals(e.getValue().get("user_id")) && Long.valueOf(album).equals(e.getValue().get("album_id"))) {
                    Map<String, Object> photo = e.getValue();
                    State.User user = state.users.get(owner);
                    // The stand-in has no moderators: every photo is confirmed.
                    photos.add(Json.obj("id", e.getKey(), "url", photo.get("url"), "putdate", photo.get("putdate"),
                            "status", "confirmed", "title", photo.getOrDefault("title", ""),
                            "primary_photo", user != null && photo.get("url").equals(user.profile.get("avatar_url"))));
                }
            }
            int limit = c.limit(20);
            return Json.obj("photos", State.page(photos, c.page(), limit), "counter", Json.obj("count", photos.size(),
                    "page_count", State.pageCount(photos.size(), limit)));
        });
        s.on("GET", "/users/{id}", this::profile);
        s.on("GET", "/users/{id}/menu", c -> {
            State.User me = c.user();
            State.User user = c.userById(c.pathLong("id"));
            Map<String, Object> out = state.profileJson(user);
            out.put("balance", user == me ? me.balance : 0);
            return Json.obj("profile", out);
        });
        s.on("GET", "/indicators", c -> {
            long men = 0;
            long women = 0;
            long total = 0;
            for (State.User user : state.users.values()) {
                if (user.removed) {
                    continue;
                }
                total++;
                if (state.isOnline(user)) {
                    long sex = Accounts.toLong(user.profile.get("sex"));
                    men += sex == 1 ? 1 : 0;
                    women += sex == 2 ? 1 : 0;
                }
            }
            Map<String, Object> out = Json.obj("total_indicators", Json.obj("total_count", total,
                    "men_online_count", men, "women_online_count", women, "ticket_messages_count", 0));
            if (c.q("require[current][message_count]") != null) {
                long me = c.user().id;
                Social social = server.social;
                out.put("current_indicators", Json.obj(
                        "message_count", social.messages.stream().filter(m -> m.to == me && !m.read).count(),
                        "event_count", 0,
                        "sympathy_count", social.likes.stream().filter(l -> l.to == me && !social.seenLikes.contains(l.id)).count(),
                        "guest_count", social.guests.stream().filter(g -> g.to == me).count(),
                        "notification_count", state.signals.getOrDefault(me, List.of()).size(),
                        "friend_count", social.friendRequests.stream().filter(r -> r.to == me && "wait".equals(r.status)).count(),
                        "gift_count", social.gifts.stream().filter(g -> g.to == me).count()));
            }
            return out;
        });
        s.on("GET", "/server_time", c -> Json.obj("time", State.now()));
        s.on("POST", "/fcm_servers", c -> {
            State.User me = c.user();
            String token = c.s("fcm_token");
            if (token == null || token.isEmpty()) {
                throw new Call.Failure(4, "No token");
            }
            me.settings.put("fcm_token", token);
            return Json.obj("status", "created");
        });
        // The tags of the pushes that the user's device got, as it reports them.
        s.on("POST", "/fcm_tag_ids", c -> {
            State.User me = c.user();
            String tag = c.s("tag_id");
            if (tag == null || tag.isEmpty()) {
                throw new Call.Failure(4, "No tag");
            }
            Object had = me.settings.get("fcm_tag_ids");
            List<Object> tags = had instanceof List ? new ArrayList<>((List<?>) had) : new ArrayList<>();
            tags.add(tag);
            me.settings.put("fcm_tag_ids", tags);
            return Json.obj("status", "created");
        });
        // A device gives up its push token: a signed-in user's device for that user, a device
        // without a user wherever the token is registered. Nothing registered is nothing to remove.
        s.on("DELETE", "/fcm_servers/{token}", c -> {
            String token = c.pathParams.get("token");
            for (State.User user : state.users.values()) {
                if ((c.userId == 0 || user.id == c.userId) && token.equals(user.settings.get("fcm_token"))) {
                    user.settings.remove("fcm_token");
                }
            }
            return Json.obj("status", "deleted");
        });
        // The channel handed out starts empty: signals from before it are in the counters already.
        s.on("GET", "/polling_servers", c -> {
            State.User me = c.user();
            state.signals.remove(me.id);
            return Json.obj("url", c.origin + "v1/polling/" + c.login().token);
        });
        s.open("GET", "/polling/{key}", c -> {
            Long userId = state.tokens.get(c.pathParams.get("key"));
            if (userId == null) {
                throw new Call.Failure(1, "The polling key is not valid");
            }
            long until = System.currentTimeMillis() + Math.min(POLL_SECONDS, c.qLong("timeout", POLL_SECONDS)) * 1000;
            while (state.signals.getOrDefault(userId, List.of()).isEmpty() && System.currentTimeMillis() < until) {
                try {
                    state.wait(Math.max(1, until - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            List<Object> out = state.signals.remove(userId);
            return out == null ? new ArrayList<>() : out;
        });
    }

    private Object profile(Call c) {
        State.User me = c.user();
        State.User user = c.userById(c.pathLong("id"));
        boolean own = user == me;
        Social social = server.social;
        if (!own) {
            social.guests.removeIf(g -> g.from == me.id && g.to == user.id);
            social.guests.add(new Social.Link(state.nextId(), me.id, user.id, "visit"));
        }
        Map<String, Object> profile = state.profileJson(user);
        profile.put("status", user.profile.getOrDefault("status", ""));
        profile.put("zodiac", zodiac(user));
        long photos = server.photos.values().stream().filter(p -> Long.valueOf(user.id).equals(p.get("user_id"))).count();
        profile.put("albums_count", 0);
        profile.put("photos_count", photos);
        profile.put("confirmed_photos_count", photos);
        profile.put("reg_date", user.regDate);
        profile.put("removed_long", user.removing);
        Map<String, Object> out = Json.obj("profile", profile);
        if (c.requires("info")) {
            out.put("profile_info", info(user));
        }
        if (c.requires("details")) {
            long partner = 0;
            for (Social.Link h : social.hearts) {
                if ("confirmed".equals(h.status) && (h.from == user.id || h.to == user.id)) {
                    partner = h.from == user.id ? h.to : h.from;
                }
            }
            State.User p = state.users.get(partner);
            out.put("details", Json.obj("partner_id", partner,
                    "partner_name", p == null ? "" : p.profile.getOrDefault("username", ""),
                    "may_change_birthdate", own && !user.settings.containsKey("birthdate_changed"), "may_change_sex", own,
                    "may_change_username_free", own && !user.settings.containsKey("free_username_used")));
        }
        if (c.requires("gifts")) {
            List<Object> items = new ArrayList<>();
            for (Social.Link g : social.gifts) {
                Map<String, Object> d = social.giftDetails.get(g.id);
                if (g.to == user.id && (own || !Boolean.FALSE.equals(d.get("visible")))) {
                    items.add(Json.obj("id", g.id, "url", d.getOrDefault("url", "")));
                }
            }
            out.put("gifts", Json.obj("count", items.size(), "items", items));
        }
        if (c.requires("balance") && own) {
            out.put("balance", user.balance);
        }
        if (c.requires("phone") && own) {
            out.put("phone", user.phone == null ? "" : user.phone);
        }
        boolean voted = social.likes.stream().anyMatch(l -> l.from == me.id && l.to == user.id);
        // opposite: the asking user ignores this one; partial: this one ignores the asking user.
        boolean ignoring = !own && social.ignores.contains(me.id + ":" + user.id);
        boolean ignoredBy = !own && social.ignores.contains(user.id + ":" + me.id);
        out.put("relation", Json.obj("friend", !own && social.areFriends(me.id, user.id),
                "ignored", ignoring || ignoredBy, "partial_ignored", ignoredBy, "opposite_ignored", ignoring,
                "request_out", false, "sympathy_vote", !own && !voted));
        return out;
    }

    /** Users of one country in the order a search shows them: raised ones first, then the latest seen. */
    private List<State.User> ranked(long country) {
        List<State.User> ranked = new ArrayList<>();
        for (State.User user : state.users.values()) {
            if (!user.removed && Accounts.toLong(user.profile.get("country_id")) == country) {
                ranked.add(user);
            }
        }
        ranked.sort(java.util.Comparator.comparing((State.User u) -> !"on".equals(u.settings.get("goup")))
                .thenComparing(u -> u.lastVisit, java.util.Comparator.nullsLast(java.util.Comparator.reverseOrder())));
        return ranked;
    }

    /** Questionnaire filters of a search (q[name][]) and the questionnaire fields they look at. */
    private static final String[][] FILTERS = {{"orientation", "orientation"}, {"child", "child"},
            {"goals", "goals"}, {"families", "family"}, {"interestses", "interests"},
            {"character_info", "character_info"}, {"body", "body"}, {"housing", "housing"},
            {"transport", "transport"}, {"education", "education"}, {"finance", "finance"},
            {"partner_pris", "partner_pri"}};

    /** One page of the users of q[country_id] that the search form's q[...] asks for, others than the asker. */
    private Object search(Call c) {
        State.User me = c.user();
        List<Object> items = new ArrayList<>();
        for (State.User user : ranked(c.qLong("q[country_id]", 0))) {
            if (user == me || "on".equals(user.settings.get("stop_search")) || !matches(c, me, user)) {
                continue;
            }
            Map<String, Object> profile = state.profileJson(user);
            profile.put("avatar_photo", profile.get("avatar_url"));
            profile.put("marked", user.services.containsKey("star"));
            Map<String, Object> item = Json.obj("id", user.id, "profile", profile);
            if (c.requires("profile_info")) {
                Map<String, Object> sent = questionnaire(user);
                item.put("profile_info", Json.obj("look_for", sent.get("look_for"),
                        "age_from", sent.getOrDefault("age_from", 0), "age_to", sent.getOrDefault("age_to", 0)));
            }
            items.add(item);
        }
        return Lists.page(c, items);
    }

    private boolean matches(Call c, State.User me, State.User user) {
        long sex = c.qLong("q[sex]", 0);
        int age = State.age(user);
        Map<String, Object> profile = state.profileJson(user);
        long city = Accounts.toLong(user.profile.get("city_id"));
        List<String> cities = c.qs("q[cities]");
        if (sex != 0 && sex != Accounts.toLong(user.profile.get("sex"))
                || age < c.qLong("q[min_age]", 0) || age > c.qLong("q[max_age]", Long.MAX_VALUE)
                || "true".equals(c.q("q[photo]")) && Accounts.toLong(profile.get("photos_count")) == 0
                    && "".equals(profile.get("avatar_url"))
                || "true".equals(c.q("q[online]")) && !state.isOnline(user)
                || c.q("q[zodiac]") != null && c.qLong("q[zodiac]", 0) != zodiac(user)) {
            return false;
        }
        // "near" is the asker's own city: the stand-in knows no distances.
        if (cities.contains("near") ? city != Accounts.toLong(me.profile.get("city_id"))
                : !cities.isEmpty() && !cities.contains(String.valueOf(city))) {
            return false;
        }
        Map<String, Object> sent = questionnaire(user);
        for (String[] filter : FILTERS) {
            List<String> asked = c.qs("q[" + filter[0] + "]");
            Object value = sent.get(filter[1]);
            List<?> has = value instanceof List ? (List<?>) value : value == null ? List.of() : List.of(value);
            if (!asked.isEmpty() && has.stream().noneMatch(v -> asked.contains(String.valueOf(Accounts.toLong(v))))) {
                return false;
            }
        }
        return true;
    }

    static Map<String, Object> questionnaire(State.User user) {
        return user.profile.get("profile_info") instanceof Map
                ? Accounts.castMap(user.profile.get("profile_info")) : Map.of();
    }

    /** The questionnaire as PUT /users stored it, under the names the profile reply uses. */
    private static Map<String, Object> info(State.User user) {
        Map<String, Object> sent = questionnaire(user);
        Map<String, Object> out = new LinkedHashMap<>();
        // look_for holds the opposite of the sex looked for (PUT /users sends 2 for a man, as the
        // search reads it); look_for_sex is the sex itself (1 man, 2 woman, 0 not given).
        long lookFor = Accounts.toLong(sent.getOrDefault("look_for", 0));
        out.put("look_for_sex", lookFor == 0 ? 0 : 3 - lookFor);
        out.put("look_for_age_start", sent.getOrDefault("age_from", 0));
        out.put("look_for_age_stop", sent.getOrDefault("age_to", 0));
        for (String name : List.of("body", "height", "weight", "eyes", "appearance", "family", "relations",
                "orientation", "child", "housing", "support", "finance", "transport", "education", "smoking",
                "alcohol", "activity", "profession")) {
            out.put(name, sent.getOrDefault(name, 0));
        }
        for (String name : List.of("goals", "partner_pri", "life", "interests")) {
            out.put(name, sent.getOrDefault(name, List.of()));
        }
        out.put("character", sent.getOrDefault("character_info", List.of()));
        out.put("about", user.profile.getOrDefault("about", ""));
        return out;
    }

    /** The index of the sign in the app's Zodiac table (0 unknown, 1 Capricorn ... 12 Sagittarius). */
    static int zodiac(State.User user) {
        Object birthdate = user.profile.get("birthdate");
        if (!(birthdate instanceof String) || ((String) birthdate).length() < 10) {
            return 0;
        }
        LocalDate born = LocalDate.parse(((String) birthdate).substring(0, 10));
        MonthDay day = MonthDay.from(born);
        int[][] starts = {{1, 20}, {2, 19}, {3, 21}, {4, 20}, {5, 21}, {6, 21}, {7, 23}, {8, 23}, {9, 23}, {10, 23}, {11, 22}, {12, 22}};
        // Sign i (Aquarius = 2 ...) starts on starts[i - 2]; before 20 January it is Capricorn.
        int sign = 1;
        for (int i = 0; i < starts.length; i++) {
            if (!day.isBefore(MonthDay.of(starts[i][0], starts[i][1]))) {
                sign = i + 2;
            }
        }
        return sign > 12 ? 1 : sign;
    }
}
