package app.bridge;

import kotlin.jvm.functions.Function1;

import m2.h_2;

import y.q_2;

import yads.jg1;

public final class SwitchedConverter implements Function1 {

    public final int mode;

    public SwitchedConverter(int mode) {

        this.mode = mode;

    }

    @Override
    public final Object invoke(Object p0) {

        switch (this.mode) {

            case 0:

                return jg1.a((String) p0);

            default:

                // Nonzero modes expect a q_2. The mask keeps the second float's sign bits out of
                // the high half.
                q_2 offset = (q_2) p0;

                // Packs both floats into one long: first in the high 32 bits, second in the low 32 bits.
                long packed = (long) Float.floatToRawIntBits(offset.a) << 32 | Float.floatToRawIntBits(offset.b) & 0xffffffffL;

                return new h_2(packed);

        }

    }

}
