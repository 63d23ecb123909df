package org.quanotro.u_file_system;

/**
 * A running UFileSystem request; after cancelCall its callback is not called any more.
 */
public interface UCall {

    void cancelCall();
}
