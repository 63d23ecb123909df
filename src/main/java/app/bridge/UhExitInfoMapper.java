/*
 * Function1 that casts its argument to ApplicationExitInfo and maps it through uh_2.a. Arguments
 * of other types throw ClassCastException.
 */
package app.bridge;

import android.app.ApplicationExitInfo;

import kotlin.jvm.functions.Function1;

import yads.uh_2;

public final class UhExitInfoMapper implements Function1 {
    // no captures
    @Override
    public final Object invoke(Object p1) {
        return uh_2.a((ApplicationExitInfo) p1);
    }
}
