// Part of the backend stand-in (see StandInServer): what it keeps between requests, in memory.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Users, tokens and the things they post; a stopped stand-in forgets them. */
public final class State {

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private final SecureRandom random = new SecureRandom();
    private long lastId = 1000;
    final Path dataDir;

    /** A registered user. Fields of the profile go out as the app reads them. */
    public static final class User {
        public final long id;
        public String login;
        public String password;
        public String email;
        public String phone;
        /** username, sex (1 man, 2 woman), birthdate, country_id, city_id, city, about ... */
        public final Map<String, Object> profile = new LinkedHashMap<>();
        /** Bought from the balance (POST /services/vips) or set by a test's own call. */
        public boolean vip;
        public long balance;
        public boolean removed;
        /** A removal asked for (remove_long_users) and not cancelled. */
        public boolean removing;
        /** The reason and the comment of the last removal asked for; when the last one was cancelled. */
        public String removeReason;
        public String removeComment;
        OffsetDateTime removeCancelled;
        /**
         * The code a blocked account's requests are refused with (50 removed, 51 blocked, 52
         * suspended, 54 banned); 0 while the account is not blocked. Set only by a test's own call.
         */
        public int blockCode;
        /** An address that waits for its code, and the phone number that waits for its code. */
        String pendingEmail;
        String pendingPhone;
        int codeRequests;
        int restoreRequests;
        int codeTries;
        /**
         * The ways a code for the user's phone may go out (sms, voice, viber, miss, telegram,
         * whatsapp; the stand-in prints every code): the four of any phone, unless a test's own
         * call sets the messengers the user has.
         */
        public final List<String> codeMethods = new ArrayList<>(List.of("sms", "voice", "viber", "miss"));
        /** The phone is confirmed by its code. */
        public boolean activated;
        public final String regDate = now();
        /** Settings as the app last sent them, by name (email_notification ...). */
        final Map<String, Object> settings = new LinkedHashMap<>();
        /** Services the user has, by name (bought, rewarded or set by a test). */
        public final Map<String, Object> services = new LinkedHashMap<>();
        /** The answers of the unblocking test (question id -> answer id) a suspended user gave last. */
        final Map<Long, Long> preventAnswers = new LinkedHashMap<>();
        /** The balance's payments and spendings, oldest first (GET /balances lists them newest first). */
        final List<Map<String, Object>> balanceLog = new ArrayList<>();
        public String lastVisit;

        User(long id) {
            this.id = id;
        }
    }

    /** Seed data: id, name, calling code, phone example, first digits, digits min, digits max. */
    final Map<Integer, String[]> countries = new LinkedHashMap<>();
    /** Seed data: id, country id, name. */
    final Map<Integer, String[]> cities = new LinkedHashMap<>();
    /** What a mail or text message would carry (codes): the last one for each address. */
    final Map<String, String> outbox = new HashMap<>();
    /** The newest app version the stand-in knows of: the build's own (TaborAppFlavor). */
    public String latestAppVersion = "1.0";

    final Map<Long, User> users = new LinkedHashMap<>();
    /** photo id -> user_id, album_id, put_date, bytes, sha256, angle of photos users put up */
    final Map<Long, Map<String, Object>> photos = new LinkedHashMap<>();
    /** Votes on photos: photo id -> voter id -> rating (1 a like, 2 a wow). */
    final Map<Long, Map<Long, Long>> photoVotes = new HashMap<>();

    /** The votes on a photo, voter id -> rating, as a test reads them. */
    public synchronized Map<Long, Long> votesOn(long photoId) {
        return new HashMap<>(photoVotes.getOrDefault(photoId, Map.of()));
    }

    /** album id -> user_id, title, status, password, putdate of the albums users made */
    final Map<Long, Map<String, Object>> albums = new LinkedHashMap<>();

