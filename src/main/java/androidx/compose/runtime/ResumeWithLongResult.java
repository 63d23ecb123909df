/*
 * Delivers a stored long to a pending request. When the request has both a callback b and a
 * continuation a, the callback runs on the result. The continuation is then resumed with the
 * callback's return value or, if it threw, with the failure value built by rm.r_2.a.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d_2;

public final class ResumeWithLongResult implements Function1 {
    public final long result;

    public ResumeWithLongResult(long result) {
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object requestValue) {
        long result = this.result;
        d_2.a_2 request = (d_2.a_2) requestValue;
        Function1 callback = request.b;
        // If either the callback or the continuation is null, nothing is resumed, and Unit is
        // still returned.
        if (callback != null) {
            zp.k_2 continuation = request.a;
            if (continuation != null) {
                Object outcome;
                try {
                    outcome = callback.invoke(result);
                } catch (Throwable e) {
                    outcome = rm.r_2.a(e);
                }
                continuation.resumeWith(outcome);
            }
        }
        return Unit.INSTANCE;
    }
}
