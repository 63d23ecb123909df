/*
 * Runs when a drag ends. It derives a threshold and a maximum distance from the value held in
 * animatedValue and reads the absolute current offset from scope. It then reads a velocity from
 * helper and clears helper's per-axis tracking fields. Finally it hands a new DragEndContinuation,
 * built from those numbers plus onFinished, scope and isRunning, to g_2.b together with
 * dispatcher.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import y.c_2;

import zp.f0_2;
import zp.g_2;

import app.util.u1_2;

import c3.b_2;
import c3.d_2;
import c3.e_2;

import e4.x_2;

import com.google.android.gms.internal.measurement.w3_2;

public final class AnimatedPanelAction implements Function0 {
    public final c_2 scope;
    public final e_2 helper;
    public final f0_2 dispatcher;
    public final a2_2 animatedValue;
    public final Function1 onFinished;
    public final MutableState isRunning;

    public AnimatedPanelAction(c_2 animatable, e_2 dragHelper, f0_2 coroutineScope,
                        a2_2 mutableFloatState, Function1 function1, MutableState mutableState) {
        this.scope = animatable;
        this.helper = dragHelper;
        this.dispatcher = coroutineScope;
        this.animatedValue = mutableFloatState;
        this.onFinished = function1;
        this.isRunning = mutableState;
    }

    @Override
    public final Object invoke() {
        // Worked example: a stored value of 400 gives a threshold of 60 (0.15 of it) and a
        // maxDistance of 520 (1.3 of it).
        float threshold = this.animatedValue.e() * 0.15f;
        // Only the magnitude is kept, so -120 and 120 both give 120.
        float current = Math.abs(((Number)this.scope.e()).floatValue());
        float maxDistance = this.animatedValue.e() * 1.3f;
        e_2 helper = this.helper;
        // The velocity is read from helper before its tracker fields are cleared below, so the
        // order of these steps matters.
        float velocityX = x_2.b(helper.a(w3_2.a(Float.MAX_VALUE, Float.MAX_VALUE)));
        // Reset the velocity tracking for both axes
        b_2 tracker = helper.a;
        d_2 xTracker = tracker.a;
        u1_2.p(null, xTracker.d);
        xTracker.e = 0;
        d_2 yTracker = tracker.b;
        u1_2.p(null, yTracker.d);
        yTracker.e = 0;
        tracker.c = 0L;
        // The computed floats are primitives passed by value into DragEndContinuation, so later
        // changes to animatedValue do not alter them.
        g_2.b(
                this.dispatcher,
                null,
                null,
                new DragEndContinuation(current, threshold, this.onFinished, this.scope, maxDistance, velocityX, this.isRunning, null),
                3
        );
        return Unit.INSTANCE;
    }
}
