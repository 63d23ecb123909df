/*
 * Collects the error codes and messages that a server response carries as an ordered list of
 * code-text pairs, and answers questions about them for display. The response constructor picks a
 * parsing path by HTTP status. Bodies with status 200, 500 and 502 are tried in turn as an
 * update-required notice, a titled-error format, a flat errors array and a nested-status format,
 * while any other status becomes one generic entry. Static factories build errors from plain text
 * or exceptions. Every entry passes through addError, which can replace the text for known codes.
 */
package ru.dalmenix.search2.client.api;

import androidx.core.util.Pair;

import com.annimon.stream.Stream;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.TaborErrorException;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

public class TaborError {

    /**
     * Several constants share a value (6, 100, 101, 102, 106, 107, 108 and others), so a code in
     * the list does not by itself tell which constant was meant.
     */
    public static final int ERROR_REQUIRE_USER_PHOTO = 100;
    public static final int ERROR_MAINTENANCE = 3;

    public static final int CALL_ERROR_USER_IGNORED = 101;
    public static final int CALL_ERROR_USER_NOT_FRIEND = 102;
    public static final int CALL_ERROR_USER_NOT_CREATED_PERMISSION = 103;
    public static final int CALL_ERROR_USER_WAIT_PERMISSION = 104;
    public static final int CALL_ERROR_USER_FORBID_PERMISSION = 105;
    public static final int CALL_ERROR_USER_BAD_TIME = 106;
    public static final int CALL_ERROR_USER_NEED_SERVICE = 107;
    public static final int CALL_ERROR_RECEIVE_CALL_NOT_CALLED = 113;
    public static final int CALL_ERROR_USER_CANT_RECEIVE_CALL = 1020;
    public static final int CALL_ERROR_USER_HAS_FRIENDSHIP_REQUEST = 1021;
    public static final int CALL_ERROR_RECEIVE_CALL_EXPIRED = 114;
    public static final int CALL_ERROR_RECEIVE_CALL_NOT_CALLED_WHEN_CHANGE_PHONE = 118;
    public static final int CALL_ERROR_RECEIVE_CALL_EXPIRED_WHEN_CHANGE_PHONE = 119;
    public static final int NO_INTERNET_CONNECTION = 1000;
    public static final int COMMAND_LOGIC_ERROR = 2003;
    public static final int USER_IGNORED = 1003;
    public static final int ERROR_CITY_NOT_FOUND = 1004;
    public static final int ERROR_STRING = 1005;
    public static final int AUTHORIZATION_ERROR = 1001;
    public static final int AUTHORIZATION_EXPIRED_ERROR = 1002;
    public static final int AUTHORIZATION_UNAUTHORIZED_ERROR = 2001;
    public static final int CHAT_FORBID_SEND_MORE_MESSAGES_WITHOUT_VIP = 1010;
    public static final int CHAT_FORBID_EMPTY_MESSAGES = 1011;
    public static final int CHAT_FORBID_VOICE_WITH_NOT_FRIEND = 1012;
    public static final int CHAT_INVALID_VOICE_EXTENSION = 1013;
    public static final int CHAT_INVALID_VOICE_LENGTH = 1014;
    public static final int CHAT_FORBID_VOICE_SPAM = 1015;
    public static final int CHAT_INVALID_VOICE_SIZE = 1016;
    public static final int CHAT_VOICE_SERVER_PROBLEM = 1017;
    public static final int ERROR_TIME_OUT = 107;
    public static final int NOT_FOUND = 6;
    public static final int BLOCKED_BY_CAPTCHA = 8;

