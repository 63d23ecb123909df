/*
 * A two-argument en.n_2 callback. It passes the stored ao2, the first argument as an Exception and
 * the second as a Function0 to jk1.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;

import yads.ao2;
import yads.jk1;

public final class ExceptionHandlerDe implements en.n_2 {

    public final ao2 handler;

    public ExceptionHandlerDe(ao2 handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        return jk1.a(handler, (Exception) arg0, (Function0) arg1);
    }

}
