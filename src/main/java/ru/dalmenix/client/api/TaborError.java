/*
 * Turns an HTTP response from the API into an ordered list of (code, text) error entries, or holds
 * entries added by hand. The response constructor reads the bodies of status 200, 500 and 502 as
 * JSON in three shapes, tried in turn: an app-version error object, a flat list of messages, then
 * lists of status strings. Other statuses become a single "Http error N" entry. Every entry passes
 * through addError, which puts in a fixed text for codes found in the static map. Callers then
 * look up entries by code or take the first text, and the static helpers parse a response only to
 * test it.
 */
package ru.dalmenix.client.api;

import androidx.core.util.Pair;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import ru.dalmenix.search2.client.api.TaborHttpResponse;

@SuppressWarnings("WeakerAccess")
public class TaborError {

    /**
     * Entries stay in insertion order and the same code may appear more than once; getError
     * returns the first match.
     */
    private final List<Pair<Integer, String>> errors = new ArrayList<>();
    private final String method;
    /**
     * Raw response bytes; null when the instance was built from a method name alone.
     */
    private final byte[] body;

    /**
     * Codes whose text is always replaced on addError, whatever the server sent; filled once in
     * the static block.
     */
    private static final Map<Integer, String> errorTextFromCodeMap = new HashMap<Integer, String>();

    public TaborError(String method) {
        this.method = method;
        this.body = null;
    }

