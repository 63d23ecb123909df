package ru.dalmenix.search2.client.api;

/**
 * One answer of the server as TaborHttpClient delivers it: the HTTP status (200, 500 or 502) and
 * the whole body, already read.
 */
public class TaborHttpResponse {

    private final int code;
    private final byte[] body;

    public TaborHttpResponse(int code, byte[] body) {
        this.code = code;
        this.body = body == null ? new byte[0] : body;
    }

    public int getCode() {
        return code;
    }

    public byte[] getBody() {
        return body;
    }
}
