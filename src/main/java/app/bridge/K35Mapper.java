/*
 * Casts its argument to k35 and returns the value that cp_2.a maps it to.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.cp_2;
import yads.k35;

public final class K35Mapper implements Function1 {
    public final Object invoke(Object obj) {
        return cp_2.a((k35) obj);
    }
}
