/*
 * A Function1 that copies the captured i0_2 value, q_2 mapping, o3_2 value and callback onto the
 * s3_2 object it receives. It then fills three more fields of that object from the owner at
 * manager.a. It returns Unit and keeps no state of its own beyond what it captured.
 */
package app.actions;

import app.actions.e_2;
import app.actions.m3_2;
import app.actions.s3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import t0.o3_2;

import frame.i0_2;
import frame.q_2;

public final class InputSessionUpdater implements Function1 {
    public final Function1 callback;
    public final e_2 manager;
    public final q_2 offsetMapping;
    public final o3_2 textLayoutResult;
    public final i0_2 value;

    public InputSessionUpdater(i0_2 textValue, e_2 photosFragment, q_2 mapping, o3_2 layoutState, Function1 function1) {
        this.value = textValue;
        this.manager = photosFragment;
        this.offsetMapping = mapping;
        this.textLayoutResult = layoutState;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        s3_2 observeDataContinuation = (s3_2) obj;
        // manager.a is read on each call, not at construction, so the current owner is always
        // used.
        m3_2.a_2 owner = this.manager.a;
        i0_2 textValue = this.value;
        q_2 mapping = this.offsetMapping;
        o3_2 layoutState = this.textLayoutResult;
        Function1 function1 = this.callback;
        observeDataContinuation.h = textValue;
        observeDataContinuation.i = mapping;
        observeDataContinuation.c = layoutState;
        observeDataContinuation.d = function1;
        // When manager.a is null, e, f and g are all overwritten with null rather than left as
        // they were. Otherwise they take b2(), r1() and getViewConfiguration().
        observeDataContinuation.e = owner != null ? owner.b2() : null;
        observeDataContinuation.f = owner != null ? owner.r1() : null;
        observeDataContinuation.g = owner != null ? owner.getViewConfiguration() : null;
        return Unit.INSTANCE;
    }
}
