package app.ui;

import ru.dalmenix.client.api.TaborHttpRequest;

import unit.Dp;

/**
 * Builds API request objects with a method and a resource path,
 * plus a string builder append helper.
 */
public final class RequestBuilder {
    /**
     * Creates a request with a specific path and method.
     */
    public static TaborHttpRequest createRequestWithPath(String method, String path) {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setMethod(method);
        request.setPath(path);
        return request;
    }

    public static void appendFloat(float value, StringBuilder builder, String label) {
        // Appends the Dp-formatted value, then the label with no separator, so any spacing must be
        // part of the label.
        builder.append(Dp.format(value));
        builder.append(label);
    }
}