    public TaborError(String method, TaborHttpResponse response) {
        this.method = method;
        body = response.getBody();
        String resp;
        // A 200 body with no error fields, or one that neither JSON shape can read, leaves the
        // list empty, so hasErrors is false for an ordinary successful response.
        if (response.getCode() == 200 || response.getCode() == 500 || response.getCode() == 502) {
            AppVersionError appVersionError = tryParseAppVersion(response);
            // The app-version shape is used only when both arrays are non-empty and the first code
            // is ERROR_NEED_UPDATE. For example,
            // {"code_errors":[2],"errors":[{"error":"e","description":"d","version":"v"}]} yields
            // three entries, with codes 2, 10001 and 10002, carrying e, d and v.
            if (appVersionError != null && appVersionError.code_errors.length > 0 && appVersionError.errors.length > 0 && appVersionError.code_errors[0] == ERROR_NEED_UPDATE) {
                addError(ERROR_NEED_UPDATE, appVersionError.errors[0].error);
                addError(ERROR_NEED_UPDATE_DESCRIPTION, appVersionError.errors[0].description);
                addError(ERROR_NEED_UPDATE_VERSION, appVersionError.errors[0].version);
            } else {
                try {
                    resp = new String(response.getBody(), "UTF-8");
                    try {
                        ErrorJson errorJson = new Gson().fromJson(resp, ErrorJson.class);
                        // When the body has a non-empty "json" string, that string is parsed once
                        // more as the real error object, and the outer fields are dropped.
                        if (errorJson.json != null && !errorJson.json.isEmpty()) {
                            errorJson = new Gson().fromJson(errorJson.json, ErrorJson.class);
                        }
                        // Codes drive the loop and messages are matched to them by index. For
                        // example, codes [100, 101] with errors ["a", "b", "c"] give (100,"a") and
                        // (101,"b"), and the third message is ignored.
                        if (errorJson.code_errors.length > 0) {
                            for (int i = 0; i < errorJson.code_errors.length; i++) {
                                final String error;
                                if (errorJson.errors.length > i) {
                                    error = errorJson.errors[i];
                                } else if (errorJson.errors.length != 0) {
                                    // fewer messages than codes: reuse the last message
                                    error = errorJson.errors[errorJson.errors.length-1];
                                } else {
                                    error = "";
                                }
                                addError(errorJson.code_errors[i], error);
                            }
                        }
                    } catch (Exception e) { // fall back to the format with status lists
                        // Reached when the flat shape throws, for instance when "errors" holds
                        // objects instead of strings. Here each status string becomes its own
                        // entry under the code at the same index, so code_errors [5] with errors
                        // [{"status":["x","y"]}] gives (5,"x") and (5,"y").
                        ErrorJsonV2 errorJson = new Gson().fromJson(resp, ErrorJsonV2.class);
                        if (errorJson.json != null && !errorJson.json.isEmpty()) {
                            errorJson = new Gson().fromJson(errorJson.json, ErrorJsonV2.class);
                        }

                        for (int i = 0; i < errorJson.errors.length; i++) {
                            for (int j = 0; j < errorJson.errors[i].status.length; j++) {
                                addError(errorJson.code_errors[i], errorJson.errors[i].status[j]);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A 200 body that neither shape can read is treated as having no errors; other
                    // statuses record the status itself as the error code.
                    if (response.getCode() != 200) {
                        addError(response.getCode(), "Http error " + response.getCode());
                    }
                }
            }
        } else if (response.getCode() == 500 || response.getCode() == 502) {
            try {
                final JSONObject jsonObject = new JSONObject(new String(response.getBody(), "UTF-8"));

                final JSONArray errors = jsonObject.getJSONArray("errors");
                final JSONArray codeErrors = jsonObject.getJSONArray("code_errors");

                for (int i = 0; i < errors.length(); i++) {
                    addError(codeErrors.getInt(i), errors.getString(i));
                }
            } catch (Exception e) {
                addError(response.getCode(), "Http error " + response.getCode());
            }
        } else {
            addError(response.getCode(), "Http error " + response.getCode());
        }
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * True unless the list holds NO_INTERNET_CONNECTION or ERROR_MAINTENANCE; an empty list also
     * gives true.
     */
    public boolean isCanDisplay() {
        if (hasError(NO_INTERNET_CONNECTION)) {
            return false;
        }
        if (hasError(ERROR_MAINTENANCE)) {
            return false;
        }
        return true;
    }

    /**
     * Extra codes that carry the description and version of a need-update error next to its
     * ERROR_NEED_UPDATE entry, so getError(10001) and getError(10002) read them back.
     */
    public static final int ERROR_NEED_UPDATE_DESCRIPTION = 10001;
    public static final int ERROR_NEED_UPDATE_VERSION = 10002;

    /**
     * Returns null when Gson throws, for example when "errors" holds plain strings; the
     * constructor then goes on to the other shapes.
     */
    private AppVersionError tryParseAppVersion(TaborHttpResponse response) {
        try {
            return new Gson().fromJson(new String(response.getBody()), AppVersionError.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Each call parses the whole response again into a throwaway instance with an empty method
     * name.
     */
    public static boolean hasError(TaborHttpResponse result, int codeError) {
        return new TaborError("", result).hasError(codeError);
    }

    public static boolean hasErrors(TaborHttpResponse result) {
        return new TaborError("", result).hasErrors();
    }

    /**
     * The text is taken from errorTextFromCodeMap when the code is there, so for code 400 the
     * given text is dropped.
     */
    public void addError(Integer code, String text) {
        errors.add(new Pair<>(code, errorTextFromCodeOrText(code, text)));
    }

    public String getError(final Integer code) {
        // Uses the first entry with this code when several match.
        // A missing entry or a null text gives "".
        Optional<Pair<Integer, String>> result = Stream.of(errors).filter(p -> code.equals(p.first)).findFirst();
        if (result.isPresent()) {
            if (result.get().second != null) return result.get().second;
        }
        return "";
    }

    private String errorTextFromCodeOrText(int code, String text) {
        final String message = errorTextFromCodeMap.get(code);
        return message != null ? message : text;
    }

    /**
     * Unlike getError, this returns the stored text as it is, so a null text comes back as null
     * rather than "".
     */
    public String getFirstErrorText() {
        if (!hasErrors()) return "";
        return errors.get(0).second;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    /**
     * True as soon as any entry's code, unboxed, equals the given value.
     */
    public boolean hasError(int code) {
        for (Pair<Integer, String> error : errors) {
            if (error.first == code) return true;
        }
        return false;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Empties the entries but keeps the method and the body.
     */
    public void clear() {
        errors.clear();
    }

    /**
     * The method is recorded as "GET" whatever the caller was doing, and the body stays null.
     */
    public static TaborError makeErrorWithString(int codeError, String error) {
        TaborError err = new TaborError("GET");
        err.addError(codeError, error);
        return err;
    }

    public static TaborError makeErrorWithResponse(TaborHttpRequest request, TaborHttpResponse response) {
        return new TaborError(request.getMethod(), response);
    }

    /**
     * The first shape tried: "errors" holds objects with error, description and version. The
     * empty-array defaults keep the length checks valid when a field is absent from the JSON.
     */
    @SuppressWarnings("unused")
    private static class AppVersionError {
        public Error[] errors = new Error[0];
        public Integer[] code_errors = new Integer[0];

        public static class Error {
            public String error;
            public String description;
            public String version;
        }
    }

    /**
     * The fallback shape: each "errors" item holds a "status" array of strings, paired by index
     * with code_errors.
     */
    @SuppressWarnings("unused")
    private static class ErrorJsonV2 {
        public Status[] errors = new Status[0];
        public Integer[] code_errors = new Integer[0];
        public String json = "";

        public static class Status {
            public String[] status;
        }
    }

    /**
     * The flat shape: "errors" is a list of strings, and "json" may carry the whole error object
     * again as a string.
     */
    @SuppressWarnings("unused")
    private static class ErrorJson {
        public String[] errors = new String[0];
        public Integer[] code_errors = new Integer[0];
        public String json = "";
    }

    /**
     * Several constants share a value; for example, ERROR_REQUIRE_USER_PHOTO,
     * ERROR_COMPLAINT_EXISTS and ERROR_NOT_ENOUGH_MONEY are all 100, so hasError cannot tell them
     * apart.
     */
    public static final int NO_INTERNET_CONNECTION = 1000;
    public static final int AUTHORIZATION_ERROR = 1001;
    public static final int ERROR_NEED_UPDATE = 2;
    public static final int ERROR_MAINTENANCE = 3;
    public static final int COMMAND_LOGIC_ERROR = 2003;
    public static final int ERROR_PHONE_EXISTS_IN_TABOR_PROJECT = 205;
    public static final int ERROR_PHONE_EXISTS_IN_MINT_PROJECT = 206;
    public static final int ERROR_SMS_RECEIVE_MAX_COUNT = 104;
    public static final int ERROR_USER_REMOVED_LONG = 50;
    public static final int ERROR_USER_BLOCKED = 51;
    public static final int ERROR_USER_BLOCKED_PREVENT = 52;
    public static final int ERROR_USER_NO_ACTIVATE = 53;
    public static final int ERROR_USER_BLOCKED_CRIMINAL = 54;
    public static final int USER_IGNORED = 1003;
    public static final int ERROR_REQUIRE_UNLIM_SERVICE = 101;
    public static final int ERROR_REQUIRE_USER_PHOTO = 100;
    public static final int AUTHORIZATION_EXPIRED_ERROR = 1002;
    public static final int ERROR_CITY_NOT_FOUND = 1004;
    public static final int ERROR_CREATE_NO_PRIMARY_PHOTO = 109;
    public static final int ERROR_COMPLAINT_EXISTS = 100;
    public static final int ERROR_EMAIL_RESTORE_DISABLED = 103;
    public static final int ERROR_EMAIL_REQUIRE = 101;
    public static final int ERROR_PHONE_PASSWORD_INVALID = 102;
    public static final int ERROR_ANSWER_RESTORE_DISABLED = 106;
    public static final int ERROR_LOGIN_INVALID = 104;
    public static final int ERROR_STRING = 1005;
    public static final int ERROR_PHONE_ALREADY_REGISTERED = 100;
    public static final int ERROR_USER_PROFILE_BLOCKED = 100;
    public static final int ERROR_EMAIL_PASSWORD_INVALID = 103;
    public static final int ERROR_NOT_ENOUGH_MONEY = 100;
    public static final int ERROR_ALBUM_PASSWORD = 101;
    public static final int ERROR_ALBUM_NOT_FRIEND = 100;
    public static final int ERROR_TOO_MANY_REQUESTS_FROM_PHONE = 108;

    static {
        // The only mapped code: any entry added with 400 gets this fixed text.
        errorTextFromCodeMap.put(400, "Ошибка подключения к интернету");
    }
}
