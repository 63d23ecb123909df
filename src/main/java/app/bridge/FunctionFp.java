/*
 * A Function1 that delegates every call to t12.b with the same argument.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.t12;

public final class FunctionFp implements Function1 {
    @Override
    public Object invoke(Object arg) { return t12.b(arg); }
}
