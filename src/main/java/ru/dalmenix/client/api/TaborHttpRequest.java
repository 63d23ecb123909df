/*
 * Holds what describes one API call: base URL, version and path, HTTP method, headers, an ordered
 * query list, and the body with its content type. It also holds flags for caching, authorization,
 * signing and token handling. TaborHttpClient reads the URL, method, headers, query list, body,
 * content type and progress listener when it builds the OkHttp request; it reads none of the
 * flags. The defaults give a GET with JSON content type against version "v1" of the default base
 * URL.
 */
package ru.dalmenix.client.api;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.dalmenix.search2.client.api.FormBody;
import ru.dalmenix.search2.client.api.ProgressListener;

public class TaborHttpRequest {

    private ProgressListener progressListener;

    /**
     * When empty, the client's default base URL plus the version is used; see getUrlWithPath.
     */
    private String url = "";
    private String path = "";
    private String version = "v1";
    private String method = "GET";
    private String contentType = "application/json";
    /**
     * Null means no body; TaborHttpClient then sends an empty body for POST and PUT.
     */
    private byte[] body;
    private int maxAge;

    public static final String METHOD_GET = "GET";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_DELETE = "DELETE";

    public static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * One value per header name: setting a name again replaces the earlier value.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * A list rather than a map, so that a name can repeat and the order is kept.
     */
    private final List<Pair<String, String>> queryParameters = new ArrayList<>();
    private boolean isCacheEnabled = true;
    private boolean needAuthorization = true;
    private boolean needSignRequest = true;
    /**
     * Off by default. When on, a request that needs no authorization still carries the user token
     * if there is one, and otherwise waits for an unauthorized token first.
     */
    private boolean priorAuthorizedToken;
    /**
     * On when the command puts its own token or unauthorized_token into the query; signing then
     * leaves the query's token alone.
     */
    private boolean customToken;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setQueryParameter(String name, String value) {
        setQueryParameter(name, value, true);
    }

    /**
     * With replace on, every earlier pair with this name is removed and the new pair goes to the
     * end, so its position can change. With replace off, a name can repeat: a=1 then a=2 are both
     * sent.
     */
    public void setQueryParameter(String name, String value, boolean replace) {
        if (replace) {
            removeQueryParameter(name);
        }
        queryParameters.add(new Pair<>(name, value));
    }

    /**
     * Removes every pair with this name, not only the first.
     */
    public void removeQueryParameter(String name) {
        Iterator<Pair<String, String>> iterator = queryParameters.iterator();
        while (iterator.hasNext()) {
            Pair<String, String> pair = iterator.next();
            if (pair.first.equals(name)) {
                iterator.remove();
            }
        }
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /**
     * Takes the content type from the form before its bytes, so both come from the same FormBody.
     */
    public void setBody(FormBody body) {
        setContentType(body.getContentType());
        setBody(body.getBytes());
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        // A null url is reported as "".
        return url == null ? "" : url;
    }

    /**
     * Plain concatenation with no slash added: with url empty, defaultUrl D, version "v1" and path
     * P, the result is D + "v1" + P. Once url is set, defaultUrl and version are ignored.
     */
    public String getUrlWithPath(String defaultUrl) {
        return new StringBuilder()
                .append(url == null || url.isEmpty() ? defaultUrl + version : url)
                .append(path)
                .toString();
    }

    public Iterable<? extends Map.Entry<String, String>> getHeaders() {
        return headers.entrySet();
    }

    public Iterable<? extends Pair<String, String>> getQueryParameters() {
        return queryParameters;
    }

    /**
     * True when a parameter with this name is present, whatever its value.
     */
    public boolean hasQuery(String name) {
        for (Pair<String, String> pair : getQueryParameters()) {
            if (pair.first.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the name and the value must match exactly, case included.
     */
    public boolean hasQuery(String name, String value) {
        for (Pair<String, String> pair : getQueryParameters()) {
            if (pair.first.equals(name) && pair.second.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public String getMethod() {
        return method;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getBody() {
        return body;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        isCacheEnabled = cacheEnabled;
    }

    public boolean isCacheEnabled() {
        return isCacheEnabled;
    }

    /**
     * The same as isCacheEnabled; Kotlin callers write it as the property cacheEnabled.
     */
    public boolean getCacheEnabled() {
        return isCacheEnabled;
    }

    /**
     * Tells only whether a body array is set; an empty array still counts as a body.
     */
    public boolean hasBody() {
        return body != null;
    }

    public void setNeedAuthorization(boolean needAuthorization) {
        this.needAuthorization = needAuthorization;
    }

    public boolean needAuthorization() {
        return needAuthorization;
    }

    /**
     * The same as needAuthorization; Kotlin callers write it as a property.
     */
    public boolean getNeedAuthorization() {
        return needAuthorization;
    }

    public void setNeedSignRequest(boolean needSignRequest) {
        this.needSignRequest = needSignRequest;
    }

    public boolean needSignRequest() {
        return needSignRequest;
    }

    public void setPriorAuthorizedToken(boolean priorAuthorizedToken) {
        this.priorAuthorizedToken = priorAuthorizedToken;
    }

    public boolean isPriorAuthorizedToken() {
        return priorAuthorizedToken;
    }

    public void setCustomToken(boolean customToken) {
        this.customToken = customToken;
    }

    public boolean isCustomToken() {
        return customToken;
    }
}