    public static final int ERROR_ALREADY_APPEALED = 110;
    public static final int ERROR_NO_MORE_APPEALS_ALLOWED = 109;
    public static final int ERROR_NO_MORE_ATTEMPTS_LEFT = 108;
    public static final int ERROR_ENTITY_NOT_FOUND = 6;
    public static final int ERROR_NEED_UPDATE = 2;
    public static final int ERROR_NEED_UPDATE_DESCRIPTION = 10001;
    public static final int ERROR_NEED_UPDATE_VERSION = 10002;
    public static final int ERROR_NOT_ENOUGH_MONEY = 100;
    public static final int ERROR_REQUIRE_UNLIM_SERVICE = 101;
    /**
     * Derived as 101 - 1, which is 100, the same value as ERROR_NOT_ENOUGH_MONEY.
     */
    public static final int ERROR_COMPLAINT_EXISTS = ERROR_REQUIRE_UNLIM_SERVICE - 1;
    public static final int ERROR_HOURLY_LIMIT_EXCEEDED = 101;
    public static final int ERROR_DAILY_LIMIT_EXCEEDED = 102;
    public static final int ERROR_WEEKLY_LIMIT_EXCEEDED = 103;
    public static final int ERROR_MONTHLY_LIMIT_EXCEEDED = 104;
    public static final int ERROR_CREATE_NO_PRIMARY_PHOTO = 109;

    public static final int ERROR_USER_REMOVED_LONG = 50;
    public static final int ERROR_USER_BLOCKED = 51;
    public static final int ERROR_USER_BLOCKED_PREVENT = 52;
    public static final int ERROR_USER_NO_ACTIVATE = 53;
    public static final int ERROR_USER_BLOCKED_CRIMINAL = 54;

    public static final int ERROR_NO_PRIMARY_PHOTO = 108;
    public static final int ERROR_PRIMARY_PHOTO_BLANK = 106;

    public static final int PHOTO_LKE_LIMIT = 107;

    public static final int ERROR_REQUIRE_USER_MOBILE_UNAUTHORIZED_TOKEN = 7;

    public static final int ERROR_USER_PROFILE_BLOCKED = 100;
    public static final int ERROR_USER_NOT_FRIEND = 102;

    public static final int ERROR_PHONE_ALREADY_REGISTERED = 203;
    public static final int ERROR_PHONE_EXISTS_IN_TABOR_PROJECT = 205;
    public static final int ERROR_PHONE_EXISTS_IN_MINT_PROJECT = 206;

    public static final int ERROR_WRONG_FILE_TYPE = 105;
    public static final int ERROR_WRONG_FILE_SIZE = 106;

    public static final int ERROR_ALBUM_NOT_FRIEND = 100;
    public static final int ERROR_ALBUM_PASSWORD = 101;
    public static final int ERROR_VERIFICATION_IN_PROGRESS = 100;
    public static final int ERROR_FILE_SEEN_BEFORE = 107;

    public static final int ERROR_CLOUD_PAYMENTS_SUBSCRIPTION_IS_PRESENT = 103;
    public static final int ERROR_CLOUD_PAYMENTS_SUBSCRIPTION_IS_PENDING = 106;

    public static final int ERROR_RESTORE_CODE_INVALID = 111;
    public static final int ERROR_RESTORE_CODE_WRONG = 108;
    public static final int ERROR_RESTORE_CODE_MAX_TRIES = 105;
    public static final int ERROR_RESTORE_EMAIL_NOT_FOUND = 102;
    public static final int ERROR_EMAIL_RESTORE_DISABLED = 103;
    public static final int ERROR_ANSWER_RESTORE_DISABLED = 106;
    public static final int ERROR_EMAIL_PASSWORD_INVALID = 103;
    public static final int ERROR_PHONE_PASSWORD_INVALID = 102;
    public static final int ERROR_SMS_RECEIVE_MAX_COUNT = 104;
    public static final int ERROR_LOGIN_INVALID = 104;
    public static final int ERROR_EMAIL_REQUIRE = 101;
    public static final int ERROR_TOO_MANY_REQUESTS_FROM_PHONE = 108;

    public static final int ERROR_USER_NO_VIP = 107;

    public static final int ERROR_SUPER_VOTE_LIMIT_REACHED = 103;
    public static final int ERROR_SUPER_VOTE_REQUIRE_VIP_OR_COINS = 104;
    public static final int ERROR_SUPER_VOTE_REQUIRE_COINS = 105;
    public static final int ERROR_SUPER_VOTE_REQUIRE_VIP = 106;
    public static final int ERROR_SUPER_VOTE_RETRY = 107;


