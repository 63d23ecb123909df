// Part of the backend stand-in (see StandInServer): what users do to each other: guests, hearts,
// friends, likes, call permissions and calls, gifts, statuses, comments, messages.
package standin;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social {

    /** Something that user "from" did to user "to" (a visit, a heart, a like ...). */
    static final class Link {
        final long id;
        final long from;
        final long to;
        final String putdate = State.now();
        String status;

        Link(long id, long from, long to, String status) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.status = status;
        }
    }

    static final class Comment {
        final long id;
        final String type;
        final long target;
        final long author;
        final String text;
        final Long replyTo;
        final String putdate = State.now();

        Comment(long id, String type, long target, long author, String text, Long replyTo) {
            this.id = id;
            this.type = type;
            this.target = target;
            this.author = author;
            this.text = text;
            this.replyTo = replyTo;
        }
    }

    static final class Message {
        final long id;
        final long from;
        final long to;
        String text;
        final String putdate = State.now();
        boolean read;
        /** The first message between the two: it opens a dialog. */
        boolean opens;
        Long replyTo;
        boolean edited;
        /** users who deleted it for themselves */
        final Set<Long> hiddenFor = new HashSet<>();
        /** user -> emoji */
        final Map<Long, String> reactions = new LinkedHashMap<>();

        boolean between(long a, long b) {
            return (from == a && to == b) || (from == b && to == a);
        }

        /** The message as the app reads it: its reactions lead its text as tags, [reaction#{user}#{emoji}]. */
        Map<String, Object> json() {
            StringBuilder tagged = new StringBuilder();
            reactions.forEach((user, emoji) -> tagged.append("[reaction#").append(user).append('#').append(emoji).append(']'));
            return Json.obj("id", id, "message_id", id, "from_id", from, "user_id", to, "message", tagged + text,
                    "putdate", putdate, "read", read, "edited", edited, "reply_message_id", replyTo,
                    "reactions", new LinkedHashMap<>(reactions));
        }

        Message(long id, long from, long to, String text) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.text = text;
        }
    }

    final List<Link> guests = new ArrayList<>();
    /** Friend requests: status "wait" until seen in the list, then "seen". */
    final List<Link> friendRequests = new ArrayList<>();
    /** "me:other": me ignores other */
    final Set<String> ignores = new HashSet<>();
    final List<Link> hearts = new ArrayList<>();
    /** Friends both ways: "a:b" with a < b. */
    final Set<String> friends = new HashSet<>();
    /** fenbefen votes: status "like" or "mutual" once both liked. */
    final List<Link> likes = new ArrayList<>();
    /** Ids of the likes that the liked user was shown in the list of who liked them. */
    final Set<Long> seenLikes = new HashSet<>();
    /** "from:to": from answered to with a no-like vote. */
    final Set<String> skips = new HashSet<>();
    /** "from:to": from's like of to was a super like. */
    final Set<String> superLikes = new HashSet<>();
    /** "from:to" -> allow or forbid: who may call whom. */
    final Map<String, String> callPermissions = new HashMap<>();
    final Map<Long, Link> calls = new HashMap<>();
    /** Gifts: status is the shop item id; visible/message/anonymous in the extra map. */
    final List<Link> gifts = new ArrayList<>();
    final Map<Long, Map<String, Object>> giftDetails = new HashMap<>();
    /** user id -> status: id, text, putdate */
    final Map<Long, Map<String, Object>> statuses = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    /** "user:prompt" -> how often the user took the intro prompt into her message */
    final Map<String, Integer> promptUsages = new HashMap<>();
    final Map<Long, Map<String, Object>> appStars = new HashMap<>();

    private final State state;
    private final StandInServer server;

    Social(StandInServer server) {
        this.server = server;
        this.state = server.state();
    }

    /** Who liked the user, newest first, and was not answered yet. */
    List<State.User> likers(long me) {
        List<State.User> users = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            Link l = likes.get(i);
            State.User user = state.users.get(l.from);
            if (l.to == me && "like".equals(l.status) && !skips.contains(me + ":" + l.from) && user != null && !user.removed) {
                users.add(user);
            }
        }
        return users;
    }

    /** Who the user and they liked each other, newest first. */
    List<State.User> mutuals(long me) {
        List<State.User> users = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            Link l = likes.get(i);
            State.User user = state.users.get(l.to);
            if (l.from == me && "mutual".equals(l.status) && user != null && !user.removed) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * A sympathy list: as cards ({count, users} up to limit) and as a page of the list ({items}
     * of the 0-based page), with the other lists' counters.
     */
    private Map<String, Object> sympathies(Call c, List<State.User> users) {
        long me = c.user().id;
        List<Object> cards = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (State.User user : users) {
            cards.add(state.profileJson(user));
            items.add(Json.obj("profile", state.profileJson(user),
                    "super_vote_in", superLikes.contains(user.id + ":" + me),
                    "super_vote_out", superLikes.contains(me + ":" + user.id)));
        }
        int page = (int) Math.max(0, c.qLong("page", 0));
        return Json.obj("count", users.size(),
                "users", cards.subList(0, Math.min(cards.size(), c.limit(Lists.LIMIT))),
                "items", State.page(items, page + 1, Lists.LIMIT),
                "other_counters", Json.obj("mutual", mutuals(me).size(), "you_liked", likers(me).size()));
    }

    /** The ages of the profiles the user votes on: as the user set them, else five years around the user's. */
    static Map<String, Object> fenbefenAges(State.User user) {
        Object saved = user.settings.get("fenbefen_ages");
        if (saved != null) {
            return Accounts.castMap(saved);
        }
        int age = State.age(user);
        return Json.obj("from_age", Math.max(18, age - 5), "to_age", age + 5);
    }

    /** A value of a saved filter as a number (the app sends some as text); 0 (any) when missing. */
    static long number(Object value) {
        try {
            return value == null ? 0 : new java.math.BigDecimal(String.valueOf(value)).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether [user]'s sex, age and country pass a VIP message filter; 0 lets any through. */
    static boolean passes(State.User user, Map<?, ?> filter) {
        long sex = number(filter.get("sex"));
        long from = number(filter.get("from_age"));
        long to = number(filter.get("to_age"));
        long country = number(filter.get("country_id"));
        int age = State.age(user);
        return (sex == 0 || sex == number(user.profile.get("sex"))) && (from == 0 || age >= from) && (to == 0 || age <= to)
                && (country == 0 || country == number(user.profile.get("country_id")));
    }

    static String pair(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    boolean areFriends(long a, long b) {
        return friends.contains(pair(a, b));
    }

    void install(StandInServer s) {
        s.on("DELETE", "/guests/{id}", c -> deleted(guests.removeIf(g -> g.to == c.user().id && g.from == c.pathLong("id"))));
        s.on("GET", "/guests", c -> {
            long me = c.user().id;
            boolean in = !"out".equals(c.q("list_type"));
            List<Object> users = new ArrayList<>();
            for (int i = guests.size() - 1; i >= 0; i--) {
                Link g = guests.get(i);
                if (in ? g.to == me : g.from == me) {
                    State.User user = state.users.get(in ? g.from : g.to);
                    if (user == null || user.removed) {
                        continue;
                    }
                    Map<String, Object> profile = state.profileJson(user);
                    profile.put("marked", false);
                    profile.put("guest_date_time", g.putdate);
                    profile.put("guest_invisible", "on".equals(user.settings.get("invisible")));
                    users.add(profile);
                }
            }
            int limit = c.limit(15);
            return Json.obj("users", State.page(users, c.page(), limit), "page_count", State.pageCount(users.size(), limit));
        });
        s.on("DELETE", "/guests/destroy_all", c -> {
            long me = c.user().id;
            guests.removeIf(g -> g.to == me);
            return Json.obj("status", "deleted");
        });
        s.on("GET", "/friends", c -> {
            long me = c.user().id;
            String type = c.q("list_type") == null ? "all" : c.q("list_type");
            List<Long> ids = new ArrayList<>();
            long fresh = 0;
            switch (type) {
                case "all":
                    for (String f : friends) {
                        String[] pair = f.split(":");
                        long a = Long.parseLong(pair[0]);
                        long b = Long.parseLong(pair[1]);
                        if (a == me || b == me) {
                            ids.add(a == me ? b : a);
                        }
                    }
                    fresh = ids.size();
                    break;
                case "in_requests":
                case "out_requests":
                    boolean in = type.equals("in_requests");
                    for (Link r : friendRequests) {
                        if (in ? r.to == me : r.from == me) {
                            ids.add(in ? r.from : r.to);
                            if ("wait".equals(r.status)) {
                                fresh++;
                                if (in) {
                                    r.status = "seen";
                                }
                            }
                        }
                    }
                    break;
                case "ignored":
                    for (String i : ignores) {
                        if (i.startsWith(me + ":")) {
                            ids.add(Long.parseLong(i.substring(i.indexOf(':') + 1)));
                        }
                    }
                    fresh = ids.size();
                    break;
                default:
                    throw new Call.Failure(4, "Unknown list type");
            }
            List<Object> items = new ArrayList<>();
            for (long id : ids) {
                State.User user = state.users.get(id);
                if (user != null && !user.removed && (!"true".equals(c.q("online")) || state.isOnline(user))) {
                    items.add(Json.obj("profile", state.profileJson(user)));
                }
            }
            Map<String, Object> out = Lists.page(c, items);
            Accounts.castMap(out.get("counter")).put("total_count", items.size());
            Accounts.castMap(out.get("counter")).put("count", fresh);
            return out;
        });
        s.on("POST", "/friends/accept_all", c -> {
            long me = c.user().id;
            for (Link r : new ArrayList<>(friendRequests)) {
                if (r.to == me) {
                    friends.add(pair(r.from, me));
                    friendRequests.remove(r);
                    state.signal(r.from, Json.obj("type", "friend_accepted", "data", Json.obj("user_id", me)));
                }
            }
            return Json.obj("status", "accepted");
        });
        s.on("POST", "/friends", c -> {
            long me = c.user().id;
            long other = c.userById(c.l("user_id", 0)).id;
            if (areFriends(me, other)) {
                return Json.obj("status", "friends");
            }
            if (friendRequests.removeIf(r -> r.from == other && r.to == me)) {
                friends.add(pair(me, other));
                state.signal(other, Json.obj("type", "friend_accepted", "data", Json.obj("user_id", me)));
                return Json.obj("status", "friends");
            }
            if (friendRequests.stream().noneMatch(r -> r.from == me && r.to == other)) {
                friendRequests.add(new Link(state.nextId(), me, other, "wait"));
            }
            return Json.obj("status", "requested");
        });
        s.on("POST", "/friends/accept", c -> {
            long me = c.user().id;
            long other = c.l("user_id", 0);
            if (!friendRequests.removeIf(r -> r.from == other && r.to == me)) {
                throw new Call.Failure(6, "No request from this user");
            }
            friends.add(pair(me, other));
            state.signal(other, Json.obj("type", "friend_accepted", "data", Json.obj("user_id", me)));
            return Json.obj("status", "accepted");
        });
        s.on("POST", "/friends/reject", c -> {
            long me = c.user().id;
            long other = c.l("user_id", 0);
            if (!friendRequests.removeIf(r -> r.from == other && r.to == me)) {
                throw new Call.Failure(6, "No request from this user");
            }
            return Json.obj("status", "rejected");
        });
        s.on("POST", "/friends/reject_all", c -> {
            long me = c.user().id;
            friendRequests.removeIf(r -> r.to == me);
            return Json.obj("status", "rejected");
        });
        s.on("DELETE", "/friends/{id}", c -> {
            long me = c.user().id;
            if (!friends.remove(pair(me, c.pathLong("id")))) {
                throw new Call.Failure(6, "Not a friend");
            }
            return Json.obj("status", "deleted");
        });
        s.on("POST", "/friends/ignores", c -> {
            long me = c.user().id;
            long other = c.userById(c.l("user_id", 0)).id;
            ignores.add(me + ":" + other);
            friends.remove(pair(me, other));
            friendRequests.removeIf(r -> r.from == me && r.to == other || r.from == other && r.to == me);
            return Json.obj("status", "added");
        });
        s.on("DELETE", "/friends/ignores/{id}", c -> deleted(ignores.remove(c.user().id + ":" + c.pathLong("id"))));
        s.on("POST", "/friends/remove_all_ignores", c -> {
            String mine = c.user().id + ":";
            ignores.removeIf(i -> i.startsWith(mine));
            return Json.obj("status", "removed");
        });
        s.on("POST", "/friends/remove_out_requests", c -> {
            long me = c.user().id;
            if (c.body().containsKey("user_id")) {
                long other = c.l("user_id", 0);
                if (!friendRequests.removeIf(r -> r.from == me && r.to == other)) {
                    throw new Call.Failure(6, "No request to this user");
                }
            } else {
                friendRequests.removeIf(r -> r.from == me);
            }
            return Json.obj("status", "removed");
        });
        s.on("GET", "/friends/{id}", c -> Json.obj("status", areFriends(c.user().id, c.userById(c.pathLong("id")).id)));
        s.on("GET", "/fenbefen/settings", c -> fenbefenAges(c.user()));
        s.on("POST", "/fenbefen/settings", c -> {
            long from = c.l("from_age", 0);
            long to = c.l("to_age", 0);
            if (from < 18 || to < from) {
                throw new Call.Failure(4, "Wrong age range");
            }
            c.user().settings.put("fenbefen_ages", Json.obj("from_age", from, "to_age", to));
            return Json.obj("status", "updated");
        });
        s.on("DELETE", "/fenbefen/mutuals/{id}", c -> {
            long me = c.user().id;
            long other = c.pathLong("id");
            return deleted(likes.removeIf(l -> "mutual".equals(l.status)
                    && ((l.from == me && l.to == other) || (l.from == other && l.to == me))));
        });
        s.on("DELETE", "/fenbefen/you_like/{id}", c -> {
            long me = c.user().id;
            long other = c.pathLong("id");
            return deleted(likes.removeIf(l -> l.from == me && l.to == other));
        });
        // The sympathy rating: the users of the asked sex and age group by the likes they got in
        // the period (a day or a week), the most liked first; the caller's own score and place.
        s.on("GET", "/fenbefen/rating", c -> {
            State.User me = c.user();
            long sex = "women".equals(c.q("sex")) ? 2 : 1;
            boolean young = !"old".equals(c.q("age"));
            OffsetDateTime since = OffsetDateTime.now().minusDays("day".equals(c.q("period")) ? 1 : 7);
            Map<Long, Long> scores = new LinkedHashMap<>();
            for (Link l : likes) {
                if (OffsetDateTime.parse(l.putdate, State.ISO).isAfter(since)) {
                    scores.merge(l.to, 1L, Long::sum);
                }
            }
            List<State.User> ranked = new ArrayList<>();
            scores.forEach((id, score) -> {
                State.User user = state.users.get(id);
                if (user != null && !user.removed && Accounts.toLong(user.profile.get("sex")) == sex
                        && (State.age(user) < 30) == young) {
                    ranked.add(user);
                }
            });
            ranked.sort((a, b) -> Long.compare(scores.get(b.id), scores.get(a.id)));
            int limit = c.limit(20);
            int position = (c.page() - 1) * limit;
            List<Object> items = new ArrayList<>();
            for (State.User user : State.page(ranked, c.page(), limit)) {
                items.add(Json.obj("user", state.profileJson(user), "position", ++position, "score", scores.get(user.id)));
            }
            return Json.obj("indicators", Json.obj("score", scores.getOrDefault(me.id, 0L), "position", ranked.indexOf(me) + 1),
                    "items", items);
        });
        s.on("POST", "/fenbefen/votes", c -> {
            long me = c.user().id;
            long other = c.userById(c.l("user_id", 0)).id;
            String vote = c.s("vote");
            if (other == me || !List.of("like", "super_like", "nolike").contains(vote)) {
                throw new Call.Failure(4, "Wrong vote");
            }
            if ("super_like".equals(vote) && !superLikes.contains(me + ":" + other)) {
                // A super like takes one of those bought (GET services/super_likes); none left: 103.
                Map<String, Object> paid = c.user().services;
                long used = ((Number) paid.getOrDefault("super_likes_used", 0L)).longValue();
                if (((Number) paid.getOrDefault("super_likes", 0L)).longValue() <= used) {
                    throw new Call.Failure(103, "No super likes left");
                }
                paid.put("super_likes_used", used + 1);
            }
            likes.removeIf(l -> l.from == me && l.to == other);
            skips.remove(me + ":" + other);
            superLikes.remove(me + ":" + other);
            if ("nolike".equals(vote)) {
                skips.add(me + ":" + other);
            } else {
                Link back = likes.stream().filter(l -> l.from == other && l.to == me).findFirst().orElse(null);
                likes.add(new Link(state.nextId(), me, other, back == null ? "like" : "mutual"));
                if (back != null) {
                    back.status = "mutual";
                }
                if ("super_like".equals(vote)) {
                    superLikes.add(me + ":" + other);
                }
            }
            Object next = null;
            if (Boolean.TRUE.equals(c.body().get("require_next"))) {
                List<State.User> waiting = likers(me);
                if (!waiting.isEmpty()) {
                    next = Json.obj("user", state.profileJson(waiting.get(0)), "ad_user", false);
                }
            }
            return Json.obj("count", likes.stream().filter(l -> l.from == me).count(), "next", next);
        });
        // The next profiles to vote on: the asked user_id first, then who liked the user and
        // waits for an answer, then the others of the opposite sex within the user's ages; none
        // the user voted on already.
        s.on("GET", "/v2/fenbefen/votes", c -> {
            State.User me = c.user();
            long asked = c.qLong("user_id", 0);
            Map<String, Object> ages = fenbefenAges(me);
            long sex = Accounts.toLong(me.profile.get("sex"));
            List<State.User> order = new ArrayList<>();
            if (asked != 0) {
                order.add(c.userById(asked));
            }
            order.addAll(likers(me.id));
            order.addAll(state.users.values());
            Set<Long> taken = new HashSet<>();
            List<Object> items = new ArrayList<>();
            for (State.User user : order) {
                int age = State.age(user);
                boolean fits = (sex == 0 || Accounts.toLong(user.profile.get("sex")) == 3 - sex)
                        && age >= Accounts.toLong(ages.get("from_age")) && age <= Accounts.toLong(ages.get("to_age"));
                boolean voted = skips.contains(me.id + ":" + user.id)
                        || likes.stream().anyMatch(l -> l.from == me.id && l.to == user.id);
                if (items.size() == c.limit(1) || user == me || user.removed || voted
                        || user.id != asked && !fits || !taken.add(user.id)) {
                    continue;
                }
                Map<String, Object> profile = state.profileJson(user);
                profile.put("zodiac", Profiles.zodiac(user));
                List<Object> photos = new ArrayList<>();
                server.photos.values().stream().filter(p -> Long.valueOf(user.id).equals(p.get("user_id")))
                        .forEach(p -> photos.add(Json.obj("url", p.get("url"))));
                items.add(Json.obj("user", profile, "profile_info", new LinkedHashMap<>(Profiles.questionnaire(user)),
                        "photos", Json.obj("photos", photos), "ad_user", false,
                        "super_vote_in", superLikes.contains(user.id + ":" + me.id),
                        "super_vote_out", superLikes.contains(me.id + ":" + user.id)));
            }
            return items;
        });
        // The stand-in runs no experiment that offers the list of who liked her free: it is on
        // only for a VIP, who has that list anyway.
        s.on("GET", "/fenbefen/experiments", c -> Json.obj("available_you_liked", c.user().vip));
        s.on("GET", "/fenbefen/counters", c -> {
            long me = c.user().id;
            return Json.obj("mutual_count", mutuals(me).size(), "you_liked_count", likers(me).size());
        });
        s.on("GET", "/fenbefen/you_liked", c -> {
            long me = c.user().id;
            List<State.User> users = likers(me);
            // The likes of the users the reply shows, as cards and as the asked page, are seen now.
            Set<State.User> shown = new HashSet<>(users.subList(0, Math.min(users.size(), c.limit(Lists.LIMIT))));
            shown.addAll(State.page(users, (int) Math.max(0, c.qLong("page", 0)) + 1, Lists.LIMIT));
            likes.stream().filter(l -> l.to == me && shown.contains(state.users.get(l.from))).forEach(l -> seenLikes.add(l.id));
            return sympathies(c, users);
        });
        s.on("GET", "/fenbefen/you_like", c -> {
            long me = c.user().id;
            List<State.User> users = new ArrayList<>();
            for (int i = likes.size() - 1; i >= 0; i--) {
                Link l = likes.get(i);
                State.User user = state.users.get(l.to);
                if (l.from == me && "like".equals(l.status) && user != null && !user.removed) {
                    users.add(user);
                }
            }
            return sympathies(c, users);
        });
        s.on("GET", "/fenbefen/mutuals", c -> sympathies(c, mutuals(c.user().id)));
        installHearts(s);
        installCalls(s);
        installGifts(s);
        installStatuses(s);
        installComments(s);
        installMessages(s);
        s.on("POST", "/photos/photos_editor/{id}/rotate", c -> {
            long me = c.user().id;
            Map<String, Object> photo = server.photos.get(c.pathLong("id"));
            if (photo == null || !Long.valueOf(me).equals(photo.get("user_id"))) {
                throw new Call.Failure(6, "No photo");
            }
            long angle = c.l("angle", 0);
            if (angle != 90 && angle != -90) {
                throw new Call.Failure(4, "The angle is 90 or -90");
            }
            photo.put("angle", Math.floorMod(Accounts.toLong(photo.get("angle")) + angle, 360));
            return Json.obj("status", "rotated");
        });
        // The stand-in serves no ads.
        s.on("GET", "/profits", c -> Json.obj("has_profit", false, "ad_type", "yandex"));
        // Displayed once the user has sent a rating (or declined with an empty one).
        s.on("GET", "/app_stars", c -> Json.obj("displayed", appStars.containsKey(c.user().id)));
        s.on("PUT", "/app_stars", c -> {
            long rating = c.l("rating", 0);
            if (c.body().containsKey("rating") && (rating < 1 || rating > 5)) {
                throw new Call.Failure(101, "The rating must be from 1 to 5");
            }
            Map<String, Object> stars = appStars.computeIfAbsent(c.user().id, k -> new LinkedHashMap<>());
            stars.putAll(c.body());
            return Json.obj("updated", true);
        });
    }

    private static final java.util.regex.Pattern PHOTO_TAG = java.util.regex.Pattern.compile("\\[img#[^#\\]]*#[^#\\]]*#[^#\\]]*#(\\d+)#");

    /** The ids of the photos that a message carries (its [img#...] tags). */
    private static List<Long> photoIds(Message m) {
        List<Long> ids = new ArrayList<>();
        java.util.regex.Matcher tag = PHOTO_TAG.matcher(m.text == null ? "" : m.text);
        while (tag.find()) {
            ids.add(Long.parseLong(tag.group(1)));
        }
        return ids;
    }

    private Map<String, Object> photoRef(long id) {
        Map<String, Object> photo = state.photos.get(id);
        return Json.obj("id", id, "url", photo == null ? "" : photo.get("url"));
    }

    static Map<String, Object> deleted(boolean any) {
        if (!any) {
            throw new Call.Failure(6, "Not found");
        }
        return Json.obj("status", "deleted");
    }

    private void installHearts(StandInServer s) {
        s.on("GET", "/hearts/hearts", c -> {
            long me = c.user().id;
            long to = c.qLong("to_id", 0);
            for (int i = hearts.size() - 1; i >= 0; i--) {
                Link h = hearts.get(i);
                // The request between the caller and to_id: the caller's own, or the one to_id
                // offered the caller (the offered user's screen reads it by the offerer's id). The
                // heart they share, once confirmed, may be given back.
                if (h.from == me && h.to == to || h.from == to && h.to == me) {
                    return Json.obj("heart_request", Json.obj("id", h.id, "status", h.status),
                            "heart", Json.obj("putdate", h.putdate, "deletable", "confirmed".equals(h.status)));
                }
            }
            throw new Call.Failure(6, "No heart offer to this user");
        });
        s.on("GET", "/hearts/hearts/{id}", c -> {
            mayOffer(c.user(), state.users.get(c.pathLong("id")));
            return Json.obj("status", true);
        });
        s.on("POST", "/hearts/hearts", c -> {
            State.User me = c.user();
            State.User other = state.users.get(c.l("to_id", 0));
            mayOffer(me, other);
            server.paid.charge(me, "heart", 1);
            hearts.add(new Link(state.nextId(), me.id, other.id, "wait"));
            // The offered user learns of it among the system events, whose button opens the offer.
            state.addSystemEvent(other.id, me.profile.getOrDefault("username", "") + " предлагает вам сердце",
                    "Посмотреть", "/hearts/?from=" + me.id);
            return Json.obj("status", "created");
        });
        s.on("PUT", "/hearts/hearts/{id}", c -> {
            long me = c.user().id;
            String status = c.s("status");
            if (!"confirmed".equals(status) && !"rejected".equals(status)) {
                throw new Call.Failure(4, "Unknown status");
            }
            for (Link h : hearts) {
                if (h.id == c.pathLong("id") && h.to == me && "wait".equals(h.status)) {
                    h.status = status;
                    return Json.obj("status", "updated");
                }
            }
            throw new Call.Failure(6, "Not found");
        });
        // The couples: the hearts offered and confirmed, the latest first, with their users.
        s.on("GET", "/hearts/lists", c -> {
            c.user();
            List<Link> couples = new ArrayList<>();
            for (int i = hearts.size() - 1; i >= 0; i--) {
                Link h = hearts.get(i);
                if ("confirmed".equals(h.status) && state.users.containsKey(h.from) && state.users.containsKey(h.to)) {
                    couples.add(h);
                }
            }
            int limit = c.limit(20);
            List<Object> shown = new ArrayList<>();
            Map<Long, Object> users = new LinkedHashMap<>();
            for (Link h : State.page(couples, c.page(), limit)) {
                shown.add(Json.obj("from_id", h.from, "to_id", h.to, "putdate", h.putdate));
                for (long id : new long[] {h.from, h.to}) {
                    State.User user = state.users.get(id);
                    users.put(id, Json.obj("id", id, "username", user.profile.getOrDefault("username", ""),
                            "avatar_url", user.profile.getOrDefault("avatar_url", ""), "sex", user.profile.getOrDefault("sex", 0)));
                }
            }
            return Json.obj("items", Json.obj("users", new ArrayList<>(users.values()), "hearts", shown),
                    "counter", Json.obj("page_count", State.pageCount(couples.size(), limit), "count", couples.size()));
        });
        // Either of the two gives back the heart they share; the path names the other user.
        s.on("DELETE", "/hearts/hearts/{id}", c -> {
            long me = c.user().id;
            long other = c.pathLong("id");
            return deleted(hearts.removeIf(h -> "confirmed".equals(h.status) && (h.from == me && h.to == other || h.from == other && h.to == me)));
        });
    }

    /** A heart offer from me to other may be made: the codes the possibility check answers otherwise. */
    private void mayOffer(State.User me, State.User other) {
        if (other == null || other.removed) {
            throw new Call.Failure(101, "User not found");
        }
        if (other.id == me.id) {
            throw new Call.Failure(104, "Invalid user");
        }
        if (me.profile.get("sex") != null && me.profile.get("sex").equals(other.profile.get("sex"))) {
            throw new Call.Failure(107, "Same sex");
        }
        for (Link h : hearts) {
            if ("confirmed".equals(h.status) && (h.from == me.id || h.to == me.id)) {
                throw new Call.Failure(102, "Your heart is occupied");
            }
            if ("confirmed".equals(h.status) && (h.from == other.id || h.to == other.id)) {
                throw new Call.Failure(103, "The partner's heart is occupied");
            }
            if (h.from == me.id && h.to == other.id && "wait".equals(h.status)) {
                throw new Call.Failure(111, "Your request waits");
            }
        }
        if (!server.paid.canPay(me, "heart", 1)) {
            throw new Call.Failure(100, "Not enough money");
        }
    }

    private void installCalls(StandInServer s) {
        s.on("GET", "/coturns", c -> {
            c.user();
            return server.turnServers;
        });
        s.on("PUT", "/call_permissions/{id}", c -> {
            long me = c.user().id;
            long to = c.userById(c.pathLong("id")).id;
            String type = c.s("status_type");
            if (!"allow".equals(type) && !"forbid".equals(type)) {
                throw new Call.Failure(4, "Unknown status type");
            }
            callPermissions.put(to + ":" + me, type);
            return Json.obj("updated", true);
        });
        s.on("GET", "/call_permissions/{id}", c -> {
            c.user();
            String status = callPermissions.get(c.pathLong("id") + ":" + c.qLong("user_id", 0));
            return Json.obj("status", status == null ? "nil" : status);
        });
        s.on("DELETE", "/call_permissions/{id}", c -> {
            long me = c.user().id;
            return Json.obj("canceled", callPermissions.remove(c.pathLong("id") + ":" + me) != null);
        });
        s.on("GET", "/calls/availability", c -> {
            State.User user = c.user();
            long me = user.id;
            if (c.q("user_id") == null) {
                return Json.obj("can_start", true, "can_offer", true, "require_vip", !user.vip);
            }
            long other = c.userById(c.qLong("user_id", 0)).id;
            String permission = callPermissions.get(me + ":" + other);
            boolean start = !"forbid".equals(permission) && (areFriends(me, other) || "allow".equals(permission));
            return Json.obj("can_start", start, "can_offer", !"forbid".equals(permission), "require_vip", !user.vip);
        });
        s.on("GET", "/calls/history", c -> {
            long me = c.user().id;
            List<Link> mine = new ArrayList<>();
            for (Link call : calls.values()) {
                if (call.from == me || call.to == me) {
                    mine.add(call);
                }
            }
            mine.sort((a, b) -> Long.compare(b.id, a.id));
            List<Object> items = new ArrayList<>();
            for (Link call : mine) {
                State.User other = state.users.get(call.from == me ? call.to : call.from);
                if (other != null) {
                    items.add(Json.obj("id", call.id, "user", state.profileJson(other), "putdate", call.putdate,
                            "direction", call.from == me ? "out" : "in"));
                }
            }
            return Lists.page(c, items, c.limit(25));
        });
        s.on("GET", "/calls/{id}", c -> {
            long me = c.user().id;
            Link call = calls.get(c.pathLong("id"));
            if (call == null || (call.from != me && call.to != me)) {
                throw new Call.Failure(6, "No such call");
            }
            boolean over = "leave".equals(call.status) || "left".equals(call.status) || "busy".equals(call.status)
                    || "error".equals(call.status);
            return Json.obj("status", over ? "finished" : call.status);
        });
        s.on("GET", "/call_permissions", c -> {
            long me = c.user().id;
            String type = "forbid".equals(c.q("type")) ? "forbid" : "allow";
            boolean in = !"out".equals(c.q("direction"));
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, String> e : callPermissions.entrySet()) {
                String[] pair = e.getKey().split(":");
                long caller = Long.parseLong(pair[0]);
                long callee = Long.parseLong(pair[1]);
                if (!type.equals(e.getValue()) || (in ? callee != me : caller != me)) {
                    continue;
                }
                State.User other = state.users.get(in ? caller : callee);
                if (other != null) {
                    items.add(Json.obj("id", other.id, "user", state.profileJson(other), "putdate", State.now()));
                }
            }
            return Lists.page(c, items, c.limit(25));
        });
        s.on("POST", "/call_permissions", c -> {
            long me = c.user().id;
            long other = c.userById(c.l("user_id", 0)).id;
            String key = me + ":" + other;
            String status = callPermissions.get(key);
            if (status != null) {
                return Json.obj("status", status);
            }
            callPermissions.put(key, "wait");
            state.signal(other, Json.obj("type", "call_permission", "data", Json.obj("user_id", me)));
            return Json.obj("status", "created");
        });
        s.on("POST", "/calls", c -> {
            State.User me = c.user();
            State.User other = c.userById(c.l("user_id", 0));
            String type = c.s("type");
            long statusId = c.l("call_status_id", 0);
            Link call;
            if ("info".equals(type)) {
                // A report on how a call went: nothing to signal.
                return Json.obj("status", "send", "call_status_id", 0);
            }
            if ("start".equals(type)) {
                if ("forbid".equals(callPermissions.get(me.id + ":" + other.id))) {
                    throw new Call.Failure(105, "The user forbids calls");
                }
                if (!areFriends(me.id, other.id) && !"allow".equals(callPermissions.get(me.id + ":" + other.id))) {
                    throw new Call.Failure(102, "The user is not a friend");
                }
                call = new Link(state.nextId(), me.id, other.id, "started");
                calls.put(call.id, call);
            } else {
                call = calls.get(statusId);
                if (call == null || (call.from != me.id && call.to != me.id)) {
                    throw new Call.Failure(6, "No such call");
                }
                call.status = type;
            }
            state.signal(other.id, Json.obj("type", "call_" + type, "data", Json.obj("user_id", me.id,
                    "call_status_id", call.id, "data", c.s("data"))));
            return Json.obj("status", "send", "call_status_id", call.id);
        });
    }

    private void installGifts(StandInServer s) {
        s.on("GET", "/user_gifts/{id}", c -> {
            long me = c.user().id;
            long owner = c.userById(c.pathLong("id")).id;
            long giftId = c.qLong("gift_id", -1);
            List<Object> items = new ArrayList<>();
            for (int i = gifts.size() - 1; i >= 0; i--) {
                Link g = gifts.get(i);
                Map<String, Object> d = giftDetails.get(g.id);
                boolean visible = !Boolean.FALSE.equals(d.get("visible"));
                if (g.to != owner || (giftId >= 0 && g.id != giftId) || (!visible && owner != me)) {
                    continue;
                }
                boolean hidden = Boolean.TRUE.equals(d.get("anonymous")) && owner != me || Boolean.TRUE.equals(d.get("private")) && owner != me && g.from != me;
                Map<String, Object> gift = new LinkedHashMap<>(d);
                gift.put("id", g.id);
                gift.put("putdate", g.putdate);
                gift.put("visible", visible);
                Map<String, Object> item = Json.obj("gift", gift);
                if (!hidden) {
                    State.User from = state.users.get(g.from);
                    item.put("user", Json.obj("id", from.id, "username", from.removed ? null : from.profile.getOrDefault("username", ""),
                            "sex", from.profile.getOrDefault("sex", 0)));
                }
                items.add(item);
            }
            return Lists.page(c, items);
        });
        s.on("DELETE", "/user_gifts/{id}", c -> {
            long me = c.user().id;
            long id = c.pathLong("id");
            return deleted(gifts.removeIf(g -> g.id == id && g.to == me));
        });
        s.on("PUT", "/user_gifts/{id}", c -> {
            long me = c.user().id;
            for (Link g : gifts) {
                if (g.id == c.pathLong("id") && g.to == me) {
                    giftDetails.get(g.id).put("visible", c.flag("visible"));
                    return Json.obj("status", "updated");
                }
            }
            throw new Call.Failure(6, "Not found");
        });
    }

    private void installStatuses(StandInServer s) {
        s.on("POST", "/user_statuses", c -> {
            State.User me = c.user();
            String text = c.s("status_text");
            if (text == null) {
                throw new Call.Failure(4, "No status text");
            }
            statuses.put(me.id, Json.obj("id", state.nextId(), "text", text, "putdate", State.now()));
            me.profile.put("status", text);
            comments.removeIf(x -> x.type.equals("status_user") && x.target == me.id);
            return Json.obj("status", "created");
        });
        s.on("PUT", "/user_statuses", c -> {
            State.User me = c.user();
            Map<String, Object> status = statuses.get(me.id);
            if (status == null) {
                throw new Call.Failure(6, "No status");
            }
            status.put("text", c.s("status_text"));
            me.profile.put("status", c.s("status_text"));
            return Json.obj("status", "updated");
        });
        s.on("DELETE", "/user_statuses", c -> {
            State.User me = c.user();
            me.profile.remove("status");
            comments.removeIf(x -> x.type.equals("status_user") && x.target == me.id);
            return deleted(statuses.remove(me.id) != null);
        });
    }

    private void installComments(StandInServer s) {
        s.on("GET", "/comments", c -> {
            c.user();
            String type = c.q("type");
            long target = "status_user".equals(type) ? c.qLong("status_user_id", 0) : c.qLong("id", 0);
            Map<String, Object> parent = parent(type, target);
            List<Object> items = new ArrayList<>();
            for (Comment x : comments) {
                if (x.type.equals(type) && x.target == target) {
                    items.add(Json.obj("comment", Json.obj("id", x.id, "putdate", x.putdate, "text", x.text,
                            "reply_id", x.replyTo), "user", state.profileJson(state.users.get(x.author))));
                }
            }
            Map<String, Object> out = Lists.page(c, items, c.limit(25));
            out.put("parent", parent);
            return out;
        });
        s.on("POST", "/comments", c -> {
            State.User me = c.user();
            String type = c.s("type");
            long target = "status_user".equals(type) ? c.l("status_user_id", 0) : c.l("id", 0);
            parent(type, target);
            if (type.contains("photo") && Boolean.TRUE.equals(server.photos.get(target).get("comments_blocked")) && owner(type, target) != me.id) {
                throw new Call.Failure(101, "The photo's comments are closed");
            }
            String text = c.s("text");
            if (text == null || text.trim().isEmpty()) {
                throw new Call.Failure(101, "The comment is empty");
            }
            Long reply = c.body().containsKey("reply_id") ? c.l("reply_id", 0) : null;
            Comment x = new Comment(state.nextId(), type, target, me.id, text.trim(), reply);
            comments.add(x);
            long owner = owner(type, target);
            String kind = "status_user".equals(type) ? "status_comment" : "feed_posts_all".equals(type) ? "feed_comment"
                    : "album_photo".equals(type) ? "album_photo_comment" : "photo_comment";
            state.event(kind, me, owner, target, x.text, type.contains("photo") ? target : 0);
            if (reply != null) {
                comments.stream().filter(o -> o.id == reply).findFirst().ifPresent(o ->
                        state.event(kind + "_reply", me, o.author, target, x.text, type.contains("photo") ? target : 0));
            }
            return Json.obj("instance", Json.obj("id", x.id, "comment", x.text, "putdate", x.putdate));
        });
        s.on("DELETE", "/comments/{id}", c -> {
            long me = c.user().id;
            String type = c.q("type");
            long target = c.pathLong("id");
            if ("status_user".equals(type)) {
                target = c.qLong("status_user_id", 0);
                if (!Long.valueOf(c.pathLong("id")).equals(parent(type, target).get("id"))) {
                    throw new Call.Failure(6, "No status");
                }
            }
            long on = target;
            long commentId = c.qLong("comment_id", 0);
            long owner = owner(type, target);
            boolean any = comments.removeIf(x -> x.id == commentId && x.type.equals(type) && x.target == on
                    && (x.author == me || owner == me));
            if (any && "true".equals(c.q("complaint"))) {
                server.complaints.add(Json.obj("type", "comment", "id", commentId, "from", me));
            }
            return deleted(any);
        });
    }

    /** The thing a comment is on; code 6 when it does not exist. */
    private Map<String, Object> parent(String type, long target) {
        if ("status_user".equals(type)) {
            Map<String, Object> status = statuses.get(target);
            if (status == null) {
                throw new Call.Failure(6, "No status");
            }
            return status;
        }
        if ("feed_posts_all".equals(type)) {
            Feeds.Post post = server.feeds.posts.get(target);
            if (post == null || post.draft) {
                throw new Call.Failure(6, "No post");
            }
            return Json.obj("id", post.id, "putdate", post.putdate);
        }
        if ("photo".equals(type) || "album_photo".equals(type)) {
            Map<String, Object> photo = server.photos.get(target);
            if (photo == null) {
                throw new Call.Failure(6, "No photo");
            }
            return Json.obj("id", target, "putdate", photo.get("putdate"));
        }
        throw new Call.Failure(4, "Unknown comment type");
    }

    private long owner(String type, long target) {
        if ("status_user".equals(type)) {
            return target;
        }
        if ("feed_posts_all".equals(type)) {
            Feeds.Post post = server.feeds.posts.get(target);
            return post == null ? 0 : post.author;
        }
        Map<String, Object> photo = server.photos.get(target);
        return photo == null ? 0 : (Long) photo.get("user_id");
    }

    /** The dialogs of a user, the latest first: [{users, page_count}, unread_by_user, message_stopped]. */
    private Object dialogs(Call c, long me) {
        Map<Long, Long> last = new LinkedHashMap<>();
        Map<String, Object> unread = new LinkedHashMap<>();
        for (Message m : messages) {
            if ((m.from == me || m.to == me) && !m.hiddenFor.contains(me)) {
                long other = m.from == me ? m.to : m.from;
                last.remove(other);
                last.put(other, m.id);
                if (m.to == me && !m.read) {
                    Accounts.castList(unread.computeIfAbsent(String.valueOf(other), k -> new ArrayList<>())).add(m.id);
                }
            }
        }
        List<Long> others = new ArrayList<>(last.keySet());
        java.util.Collections.reverse(others);
        boolean readOnly = "readed".equals(c.q("list_type"));
        List<Object> users = new ArrayList<>();
        for (long other : others) {
            State.User user = state.users.get(other);
            if (user != null && !(readOnly && unread.containsKey(String.valueOf(other)))) {
                users.add(state.profileJson(user));
            }
        }
        int limit = c.limit(20);
        return List.of(Json.obj("type", "users", "data", Json.obj("users", State.page(users, c.page(), limit),
                        "page_count", State.pageCount(users.size(), limit))),
                Json.obj("type", "unread_by_user", "data", unread),
                Json.obj("type", "message_stopped", "data", Json.obj("status", false)));
    }

    /** A message of the dialog of the two that the first has not deleted for himself; else code 6. */
    private Message message(long me, long other, long id) {
        for (Message m : messages) {
            if (m.id == id && m.between(me, other) && !m.hiddenFor.contains(me)) {
                return m;
            }
        }
        throw new Call.Failure(6, "No such message");
    }

    /** Voice messages: Ogg files to friends, up to 5 minutes and 5 MB. */
    private Object voice(Call c) {
        State.User me = c.user();
        Map<String, byte[]> parts = c.parts();
        State.User other = c.userById(Accounts.number(parts.get("user_id")));
        List<Long> ignoring = new ArrayList<>();
        if (ignores.contains(other.id + ":" + me.id)) {
            ignoring.add(other.id);
        }
        if (ignores.contains(me.id + ":" + other.id)) {
            ignoring.add(me.id);
        }
        if (!ignoring.isEmpty()) {
            return List.of(Json.obj("type", "user_ignored", "data", Json.obj("status", ignoring)));
        }
        if (!areFriends(me.id, other.id)) {
            return List.of(Json.obj("type", "user_not_friend", "data", Json.obj()));
        }
        byte[] file = parts.getOrDefault("file", new byte[0]);
        String fault = null;
        long seconds = 0;
        if (file.length == 0 || file.length > 5 * 1024 * 1024) {
            fault = "voice_size";
        } else if (file.length < 4 || !new String(file, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("OggS")) {
            fault = "voice_extension";
        } else {
            // The granule position of the last Ogg page counts 48 kHz samples.
            int last = new String(file, java.nio.charset.StandardCharsets.ISO_8859_1).lastIndexOf("OggS");
            long granule = 0;
            for (int i = 7; i >= 0 && last + 6 + i < file.length; i--) {
                granule = (granule << 8) | (file[last + 6 + i] & 0xff);
            }
            seconds = granule / 48000;
            if (seconds < 1 || seconds > 300) {
                fault = "voice_length";
            }
        }
        if (fault != null) {
            return List.of(Json.obj("type", "invalid_message", "data", Json.obj(fault, true)));
        }
        long voiceId = state.nextId();
        String tag = "[voice#" + java.time.LocalDate.now() + "#" + me.id + "#1#" + voiceId + "#" + (voiceId % 9973) + "#" + seconds + "]";
        Message m = new Message(state.nextId(), me.id, other.id, tag);
        messages.add(m);
        server.voices.put(voiceId, file);
        state.signal(other.id, Json.obj("type", "new_message", "data", Json.obj("id", m.id, "user_id", me.id)));
        return List.of(Json.obj("type", "sent_message", "data", Json.obj("message_id", m.id, "message", tag,
                "putdate", m.putdate, "from_id", me.id)));
    }

    /** A stored voice at the address that its tag gives: voices/{date}/{from % 1000}/{from}_{voice id}_{seed}.ogg. */
    private Object voiceFile(Call c) {
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("\\d+_(\\d{1,18})_(\\d+)\\.ogg").matcher(c.pathParams.get("file"));
        byte[] file = name.matches() ? server.voices.get(Long.parseLong(name.group(1))) : null;
        if (file == null || !name.group(2).equals(String.valueOf(Long.parseLong(name.group(1)) % 9973))) {
            throw new Call.Failure(6, "No such voice");
        }
        return new Call.Bytes("audio/ogg", file);
    }

    /** The rows of one kind (theme, prompt) of the intro ideas' seed data. */
    private List<String[]> introRows(String kind) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : State.rows(state.dataDir.resolve("intro_prompts.tsv"))) {
            if (row[0].equals(kind)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private void installMessages(StandInServer s) {
        s.on("POST", "/messages/voice_messages", this::voice);
        s.open("GET", "/voices/{date}/{dir}/{file}", this::voiceFile);
        s.on("GET", "/messages/photo_limits", c -> {
            State.User me = c.user();
            String today = java.time.LocalDate.now().toString();
            long sent = 0;
            for (Message m : messages) {
                if (m.from == me.id && m.putdate.startsWith(today)) {
                    sent += m.text.split("\\[img#", -1).length - 1;
                }
            }
            long max = server.limits.get("message_photos");
            return Json.obj("has_limit", !me.vip, "available_photos", me.vip ? max : Math.max(0, max - sent), "max_photos", max);
        });
        s.on("GET", "/events", c -> {
            long me = c.user().id;
            List<Object> mine = new ArrayList<>();
            for (int i = state.events.size() - 1; i >= 0; i--) {
                Map<String, Object> e = state.events.get(i);
                if (Long.valueOf(me).equals(e.get("recipient_id"))) {
                    Map<String, Object> item = new LinkedHashMap<>(e);
                    State.User sender = state.users.get(e.get("sender_id"));
                    if (sender != null) {
                        item.put("profile", state.profileJson(sender));
                    }
                    mine.add(item);
                    e.put("read", true);
                }
            }
            return Lists.page(c, mine);
        });
        // A complaint about a user, or about one of the user's messages, photos or posts, is kept.
        s.on("POST", "/v2/complaints", c -> {
            State.User me = c.user();
            String type = c.s("type");
            if (!List.of("user", "message", "status_user", "feed_posts_all", "photo", "album_photo").contains(type)) {
                throw new Call.Failure(4, "Unknown complaint type");
            }
            State.User about = c.userById(c.l("id", 0));
            server.complaints.add(Json.obj("type", type, "id", about.id, "object_id", c.body().get("object_id"),
                    "text_id", c.body().get("text_id"), "reason", c.body().get("reason"), "comment", c.s("comment"), "from", me.id));
            return Json.obj("status", "created");
        });
        // A photo sent in a dialog, with its neighbours among the dialog's photos (oldest first).
        s.on("GET", "/messages/photos", c -> {
            long me = c.user().id;
            long photoId = c.qLong("photo_id", 0);
            Message holder = null;
            for (Message m : messages) {
                if ((m.from == me || m.to == me) && !m.hiddenFor.contains(me) && photoIds(m).contains(photoId)) {
                    holder = m;
                }
            }
            Map<String, Object> photo = state.photos.get(photoId);
            if (holder == null || photo == null) {
                throw new Call.Failure(6, "No photo");
            }
            List<Long> all = new ArrayList<>();
            for (Message m : messages) {
                if (m.between(holder.from, holder.to) && !m.hiddenFor.contains(me)) {
                    all.addAll(photoIds(m));
                }
            }
            int index = all.indexOf(photoId);
            List<Object> previous = new ArrayList<>();
            for (int i = index - 1; i >= 0 && previous.size() < c.qLong("previous_limit", 1); i--) {
                previous.add(photoRef(all.get(i)));
            }
            List<Object> next = new ArrayList<>();
            for (int i = index + 1; i < all.size() && next.size() < c.qLong("next_limit", 1); i++) {
                next.add(photoRef(all.get(i)));
            }
            return Json.obj("photo", photoRef(photoId), "previous_photos", previous, "next_photos", next,
                    "index", index, "count", all.size());
        });
        // The user removes one of her events, or all of them (none left is no failure).
        s.on("DELETE", "/events/{id}", c -> {
            long me = c.user().id;
            return deleted(state.events.removeIf(e -> Long.valueOf(me).equals(e.get("recipient_id"))
                    && Long.valueOf(c.pathLong("id")).equals(e.get("id"))));
        });
        s.on("DELETE", "/events", c -> {
            long me = c.user().id;
            state.events.removeIf(e -> Long.valueOf(me).equals(e.get("recipient_id")));
            return Json.obj("status", "deleted");
        });
        s.on("GET", "/notifications", c -> {
            // The user's system notices, newest first.
            List<Object> mine;
            synchronized (state) {
                mine = new ArrayList<>(state.systemEvents.getOrDefault(c.user().id, List.of()));
            }
            java.util.Collections.reverse(mine);
            return Lists.page(c, mine);
        });
        s.on("POST", "/messages/edit", c -> {
            long me = c.user().id;
            long other = c.l("user_id", 0);
            Message m = message(me, other, c.l("message_id", 0));
            String text = c.s("message") == null ? "" : c.s("message").trim();
            if (m.from != me) {
                throw new Call.Failure(101, "Only the author edits a message");
            }
            if (text.isEmpty()) {
                throw new Call.Failure(4, "Empty message");
            }
            m.text = text;
            m.edited = true;
            state.signal(other, Json.obj("type", "edit_message", "data", Json.obj("id", m.id, "user_id", me)));
            return Json.obj("status", "edited");
        });
        s.on("PUT", "/messages/typing", c -> {
            State.User me = c.user();
            State.User other = c.userById(c.l("user_id", 0));
            state.signal(other.id, Json.obj("type", "typing", "data", Json.obj("user_id", me.id)));
            return Json.obj("status", "sent");
        });
        s.on("POST", "/messages/messages", c -> {
            State.User me = c.user();
            State.User other = c.userById(c.l("user_id", 0));
            String text = c.s("message") == null ? "" : c.s("message").trim();
            if (other == me) {
                throw new Call.Failure(101, "A message is for someone else");
            }
            if (text.isEmpty()) {
                throw new Call.Failure(101, "The message is empty");
            }
            if (ignores.contains(other.id + ":" + me.id)) {
                throw new Call.Failure(100, "The user does not take your messages");
            }
            boolean known = messages.stream().anyMatch(m -> (m.from == me.id && m.to == other.id) || (m.from == other.id && m.to == me.id));
            if (!known && !me.vip) {
                // A first message opens a dialog; without VIP a user opens only so many a day.
                String today = java.time.LocalDate.now().toString();
                Set<Long> opened = new HashSet<>();
                for (Message m : messages) {
                    if (m.from == me.id && m.putdate.startsWith(today) && m.opens) {
                        opened.add(m.to);
                    }
                }
                boolean photo = !String.valueOf(me.profile.getOrDefault("avatar_url", "")).isEmpty();
                long max = server.limits.get(photo ? "messages_with_photo" : "messages_without_photo");
                if (opened.size() >= max) {
                    throw new Call.Failure(102, "The daily limit of new dialogs is reached");
                }
            }
            Message m = new Message(state.nextId(), me.id, other.id, text);
            m.opens = !known;
            if (c.body().containsKey("reply_message_id")) {
                long reply = c.l("reply_message_id", 0);
                if (messages.stream().noneMatch(x -> x.id == reply && (x.from == me.id || x.to == me.id))) {
                    throw new Call.Failure(6, "No message to reply to");
                }
                m.replyTo = reply;
            }
            messages.add(m);
            state.signal(other.id, Json.obj("type", "new_message", "data", Json.obj("id", m.id, "user_id", me.id)));
            return Json.obj("message", m.json());
        });
        // A page of the dialog: the newest, the one before before_message_id, or one message.
        StandInServer.Handler history = c -> {
            long me = c.user().id;
            State.User other = c.userById(c.qLong("user_id", 0));
            Object found;
            String kind;
            if (c.q("message_id") != null) {
                found = message(me, other.id, c.qLong("message_id", 0)).json();
                kind = "old_message";
            } else {
                long before = c.qLong("before_message_id", 0);
                List<Object> older = new ArrayList<>();
                for (Message x : messages) {
                    if (x.between(me, other.id) && !x.hiddenFor.contains(me) && (before <= 0 || x.id < before)) {
                        older.add(x.json());
                    }
                }
                int limit = c.limit(20);
                found = new ArrayList<>(older.subList(Math.max(0, older.size() - limit), older.size()));
                kind = "messages";
            }
            // The dialog's messages that their recipient has not read yet, the caller's own included.
            List<Object> unread = new ArrayList<>();
            for (Message x : messages) {
                if (x.between(me, other.id) && !x.read) {
                    unread.add(x.id);
                }
            }
            List<Object> page = List.of(Json.obj("type", kind, "data", found),
                    Json.obj("type", "unread_ids", "data", Json.obj("unread_ids", unread)),
                    Json.obj("type", "user_friend", "data", Json.obj("friend", areFriends(me, other.id), "user_id", other.id)),
                    Json.obj("type", "online", "data", List.of(Json.obj("id", other.id,
                            "online_status", state.isOnline(other) ? "android" : "null", "last_visit_time", other.lastVisit))),
                    Json.obj("type", "messages_counter", "data", Json.obj("message_count",
                            messages.stream().filter(x -> x.to == me && !x.read).count())));
            // Once read, the other user's messages to the caller are read: their author's next page says so.
            for (Message x : messages) {
                if (x.to == me && x.from == other.id) {
                    x.read = true;
                }
            }
            return page;
        };
        s.on("GET", "/messages/messages", history);
        // Opening a dialog gives its newest page.
        s.on("POST", "/messages/dialogs", history);
        s.on("DELETE", "/messages/messages", c -> {
            long me = c.user().id;
            long other = c.qLong("user_id", 0);
            if ("true".equals(c.q("clear"))) {
                for (Message x : messages) {
                    if (x.between(me, other)) {
                        x.hiddenFor.add(me);
                    }
                }
                return Json.obj("status", "deleted");
            }
            Message m = message(me, other, c.qLong("message_id", 0));
            if ("true".equals(c.q("mutual"))) {
                if (m.from != me) {
                    throw new Call.Failure(101, "Only the author deletes a message for both");
                }
                messages.remove(m);
                state.signal(other, Json.obj("type", "delete_message", "data", Json.obj("id", m.id, "user_id", me)));
            } else {
                m.hiddenFor.add(me);
            }
            return Json.obj("status", "deleted");
        });
        s.on("POST", "/messages/reactions", c -> {
            long me = c.user().id;
            long other = c.l("user_id", 0);
            Message m = message(me, other, c.l("message_id", 0));
            String emoji = c.s("message");
            if (emoji == null || emoji.isEmpty()) {
                throw new Call.Failure(101, "No reaction");
            }
            m.reactions.put(me, emoji);
            state.signal(other, Json.obj("type", "reaction", "data", Json.obj("id", m.id, "user_id", me, "reaction", emoji)));
            return Json.obj("message", m.json());
        });
        s.on("DELETE", "/messages/reactions", c -> {
            long me = c.user().id;
            Message m = message(me, c.qLong("user_id", 0), c.qLong("message_id", 0));
            return deleted(m.reactions.remove(me, c.q("reaction")));
        });
        s.on("GET", "/messages/users", c -> {
            long me = c.user().id;
            if (c.q("user_id") == null) {
                return dialogs(c, me);
            }
            State.User other = c.userById(c.qLong("user_id", 0));
            List<Object> unread = new ArrayList<>();
            for (Message m : messages) {
                if (m.from == other.id && m.to == me && !m.read && !m.hiddenFor.contains(me)) {
                    unread.add(m.id);
                }
            }
            return List.of(Json.obj("type", "user_info", "data", state.profileJson(other)),
                    Json.obj("type", "unread_by_user", "data", Json.obj(String.valueOf(other.id), unread)));
        });
        // What keeps the user from writing to another: none for VIP or an open dialog; a filter of
        // the other's that the user's sex, age or country doesn't pass (the filter goes with it);
        // a filter that asks for a photo the user lacks; the day's new dialogs used up (as
        // sending checks them).
        s.on("GET", "/messages/limits", c -> {
            State.User me = c.user();
            State.User other = c.userById(c.qLong("user_id", 0));
            List<Object> out = new ArrayList<>();
            boolean known = messages.stream().anyMatch(m -> (m.from == me.id && m.to == other.id) || (m.from == other.id && m.to == me.id));
            if (me.vip || known) {
                return out;
            }
            boolean photo = !String.valueOf(me.profile.getOrDefault("avatar_url", "")).isEmpty();
            Object filter = other.settings.get("vip_messages_filter");
            if ("on".equals(other.settings.get("messages_filter")) && filter instanceof Map && !passes(me, (Map<?, ?>) filter)) {
                Map<?, ?> f = (Map<?, ?>) filter;
                out.add(Json.obj("type", "limit", "data", Json.obj("status", "vip_limit")));
                out.add(Json.obj("type", "user_vip", "data", Json.obj("sex", number(f.get("sex")), "from_age", number(f.get("from_age")),
                        "to_age", number(f.get("to_age")), "photos", "yes".equals(String.valueOf(f.get("photos"))),
                        "country_id", number(f.get("country_id")))));
                return out;
            }
            if (!photo && "on".equals(other.settings.get("messages_filter")) && filter instanceof Map
                    && "yes".equals(String.valueOf(((Map<?, ?>) filter).get("photos")))) {
                out.add(Json.obj("type", "limit", "data", Json.obj("status", "blank_photo_limit")));
                return out;
            }
            String today = java.time.LocalDate.now().toString();
            Set<Long> opened = new HashSet<>();
            for (Message m : messages) {
                if (m.from == me.id && m.putdate.startsWith(today) && m.opens) {
                    opened.add(m.to);
                }
            }
            long max = server.limits.get(photo ? "messages_with_photo" : "messages_without_photo");
            if (opened.size() >= max) {
                out.add(photo ? Json.obj("type", "limit", "data", Json.obj("status", "with_photo_limit", "max_limit_with_photo", max))
                        : Json.obj("type", "limit", "data", Json.obj("status", "without_photo_limit", "max_limit_without_photo", max)));
            }
            return out;
        });
        // The ideas for a message to a companion: the themes and prompts of the seed data, ten a
        // page; a prompt the user takes is counted for her, and the prompts for a first message
        // come least taken first.
        s.on("GET", "/messages/intro_themes", c -> {
            c.userById(c.qLong("companion_id", 0));
            List<String> ids = c.qs("filter[themes][ids]");
            List<Map<String, Object>> themes = new ArrayList<>();
            for (String[] row : introRows("theme")) {
                if (ids.isEmpty() || ids.contains(row[1])) {
                    themes.add(Json.obj("id", Long.parseLong(row[1]), "type", "messages", "position", Long.parseLong(row[2]),
                            "title", row[3]));
                }
            }
            themes.sort(java.util.Comparator.comparingLong(t -> (long) t.get("position")));
            return List.of(Json.obj("type", "themes", "data", State.page(themes, c.page(), 10)));
        });
        s.on("GET", "/messages/intro_prompts", c -> {
            long me = c.user().id;
            c.userById(c.qLong("companion_id", 0));
            List<String> themes = c.qs("filter[prompts][theme_ids]");
            List<String> ids = c.qs("filter[prompts][ids]");
            boolean first = "true".equals(c.q("filter[prompts][first_message]"));
            List<Map<String, Object>> prompts = new ArrayList<>();
            for (String[] row : introRows("prompt")) {
                if ((themes.isEmpty() || themes.contains(row[2])) && (ids.isEmpty() || ids.contains(row[1]))
                        && (!first || Boolean.parseBoolean(row[3]))) {
                    prompts.add(Json.obj("id", Long.parseLong(row[1]), "message_intro_theme_id", Long.parseLong(row[2]),
                            "body", row[4]));
                }
            }
            if (first) {
                prompts.sort(java.util.Comparator.comparingInt(p -> promptUsages.getOrDefault(me + ":" + p.get("id"), 0)));
            }
            return List.of(Json.obj("type", "prompts", "data", State.page(prompts, c.page(), 10)));
        });
        s.on("PUT", "/messages/intro_prompts/{id}", c -> {
            long me = c.user().id;
            String id = String.valueOf(c.pathLong("id"));
            if (introRows("prompt").stream().noneMatch(row -> row[1].equals(id))) {
                throw new Call.Failure(6, "No such prompt");
            }
            int usages = promptUsages.merge(me + ":" + id, 1, Integer::sum);
            return List.of(Json.obj("type", "usages", "data", usages));
        });
        s.on("POST", "/messages/feed_messages", c -> {
            State.User me = c.user();
            State.User other = c.userById(c.l("user_id", 0));
            Feeds.Post post = server.feeds.posts.get(c.l("post_id", 0));
            if (post == null || post.draft) {
                throw new Call.Failure(6, "No post");
            }
            Message m = new Message(state.nextId(), me.id, other.id, "[feed#" + post.id + "]");
            messages.add(m);
            state.signal(other.id, Json.obj("type", "new_message", "data", Json.obj("id", m.id, "user_id", me.id)));
            return Json.obj("status", "sent", "message_id", m.id);
        });
    }
}
