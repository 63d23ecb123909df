package org.quanotro.u_file_system;

/**
 * Fetches a URL for a file system: the body bytes go to the callback, and the returned call can
 * cancel the request.
 */
public interface UHttpClient {
    UCall execute(String url, UCallback<byte[]> callback);
}