    /**
     * Replacement texts keyed by code; addError stores them in place of the text it is given. Only
     * 400 has an entry, a Russian message about an Internet connection failure.
     */
    private static final Map<Integer, String> errorTextFromCodeMap = new HashMap<>();

    static {
        errorTextFromCodeMap.put(400, "Ошибка подключения к интернету");
    }

    private final byte[] body;
    private final String method;
    /**
     * Insertion order matters: getFirstErrorCode, getFirstErrorText and most of hasDisplayableText
     * look only at the first entry.
     */
    private final List<Pair<Integer, String>> errors = new ArrayList<>();

    /**
     * Starts as the response status and can be replaced later, even with null, by
     * setTransportMetadata. It stays null for errors built from text.
     */
    private Integer responseCode;
    private boolean requestTimedOut;

    public TaborError(String method, TaborHttpResponse response) {
        this.method = method;
        this.body = response.getBody();
        this.responseCode = response.getCode();
        // Only these statuses have their body parsed. A 200 body without recognizable error fields
        // yields no entries, so hasErrors returns false.
        if (response.getCode() == 200 || response.getCode() == 500 || response.getCode() == 502) {
            AppVersionError appVersionError = tryParseAppVersion(response);
            // An update notice needs both arrays non-empty and 2 as the first code. It then
            // becomes three entries, 2, 10001 and 10002, holding the error, description and
            // version, and parsing stops.
            if (appVersionError != null && appVersionError.code_errors.length > 0 &&
                    appVersionError.errors.length > 0 && appVersionError.code_errors[0] == ERROR_NEED_UPDATE) {
                addError(ERROR_NEED_UPDATE, appVersionError.errors[0].error);
                addError(ERROR_NEED_UPDATE_DESCRIPTION, appVersionError.errors[0].description);
                addError(ERROR_NEED_UPDATE_VERSION, appVersionError.errors[0].version);
                return;
            }
            // The flat format is tried only when the titled format is absent or has another shape.
            if (!parseErrorWithTitles(response)) {
                try {
                    String json = new String(response.getBody(), "UTF-8");
                    try {
                        ErrorJson error = new Gson().fromJson(json, ErrorJson.class);
                        // A non-empty json string field holds the real payload, which is parsed
                        // again in the same shape.
                        if (error.json != null && !error.json.isEmpty()) {
                            error = new Gson().fromJson(error.json, ErrorJson.class);
                        }
                        if (error.code_errors.length > 0) {
                            // Codes and texts pair by index. When texts run short the last text is
                            // reused, and with no texts each code gets empty text. Codes [101,
                            // 102, 103] with texts [a, b] give (101,a), (102,b), (103,b).
                            for (int i = 0; i < error.code_errors.length; i++) {
                                if (error.errors.length > i) {
                                    addError(error.code_errors[i], error.errors[i]);
                                } else if (error.errors.length != 0) {
                                    addError(error.code_errors[i], error.errors[error.errors.length - 1]);
                                } else {
                                    addError(error.code_errors[i], "");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Reached when the flat shape fails, for example when errors holds
                        // objects. Each status string becomes its own entry under the code at the
                        // same index, so errors [{status:[x,y]}] with codes [5] give (5,x) and
                        // (5,y).
                        ErrorJsonV2 error = new Gson().fromJson(json, ErrorJsonV2.class);
                        if (error.json != null && !error.json.isEmpty()) {
                            error = new Gson().fromJson(error.json, ErrorJsonV2.class);
                        }
                        for (int i = 0; i < error.errors.length; i++) {
                            for (int j = 0; j < error.errors[i].status.length; j++) {
                                addError(error.code_errors[i], error.errors[i].status[j]);
                            }
                        }
                    }
                } catch (Exception e) {
                    // When the body cannot be parsed, a 200 adds nothing, while 500 or 502 adds a
                    // generic entry such as (502, "Http error 502").
                    if (response.getCode() != 200) {
                        addError(response.getCode(), "Http error " + response.getCode());
                    }
                }
            }
        } else if (response.getCode() == 500 || response.getCode() == 502) {
            try {
                JSONObject bodyJson = new JSONObject(new String(response.getBody(), "UTF-8"));
                JSONArray errors = bodyJson.getJSONArray("errors");
                JSONArray code_errors = bodyJson.getJSONArray("code_errors");
                for (int i = 0; i < errors.length(); i++) {
                    addError(code_errors.getInt(i), errors.getString(i));
                }
            } catch (Exception e) {
                addError(response.getCode(), "Http error " + response.getCode());
            }
        } else {
            // Any other status becomes one generic entry: 404 gives (404, "Http error 404"), and
            // 400 has its text replaced by the mapped message.
            addError(response.getCode(), "Http error " + response.getCode());
        }
    }

    private String errorTextFromCodeOrText(int errorCode, String defaultError) {
        String representation = errorTextFromCodeMap.get(errorCode);
        return representation != null ? representation : defaultError;
    }

    public static boolean hasError(TaborHttpResponse response, int errorCode) {
        // Builds and discards a full error with an empty method name just to run the constructor's
        // parsing.
        return new TaborError("", response).hasError(errorCode);
    }

    public static boolean hasErrors(TaborHttpResponse response) {
        return new TaborError("", response).hasErrors();
    }

    public static TaborError makeErrorWithResponse(TaborHttpRequest request, TaborHttpResponse response) {
        return new TaborError(request.getMethod(), response);
    }

    public static TaborError makeErrorWithString(String text) {
        return makeErrorWithString(ERROR_STRING, text);
    }

    private boolean parseErrorWithTitles(TaborHttpResponse response) {
        // Expected shape: each errors element is an object whose first name maps to an array of
        // strings, and only the first string is kept. {"errors":[{"name":["Too
        // short"]}],"code_errors":[101]} gives (101, "Too short").
        SafeJsonObject object = new SafeJsonObject(response.getBody());
        // A missing field or an element of another shape returns false, so the constructor goes on
        // to the other formats.
        if (!object.hasName("errors")) {
            return false;
        }
        if (!object.hasName("code_errors")) {
            return false;
        }
        SafeJsonArray errors = object.getJsonArray("errors");
        SafeJsonArray codeErrors = object.getJsonArray("code_errors");
        for (int i = 0; i < errors.length(); i++) {
            if (!errors.isJsonObject(i)) {
                return false;
            }
            SafeJsonObject error_title_obj = errors.getJsonObject(i);
            int error_code = codeErrors.getInteger(i);

            if (error_title_obj.getNames().length == 0) {
                return false;
            }
            if (!error_title_obj.isJsonArray(error_title_obj.getNames()[0])) {
                return false;
            }
            SafeJsonArray error_title_arr = error_title_obj.getJsonArray(error_title_obj.getNames()[0]);
            if (error_title_arr.length() == 0) {
                return false;
            }

            addError(error_code, error_title_arr.getString(0));
        }
        return true;
    }

    public static TaborError wrap(Throwable e) {
        // An exception that already carries an error returns that same instance. Otherwise its
        // message becomes an ERROR_STRING (1005) entry, and "Unknown error" is used when both
        // messages are null.
        if (e instanceof TaborErrorException) {
            final TaborError error = ((TaborErrorException) e).getError();
            if (error != null) return error;
        }
        String errorMsg = e.getLocalizedMessage();
        if (errorMsg != null) return makeErrorWithString(errorMsg);
        errorMsg = e.getMessage();
        if (errorMsg != null) return makeErrorWithString(errorMsg);
        return makeErrorWithString("Unknown error");
    }

    public static TaborError makeErrorWithString(int errorCode, String text) {
        // Text-only errors report method GET, a null body and a null response code.
        TaborError error = new TaborError("GET");
        error.addError(errorCode, text);
        return error;
    }

    public void addError(Integer errorCode, String text) {
        // Every entry goes through here, so the code-to-text map also applies to errors that
        // callers add directly.
        errors.add(new Pair<>(errorCode, errorTextFromCodeOrText(errorCode, text)));
    }

    public void clear() {
        errors.clear();
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Returns "" when no pair matches or the matching text is null. When several pairs share the
     * code, the first one is used.
     */
    public String getError(final Integer code) {
        // code must not be null, since equals is called on it.
        final Iterator<? extends Pair<Integer, String>> matches =
                Stream.of(errors).filter(error -> code.equals(error.first)).iterator();
        Pair<Integer, String> single = null;
        if (matches.hasNext()) {
            single = matches.next();
        }
        final String text = single != null ? single.second : null;
        return text != null ? text : "";
    }

    public int getFirstErrorCode() {
        // Returns 0 when the list is empty; after an update notice the first code is 2.
        return !hasErrors() ? 0 : errors.get(0).first;
    }

    public String getFirstErrorText() {
        return !hasErrors() ? "" : errors.get(0).second;
    }

    public String getMethod() {
        return method;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public boolean hasDisplayableText() {
        if (!hasErrors()) {
            return false;
        }

        int code = errors.get(0).first;
        // The 108 check scans every entry, while the other codes are compared only with the first
        // one. 108 is also ERROR_NO_MORE_ATTEMPTS_LEFT, ERROR_NO_PRIMARY_PHOTO and
        // ERROR_RESTORE_CODE_WRONG, so those codes suppress the text too.
        if (hasError(ERROR_TOO_MANY_REQUESTS_FROM_PHONE) ||
                code == NO_INTERNET_CONNECTION ||
                code == COMMAND_LOGIC_ERROR ||
                code == ERROR_STRING ||
                code == AUTHORIZATION_ERROR ||
                code == AUTHORIZATION_UNAUTHORIZED_ERROR ||
                code == AUTHORIZATION_EXPIRED_ERROR ||
                code == ERROR_MAINTENANCE ||
                code == ERROR_NEED_UPDATE) {
            return false;
        }

        String text = errors.get(0).second;
        // A first entry (101, "  ") is not displayable, while (101, "Limit") is, unless some entry
        // has code 108.
        if (text == null || text.trim().isEmpty()) {
            return false;

        }

        return true;
    }

    public boolean isCanDisplay() {
        // Unlike hasDisplayableText, these checks look at every entry, not only the first.
        if (hasError(NO_INTERNET_CONNECTION)) {
            return false;
        }
        if (hasError(ERROR_MAINTENANCE)) {
            return false;
        }
        return true;
    }

    public boolean isRequestTimedOut() {
        return requestTimedOut;
    }

    /**
     * This is the only setter for requestTimedOut, which otherwise stays false.
     */
    public void setTransportMetadata(final Integer newResponseCode, final boolean newRequestTimedOut) {
        responseCode = newResponseCode;
        requestTimedOut = newRequestTimedOut;
    }

    public boolean hasError(int errorCode) {
        for (Pair<Integer, String> error : errors) {
            if (error.first == errorCode) {
                return true;
            }
        }

        return false;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }

    private AppVersionError tryParseAppVersion(TaborHttpResponse response) {
        try {
            // Decodes with the platform default charset rather than explicit UTF-8. When errors
            // holds plain strings they cannot map onto Error objects, so Gson throws, null is
            // returned and normal parsing continues.
            return new Gson().fromJson(new String(response.getBody()), AppVersionError.class);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Starts with no entries, a null body and a null response code.
     */
    public TaborError(String method) {
        this.method = method;
        this.body = null;
    }

    /**
     * Gson runs the private no-argument constructor, so fields absent from the JSON keep their
     * empty defaults instead of becoming null.
     */
    public static class ErrorJson {
        public String[] errors = new String[]{};
        public Integer[] code_errors = new Integer[]{};
        public String json = "";

        private ErrorJson() {
        }
    }

    /**
     * Each errors element carries a status list, and its index matches the code at the same index
     * in code_errors.
     */
    public static class ErrorJsonV2 {
        public static class Status {
            public String[] status;
        }

        public Status[] errors = new Status[]{};
        public Integer[] code_errors = new Integer[]{};
        public String json = "";

        private ErrorJsonV2() {
        }
    }

    /**
     * Shape of the update notice, which the response constructor checks before any other format.
     */
    public static class AppVersionError {
        public static class Error {
            public String error;
            public String description;
            public String version;
        }

        public Error[] errors = new Error[]{};
        public Integer[] code_errors = new Integer[]{};

        private AppVersionError() {
        }
    }
}
