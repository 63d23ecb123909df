package org.quanotro.u_file_system;

/**
 * Result of a UFileSystem request: exactly one of the two methods is called, unless the call was
 * cancelled first.
 */
public interface UCallback<T> {

    void onSuccess(T result);

    void onFailure(String error);
}
