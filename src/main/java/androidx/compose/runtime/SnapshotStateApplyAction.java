/*
 * Apply observer for a recomposer. Given the changed objects and the snapshot, it records the
 * accepted objects in recomposer.h and asks recomposer.B() for a continuation, all while holding
 * recomposer.c. That continuation is resumed with Unit after the lock is released. When the state
 * in recomposer.u compares below Idle, nothing is recorded and nothing is resumed.
 */
package androidx.compose.runtime;

import java.util.Set;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import androidx.compose.runtime.l3_2;

public final class SnapshotStateApplyAction implements en.n_2 {
    public final l3_2 recomposer;

    public SnapshotStateApplyAction(l3_2 recomposer) {
        this.recomposer = recomposer;
    }

    @Override
    public final Object invoke(Object changedValue, Object snapshotValue) {
        l3_2 recomposer = this.recomposer;
        Set set = (Set) changedValue;
        e2.h_2 snapshot = (e2.h_2) snapshotValue;
        CancellableContinuation<Unit> workContinuation;
        // The state check, the writes to h and the call to B() all happen under this one lock.
        synchronized (recomposer.c) {
            // The compareTo ordering decides the outcome: states at or after Idle record the set,
            // and earlier ones drop it.
            if (((l3_2.d_2) recomposer.u.getValue()).compareTo(l3_2.d_2.Idle) >= 0) {
                v.h0_2<Object> changes = recomposer.h;
                // record changed objects, skipping state objects that p(1) rejects
                if (set instanceof q1.f_2) {
                    // For a q1.f_2 set, the backing table is walked directly with the same group
                    // scan used in ContentBuilderSupplier. Each long holds eight metadata bytes, a
                    // byte under 128 marks a filled slot, and the last group scans seven slots.
                    v.r0_2 scatterSet = ((q1.f_2) set).b;
                    Object[] elements = scatterSet.b;
                    long[] metadata = scatterSet.a;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int count = 8 - (~(group - lastIndex) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((0xffL & slots) < 128L) {
                                        Object element = elements[(group << 3) + slot];
                                        if (!(element instanceof e2.h0_2) || ((e2.h0_2) element).p(1)) {
                                            changes.d(element);
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                } else {
                    // Any other Set goes through its ordinary iterator, with the same p(1) filter
                    // applied.
                    for (Object element : set) {
                        if (element instanceof e2.h0_2 && !((e2.h0_2) element).p(1)) {
                            continue;
                        }
                        changes.d(element);
                    }
                }
                // B() runs only after every accepted change is in h. Its result may be null, which
                // the check below handles.
                workContinuation = recomposer.B();
            } else {
                workContinuation = null;
            }
        }
        // Resuming after the synchronized block means whatever the continuation runs does not hold
        // recomposer.c.
        if (workContinuation != null) {
            ((zp.k_2) workContinuation).resumeWith(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
