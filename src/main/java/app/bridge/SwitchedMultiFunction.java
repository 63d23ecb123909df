/*
 * Kotlin one-argument function whose mode picks the handling: a Number goes to bt4.b, a String to
 * px0.a, and an unboxed Float to vj_2.a. Any other mode casts the argument to Boolean and returns
 * Unit.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import billing2.RefillSmsFragment;

import ln.k_2;

import yads.bt4;
import yads.px0;
import yads.vj_2;

public final class SwitchedMultiFunction implements Function1 {

    public final int mode;

    public SwitchedMultiFunction(int mode) {

        this.mode = mode;

    }

    @Override
    public final Object invoke(Object p0) {

        switch (this.mode) {

            case 0:

                return bt4.b((Number) p0);

            case 1:

                return px0.a((String) p0);

            case 2:

                // Unboxing means a null argument throws NullPointerException here.
                float value = ((Float) p0).floatValue();

                return vj_2.a(value);

            default:

                // The cast still runs, so a non-Boolean argument throws ClassCastException even
                // though the branch returns Unit.
                Boolean flag = (Boolean) p0;

                // Reading this static field initializes the RefillSmsFragment class if it was not
                // already initialized.
                k_2<Object>[] properties = RefillSmsFragment.propertyDelegates;

                return Unit.INSTANCE;

        }

    }

}
