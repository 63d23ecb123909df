/*
 * Casts its argument to String and maps it through fd1.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.fd1;

public final class FdMapper implements Function1 {
    public final Object invoke(Object obj) {
        return fd1.a((String) obj);
    }
}
