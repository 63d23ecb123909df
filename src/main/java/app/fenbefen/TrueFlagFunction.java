package app.fenbefen;

import kotlin.jvm.functions.Function0;

import cj.c_2;

import yads.hf_2;

public final class TrueFlagFunction implements Function0 {
    public final int $arity;

    public TrueFlagFunction(int i) {
        this.$arity = i;
    }

    @Override
    public final Object invoke() {
        // A nonzero $arity returns hf_2.a(). Only 0 wraps Boolean.TRUE.
        if (this.$arity != 0) {
            return hf_2.a();
        }
        return c_2.i(Boolean.TRUE);
    }
}
