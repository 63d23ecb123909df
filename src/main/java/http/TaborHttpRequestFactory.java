package http;

import ru.dalmenix.client.api.TaborHttpRequest;

/**
 * Makes a TaborHttpRequest for an API path ("/users") with the given HTTP method; without a
 * method the request is a GET. The path goes after the API version, e.g. "v1/users".
 */
public final class TaborHttpRequestFactory {

    private TaborHttpRequestFactory() {
    }

    public static TaborHttpRequest createRequest(String path, String method) {
        final TaborHttpRequest request = new TaborHttpRequest();
        request.setPath(path);
        request.setMethod(method);
        return request;
    }

    public static TaborHttpRequest createRequest(String path) {
        return createRequest(path, TaborHttpRequest.METHOD_GET);
    }

    public static TaborHttpRequest create(String path, String method) {
        return createRequest(path, method);
    }

    public static TaborHttpRequest create(String path) {
        return createRequest(path);
    }
}
