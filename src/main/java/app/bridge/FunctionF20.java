/*
 * Maps each argument through x92.d and returns that value unchanged.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.x92;

public final class FunctionF20 implements Function1 {

    @Override
    public Object invoke(Object arg0) {
        return x92.d(arg0);
    }

}
