/*
 * A serializable record of one HTTP exchange: path, method, response code, request and response
 * bodies, request time, query parameters, URL, connection counts and attempt number. Every field
 * starts with a non-null default, so a log with nothing set reads as empty strings, empty bodies,
 * zeros and the moment of creation. Bodies larger than 100 KiB are replaced by a short marker
 * text. The time is kept as epoch milliseconds and is rebuilt as a DateTime on each read.
 */
package ru.dalmenix.repositories.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

import org.joda.time.DateTime;

public class HttpRequestLog implements Serializable {
    private String path = "";
    private String methodName = "";
    private int responseCode = 0;
    private byte[] requestBody = new byte[0];
    private byte[] responseBody = new byte[0];
    /**
     * Defaults to the moment the object is built; setRequestTime overrides it.
     */
    private long requestTime = DateTime.now().getMillis();
    /**
     * Holds one value per name, so adding a name again replaces its earlier value.
     */
    private final HashMap<String, String> queryParameterHash = new HashMap<>();
    private String url = "";
    private int idleConnectionCount, connectionCount;
    private int attempt;

    public HttpRequestLog() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public byte[] getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(byte[] body) {
        // The limit is 102400 bytes: a 102400-byte body is kept as is, while a 102401-byte body is
        // replaced by the marker encoded in the platform default charset. A null body throws
        // NullPointerException here.
        if(body.length > 100 * 1024) {
            this.requestBody = "Too long body".getBytes();
        } else {
            this.requestBody = body;
        }
    }

    public byte[] getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(byte[] responseBody) {
        if(responseBody.length > 100 * 1024) {
            this.responseBody = "Too long body".getBytes();
        } else {
            this.responseBody = responseBody;
        }
    }

    public void setRequestTime(DateTime dateTime) {
        requestTime = dateTime.getMillis();
    }

    public DateTime getRequestTime() {
        // Rebuilds the DateTime from the stored milliseconds in the default time zone.
        return new DateTime(requestTime);
    }

    public void addQueryParameter(String name, String value) {
        queryParameterHash.put(name, value);
    }

    public Set<String> getQueryParameterNames() {
        // This is the map's live key view, so names added later also appear in a set already
        // returned.
        return queryParameterHash.keySet();
    }

    public String getQueryParameterValue(String name) {
        return queryParameterHash.get(name);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setIdleConnectionCount(int count) {
        this.idleConnectionCount = count;
    }

    public int getIdleConnectionCount() {
        return idleConnectionCount;
    }

    public void setConnectionCount(int count) {
        this.connectionCount = count;
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    public void setAttemptNumber(int attempt) {
        this.attempt = attempt;
    }

    public int getAttempt() {
        return attempt;
    }
}
