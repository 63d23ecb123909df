// Part of the backend stand-in (see StandInServer): one request as a handler reads it.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The method, path, query, body and caller of one request. */
final class Call {

    /** A reply of errors: HTTP 200 with {errors, code_errors}, as the app reads them. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    /** A reply that is no JSON: its content type and bytes. */
    static final class Bytes {
        final String type;
        final byte[] data;

        Bytes(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final String method;
    /** The path after the version, e.g. "/token/12". */
    final String path;
    final Map<String, String> pathParams;
    final String contentType;
    final byte[] rawBody;
    final State state;
    private final List<String[]> query;
    private final Object body;
    /** The address the caller reached the stand-in at, e.g. "http://127.0.0.1:8080/". */
    String origin = "";
    /** The caller's address, e.g. "127.0.0.1". */
    String remote = "";
    /** The caller's user id, or 0 when the request came with the unauthorized token only. */
    long userId;

    Call(String method, String path, Map<String, String> pathParams, List<String[]> query,
         String contentType, byte[] rawBody, State state) {
        this.method = method;
        this.path = path;
        this.pathParams = pathParams;
        this.query = query;
        this.contentType = contentType == null ? "" : contentType;
        this.rawBody = rawBody;
        this.state = state;
        Object parsed = null;
        if (rawBody.length > 0 && !this.contentType.startsWith("multipart/")) {
            try {
                parsed = Json.parse(new String(rawBody, java.nio.charset.StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Failure(4, "The body is no JSON: " + e.getMessage());
            }
        }
        this.body = parsed;
    }

    /** The first value of a query parameter, or null. */
    String q(String name) {
        for (String[] pair : query) {
            if (pair[0].equals(name)) {
                return pair[1];
            }
        }
        return null;
    }

    /** Every value of name and of name[], in order. */
    List<String> qs(String name) {
        List<String> values = new ArrayList<>();
        for (String[] pair : query) {
            if (pair[0].equals(name) || pair[0].equals(name + "[]")) {
                values.add(pair[1]);
            }
        }
        return values;
    }

    long qLong(String name, long otherwise) {
        String value = q(name);
        if (value == null || value.isEmpty()) {
            return otherwise;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new Failure(4, "The parameter " + name + " is no number");
        }
    }

    /** require[name]=true asks for a block of the reply. */
    boolean requires(String name) {
        return "true".equals(q("require[" + name + "]"));
    }

    /** The 1-based page of the request; 1 when none is given. */
    int page() {
        return (int) Math.max(1, qLong("page", 1));
    }

    int limit(int otherwise) {
        return (int) Math.max(1, qLong("limit", otherwise));
    }

    long pathLong(String name) {
        try {
            return Long.parseLong(pathParams.get(name));
        } catch (NumberFormatException e) {
            throw new Failure(6, "Not found");
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> body() {
        return body instanceof Map ? (Map<String, Object>) body : Collections.emptyMap();
    }

    /** The parts of a multipart/form-data body by name: text fields and files alike, as bytes. */
    Map<String, byte[]> parts() {
        Map<String, byte[]> parts = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, byte[]> part : partList()) {
            parts.put(part.getKey(), part.getValue());
        }
        return parts;
    }

    /** Every part of a multipart/form-data body in order, a name that repeats (files[]) each time. */
    List<Map.Entry<String, byte[]>> partList() {
        List<Map.Entry<String, byte[]>> parts = new ArrayList<>();
        int at = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || at < 0) {
            throw new Failure(4, "A multipart form is expected");
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the bytes.
        String text = new String(rawBody, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + boundary, headersStart);
            if (headersEnd < 0 || next < 0 || text.startsWith("--", start + boundary.length())) {
                break;
            }
            String headers = text.substring(headersStart, headersEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.add(Map.entry(name.group(1), java.util.Arrays.copyOfRange(rawBody, headersEnd + 4, next)));
            }
            start = next + 2;
        }
        return parts;
    }

    String s(String name) {
        Object value = body().get(name);
        return value == null ? null : String.valueOf(value);
    }

    long l(String name, long otherwise) {
        Object value = body().get(name);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong((String) value);
            } catch (NumberFormatException ignored) {
                // not a number: the default
            }
        }
        return otherwise;
    }

    /** True for JSON true and for the string "true". */
    boolean flag(String name) {
        Object value = body().get(name);
        return Boolean.TRUE.equals(value) || "true".equals(value);
    }

    /**
     * The caller as a logged-in user; code 1 (authorization) when the request has no user token,
     * the block code when the account is blocked.
     */
    State.User user() {
        State.User user = state.users.get(userId);
        if (user == null) {
            throw new Failure(1, "Authorization required");
        }
        if (user.blockCode != 0) {
            throw new Failure(user.blockCode, "The account is blocked");
        }
        // A service bought on a plan (VIP, the invisible mode, the raise) ends with the plan's last day.
        for (String key : List.of("vip", "invisible", "goup")) {
            Object until = user.services.get(key + "_until");
            if (until != null && java.time.OffsetDateTime.parse((String) until, State.ISO).isBefore(java.time.OffsetDateTime.now())) {
                user.services.keySet().removeAll(List.of(key, key + "_since", key + "_until"));
                user.settings.remove(key);
                user.vip &= !"vip".equals(key);
            }
        }
        return user;
    }

    /** The login whose token the request carries. */
    State.Login login() {
        String token = q("token");
        for (State.Login login : state.logins) {
            if (login.token.equals(token)) {
                return login;
            }
        }
        throw new Failure(1, "Authorization required");
    }

    /** The user with this id; code 6 when there is none. */
    State.User userById(long id) {
        State.User user = state.users.get(id);
        if (user == null || user.removed) {
            throw new Failure(6, "User not found");
        }
        return user;
    }
}
