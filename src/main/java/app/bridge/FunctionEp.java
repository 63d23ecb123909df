/*
 * A Function1 that hands its argument to t12.a and returns the result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.t12;

public final class FunctionEp implements Function1 {
    @Override
    public Object invoke(Object arg) { return t12.a(arg); }
}
