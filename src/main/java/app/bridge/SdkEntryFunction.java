/*
 * Kotlin one-argument function that casts its input to cz2 and returns ry2.d's result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.cz2;
import yads.ry2;

public final class SdkEntryFunction implements Function1 {

    @Override
    public final Object invoke(Object p0) {

        return ry2.d((cz2) p0);

    }

}
