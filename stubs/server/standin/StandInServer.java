// The backend stand-in: a small working replacement of the app's server, for runs and tests on
// this machine. Plain JDK (com.sun.net.httpserver), state in memory, listening on 127.0.0.1.
// It answers the requests that the app's command classes send, as start-report section 2 shows
// the protocol: v1/<path>, query parameters, JSON bodies, errors as HTTP 200 {errors, code_errors}.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Start: {@code StandInServer.start(port)} (0 takes a free port), then point the app's base URL
 * at {@link #baseUrl()}. From a shell: {@code java -cp <classes> standin.StandInServer 8080}.
 */
public final class StandInServer {

    interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.parts = pattern.substring(1).split("/", -1);
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    if (path[i].isEmpty()) {
                        return null;
                    }
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final State state = new State();
    private final HttpServer server;
    /** How many of a thing a user may do; the rest of the rules live in the parts. */
    final Map<String, Long> limits = Map.of("messages_without_photo", 5L, "messages_with_photo", 20L, "posts_per_day", 5L,
            "message_photos", 10L);
    /** The stand-in runs no TURN relay: calls use direct candidates. */
    final List<Object> turnServers = new ArrayList<>();
    /** photo id -> user_id, putdate, angle ... of photos users put up (kept in the state) */
    final Map<Long, Map<String, Object>> photos;
    final List<Object> complaints = new ArrayList<>();
    /** voice id -> the Ogg file of a voice message */
    final Map<Long, byte[]> voices = new HashMap<>();
    final Device device = new Device();
    final Social social;
    final Feeds feeds;
    final Paid paid;
    final Support support;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        photos = state.photos;
        social = new Social(this);
        feeds = new Feeds(this);
        paid = new Paid(this);
        support = new Support(state);
        Accounts.install(this);
        device.install(this);
        social.install(this);
        feeds.install(this);
        paid.install(this);
        new Tests(state).install(this);
        new Profiles(this).install(this);
        new Photos(this).install(this);
        support.install(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer standIn = new StandInServer(port);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + standIn.baseUrl());
    }

    public State state() {
        return state;
    }

    /** The support dialogs that the user opened: id, initial_message, section_id, messages ... */
    public List<Map<String, Object>> tickets(long userId) {
        synchronized (state) {
            return support.of(userId);
        }
    }

    /** What the user sent with her rating of the app (rating, comment); empty before she rated it. */
    public Map<String, Object> appStars(long userId) {
        synchronized (state) {
            return new HashMap<>(social.appStars.getOrDefault(userId, Map.of()));
        }
    }

    /** A moderator's answer to the support dialog ticketId, which reaches its user as a signal. */
    public void answerTicket(long ticketId, String text) {
        synchronized (state) {
            support.answer(ticketId, text);
        }
    }

    /** The signals that wait for a user (calls, messages ...), as that user's polling would get them. */
    public List<Object> signals(long userId) {
        synchronized (state) {
            return new ArrayList<>(state.signals.getOrDefault(userId, List.of()));
        }
    }

    /** The push token that the user's device registered last (POST fcm_servers), or null. */
    public String fcmToken(long userId) {
        synchronized (state) {
            State.User user = state.users.get(userId);
            return user == null ? null : (String) user.settings.get("fcm_token");
        }
    }

    /** A test's own call: the tokens the user holds now are refused with code 8 until a captcha is solved. */
    public void blockByCaptcha(long userId) {
        synchronized (state) {
            device.blocked.addAll(tokensOf(userId));
        }
    }

    /** The codes drawn on the captchas made for the user and not yet solved, as the user reads them. */
    public List<String> captchaCodes(long userId) {
        synchronized (state) {
            return device.codesFor(tokensOf(userId));
        }
    }

    private List<String> tokensOf(long userId) {
        List<String> tokens = new ArrayList<>();
        state.tokens.forEach((token, id) -> {
            if (id == userId) {
                tokens.add(token);
            }
        });
        return tokens;
    }

    /** A test's other user publishes a public text post; its id. */
    public long publishPost(long authorId, String text) {
        synchronized (state) {
            return feeds.publish(authorId, text);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL as the app's tabor_api_url gives it: the client appends "v1" and the path. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** A route that needs a user token or an unauthorized token. */
    void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** A route that gives tokens: no token is asked for. */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            reply = dispatch(exchange);
        } catch (Accounts.FieldFailure failure) {
            reply = Json.obj("errors", List.of(failure.fields), "code_errors", List.of(failure.code));
        } catch (Call.Failure failure) {
            reply = error(failure.code, failure.getMessage());
        } catch (RuntimeException e) {
            reply = error(5, "Stand-in fault: " + e);
        }
        if (reply instanceof byte[]) {
            reply = new Call.Bytes("text/html; charset=utf-8", (byte[]) reply);
        }
        byte[] bytes = reply instanceof Call.Bytes ? ((Call.Bytes) reply).data : Json.write(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                reply instanceof Call.Bytes ? ((Call.Bytes) reply).type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, Object> error(int code, String text) {
        return Json.obj("errors", List.of(text), "code_errors", List.of(code));
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String fullPath = exchange.getRequestURI().getRawPath();
        // A v1 route is named without its version, a v2 route with it ("/v2/fenbefen/votes").
        if (!fullPath.startsWith("/v1/") && !fullPath.startsWith("/v2/")) {
            throw new Call.Failure(6, "Not found");
        }
        String path = fullPath.startsWith("/v1/") ? fullPath.substring(3) : fullPath;
        String[] parts = path.substring(1).split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            // A segment keeps no spaces around it: one command's path ends in a space.
            parts[i] = URLDecoder.decode(parts[i], StandardCharsets.UTF_8).trim();
        }
        List<String[]> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String method = exchange.getRequestMethod();
        for (Route route : routes) {
            Map<String, String> params = route.match(method, parts);
            if (params == null) {
                continue;
            }
            synchronized (state) {
                Call call = new Call(method, path, params, query,
                        exchange.getRequestHeaders().getFirst("Content-Type"), body, state);
                call.origin = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                call.remote = exchange.getRemoteAddress().getAddress().getHostAddress();
                if (!route.open) {
                    identify(call);
                }
                return route.handler.handle(call);
            }
        }
        throw new Call.Failure(6, "Not found: " + method + " " + path);
    }

    /** A user token names the user (code 1 when it is not valid); an unauthorized token must be one that was given. */
    private void identify(Call call) {
        if (!call.path.equals("/captchas") && (device.blocked.contains(call.q("token"))
                || device.blocked.contains(call.q("unauthorized_token")))) {
            throw new Call.Failure(8, "Enter the captcha");
        }
        String token = call.q("token");
        if (token != null) {
            Long userId = state.tokens.get(token);
            if (userId == null) {
                throw new Call.Failure(1, "The token is not valid");
            }
            call.userId = userId;
            state.users.get(userId).lastVisit = State.now();
            return;
        }
        // Without any token the request is served to nobody in particular: a handler that needs
        // a user answers code 1. An unauthorized token that was never given is code 7.
        String unauthorized = call.q("unauthorized_token");
        if (unauthorized != null && !state.devices.containsKey(unauthorized)) {
            throw new Call.Failure(7, "The unauthorized token is not valid");
        }
    }

    private static List<String[]> parseQuery(String raw) {
        List<String[]> query = new ArrayList<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.add(new String[]{
                    URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8)});
        }
        return query;
    }
}
