/*
 * Kotlin zero-argument action with three mode-selected uses of one target: a tq3 call, passing an
 * f0_2's coroutine context to s1_2.h, or setting a d2_2's value to null.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

import y.s1_2;

import yads.tq3;

import zp.f0_2;

public final class SwitchedStateAction implements Function0 {

    public final int mode;

    public final Object target;

    public SwitchedStateAction(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.g7((tq3) this.target);

            case 1:

                // The coroutine context is read when invoke runs, not at construction.
                return s1_2.h(((f0_2) this.target).getCoroutineContext());

            default:

                ((d2_2) this.target).setValue(null);

                // Unit is returned after the value is set to null, so this branch gives callers no
                // other result.
                return Unit.INSTANCE;

        }

    }

}