    /** The titles of a user's albums, as a test reads them. */
    public synchronized List<String> albumsOf(long userId) {
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> album : albums.values()) {
            if (Long.valueOf(userId).equals(album.get("user_id"))) {
                titles.add((String) album.get("title"));
            }
        }
        return titles;
    }

    /** The ids of the photos a user has put up, as a test reads them. */
    public synchronized List<Long> photosOf(long userId) {
        List<Long> ids = new ArrayList<>();
        photos.forEach((id, photo) -> {
            if (Long.valueOf(userId).equals(photo.get("user_id"))) {
                ids.add(id);
            }
        });
        return ids;
    }
    /** unauthorized token -> user agent and device line it was given for */
    final Map<String, String[]> devices = new HashMap<>();
    /** user token -> user id */
    final Map<String, Long> tokens = new HashMap<>();

    State() {
        Path data = Paths.get(System.getProperty("standin.data", "stubs/server/data"));
        dataDir = data;
        for (String[] row : rows(data.resolve("countries.tsv"))) {
            countries.put(Integer.parseInt(row[0]), row);
        }
        for (String[] row : rows(data.resolve("cities.tsv"))) {
            cities.put(Integer.parseInt(row[0]), row);
        }
    }

    static List<String[]> rows(Path file) {
        List<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(file)) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("The stand-in's seed data is missing (set -Dstandin.data)", e);
        }
        return rows;
    }

    /** A page of the seed data: the licence or the privacy policy. */
    byte[] page(String name) {
        try {
            return Files.readAllBytes(dataDir.resolve(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A code "sent" to an address: kept for a test, and printed for a person at a run. */
    synchronized String sendCode(String address) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        outbox.put(address, code);
        System.out.println("Backend stand-in: code " + code + " for " + address);
        return code;
    }

    /** The last code sent to an address, as a test reads it. */
    public synchronized String lastCode(String address) {
        return outbox.get(address);
    }

    /** Events of users (gifts, comments ...): id, version, type, date, sender_id, recipient_id ... */
    final List<Map<String, Object>> events = new ArrayList<>();

    void event(String type, User sender, long recipient, long target, String text, long photoId) {
        if (sender.id == recipient) {
            return;
        }
        long id = nextId();
        events.add(Json.obj("id", id, "version", 1, "type", type, "date", now(), "sender_id", sender.id,
                "recipient_id", recipient, "target_id", target, "read", false, "duration", 0, "text", text,
                "photo_id", photoId, "last_id", id, "block_reason", null,
                "avatar_url", sender.profile.getOrDefault("avatar_url", "")));
        signal(recipient, Json.obj("type", "new_event", "data", Json.obj("id", id, "type", type)));
    }

    /** System notices of users (the administration's messages): user id -> notices, oldest first. */
    final Map<Long, List<Map<String, Object>>> systemEvents = new HashMap<>();

    /**
     * The administration sends [userId] a system notice: [text], and a button labelled [buttonText]
     * that follows [href] (no button where either is empty).
     */
    public synchronized void addSystemEvent(long userId, String text, String buttonText, String href) {
        user(userId);
        long id = nextId();
        Map<String, Object> body = Json.obj("text", text, "img", "", "button", Json.obj("text", buttonText, "href", href));
        systemEvents.computeIfAbsent(userId, k -> new ArrayList<>())
                .add(Json.obj("id", id, "putdate", now(), "text", Json.write(body)));
    }

    /** Signals that wait for a user: what long polling and pushes would deliver. */
    final Map<Long, List<Object>> signals = new HashMap<>();

    synchronized void signal(long userId, Object signal) {
        signals.computeIfAbsent(userId, k -> new ArrayList<>()).add(signal);
        notifyAll();
    }

    synchronized long nextId() {
        return ++lastId;
    }

    String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    /**
     * Notes a change of the user's balance by cash (below 0 a spending) as GET /balances gives it
     * out; the balance noted is the one after it.
     */
    synchronized void logBalance(User user, long cash, String message) {
        user.balanceLog.add(new LinkedHashMap<>(Json.obj("log_message", message, "direct", cash < 0 ? "minus" : "plus",
                "cash", Math.abs(cash), "balance", user.balance + cash, "putdate", now())));
    }

    static String now() {
        return OffsetDateTime.now().format(ISO);
    }

    /** Creates a user that logs in with login and password (what registration does). */
    public synchronized User addUser(String login, String password) {
        User user = new User(nextId());
        user.login = login;
        user.password = password;
        user.lastVisit = now();
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    /** Only a test's own call gives coins (or makes a user VIP without paying). */
    public synchronized void setPaid(long userId, boolean vip, long balance) {
        User user = users.get(userId);
        user.vip = vip;
        if (balance > user.balance) {
            logBalance(user, balance - user.balance, "Balance refill");
        }
        user.balance = balance;
    }

    User findByLogin(String login) {
        if (login == null) {
            return null;
        }
        String wanted = login.trim();
        String digits = wanted.replaceAll("[^0-9]", "");
        for (User user : users.values()) {
            if (user.removed) {
                continue;
            }
            if (wanted.equalsIgnoreCase(user.login) || wanted.equalsIgnoreCase(user.email)
                    || (!digits.isEmpty() && digits.equals(user.phone))) {
                return user;
            }
        }
        return null;
    }

    /** A login of a user on a device: listed as an auth activity, ended by logout or deletion. */
    static final class Login {
        final long id;
        final long userId;
        final String userAgent;
        final String putdate = now();
        /** The address and the country (the user's) the login came from. */
        String ip = "";
        long countryId;
        String token;
        String nextToken;

        Login(long id, long userId, String userAgent) {
            this.id = id;
            this.userId = userId;
            this.userAgent = userAgent;
        }
    }

    final List<Login> logins = new ArrayList<>();

    /** The ids of the logins of a user that have not ended, oldest first. */
    public synchronized List<Long> sessionsOf(long userId) {
        List<Long> out = new ArrayList<>();
        for (Login login : logins) {
            if (login.userId == userId) {
                out.add(login.id);
            }
        }
        return out;
    }

    /** A new login with its token pair. */
    Map<String, Object> login(User user, String userAgent) {
        Login login = new Login(nextId(), user.id, userAgent == null ? "" : userAgent);
        logins.add(login);
        return renew(login);
    }

    /** A new token pair for a login; its earlier token stops working. */
    Map<String, Object> renew(Login login) {
        tokens.remove(login.token);
        login.token = newToken();
        login.nextToken = newToken();
        tokens.put(login.token, login.userId);
        users.get(login.userId).lastVisit = now();
        return Json.obj("user_id", login.userId, "token", login.token, "next_token", login.nextToken);
    }

    /** A token runs out, as tokens do after a while; its login's next_token still renews it. */
    public synchronized void expireToken(String token) {
        tokens.remove(token);
    }

    void end(Login login) {
        tokens.remove(login.token);
        logins.remove(login);
    }

    /** The profile block of a user as lists and cards read it. */
    Map<String, Object> profileJson(User user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", user.id);
        out.put("username", user.profile.getOrDefault("username", ""));
        out.put("sex", user.profile.getOrDefault("sex", 0));
        out.put("age", age(user));
        out.put("birthdate", user.profile.get("birthdate"));
        out.put("country_id", user.profile.getOrDefault("country_id", 0));
        out.put("city_id", user.profile.getOrDefault("city_id", 0));
        out.put("city", user.profile.getOrDefault("city", ""));
        out.put("about", user.profile.getOrDefault("about", ""));
        out.put("avatar_url", user.profile.getOrDefault("avatar_url", ""));
        out.put("vip", user.vip);
        out.put("online_status", isOnline(user) ? "android" : "null");
        out.put("last_visit_time", user.lastVisit);
        out.put("user_status", user.profile.getOrDefault("status", ""));
        out.put("albums_count", albums.values().stream().filter(a -> Long.valueOf(user.id).equals(a.get("user_id"))).count());
        out.put("photos_count", photos.values().stream().filter(p -> Long.valueOf(user.id).equals(p.get("user_id"))).count());
        return out;
    }

    boolean isOnline(User user) {
        return tokens.containsValue(user.id);
    }

    static int age(User user) {
        Object birthdate = user.profile.get("birthdate");
        if (!(birthdate instanceof String) || ((String) birthdate).length() < 10) {
            return 0;
        }
        java.time.LocalDate born = java.time.LocalDate.parse(((String) birthdate).substring(0, 10));
        return java.time.Period.between(born, java.time.LocalDate.now()).getYears();
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.min(all.size(), (page - 1) * limit);
        int to = Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    static int pageCount(int size, int limit) {
        return (size + limit - 1) / limit;
    }
}
