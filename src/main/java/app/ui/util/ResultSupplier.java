/*
 * Returns the result of one of two static calls chosen by type: s_2.y on the host for type 0, and
 * nq0.I for any other type.
 */
package app.ui.util;

import app.ui.util.s_2;

import kotlin.jvm.functions.Function0;

import yads.nq0;

public final class ResultSupplier implements Function0 {
    public final int type;
    public final Object host;

    public ResultSupplier(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke(){
        switch (type) {
            case 0:
                return s_2.y((s_2) host);
            default:
                return nq0.I((nq0) host);
        }
    }
}
