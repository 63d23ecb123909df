/*
 * Implements et4.b by passing the exception on to et4's static a method.
 */
package app.bridge;

import yads.et4;

public final class ExceptionForwarder implements et4 {

    @Override
    public final void b(Exception exception) {

        et4.a(exception);

    }

}
