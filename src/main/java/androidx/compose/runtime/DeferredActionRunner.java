/*
 * Runs one stored action chosen by caseId. Id 0 calls H() on the target as an l3_2 and returns
 * Unit. Any other id returns whatever tq3.H7 gives for the target. The target's type must match
 * the id, or the cast throws.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.l3_2;

import yads.tq3;

public final class DeferredActionRunner implements Function0 {
    public final int caseId;
    public final Object target;

    public DeferredActionRunner(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int caseId = this.caseId;
        Object target = this.target;
        switch (caseId) {
            case 0:
                ((l3_2) target).H();
                return Unit.INSTANCE;
            default:
                return tq3.H7((tq3) target);
        }
    }
}
