/*
 * A Function1 that casts its argument to String and returns m91.a's result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.m91;

public final class StringFunctionFh implements Function1 {

    @Override
    public Object invoke(Object arg0) {
        return m91.a((String) arg0);
    }

}
