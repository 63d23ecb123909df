/*
 * Kotlin zero-argument function. Modes 0 and 1 call tq3 methods on the target; other modes wrap
 * the result of o_2's b() in a new m_2.
 */
package app.bridge;

import e4.m_2;
import e4.o_2;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class SwitchedLongSupplier implements Function0 {

    public final int mode;

    /**
     * Cast to tq3 or o_2 depending on mode, so the two must be paired at construction.
     */
    public final Object target;

    public SwitchedLongSupplier(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.N2((tq3) this.target);

            case 1:

                return tq3.O1((tq3) this.target);

            default:

                // A fresh m_2 is built on each invocation of this branch.
                return new m_2(((o_2) this.target).b());

        }

    }

}
