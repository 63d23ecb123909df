/*
 * A Function1 returning az1.b applied to its sole argument.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.az1;

public final class FirstArgMapper implements Function1 {

    @Override
    public Object invoke(Object arg0) {
        return az1.b(arg0);
    }

}
