/*
 * Single-argument function whose behavior is chosen by the kind fixed at construction: 0 draws
 * between contextA calls, 1 only checks the argument type, and any other value delegates to x92.b.
 */
package app.render;

import app.ui.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import p2.a_2$b;

import frame.i0_2;

import yads.x92;

public final class StepDispatcher implements Function1 {

  public final int kind;

  public StepDispatcher(int kind) {

    this.kind = kind;
  }

  @Override
  public final Object invoke(Object next) {

    switch (kind) {

      case 0:
        p2.c_2 frameScopeA = (p2.c_2) next;
        a_2$b contextA = frameScopeA.N1();
        long undoA = contextA.d();
        contextA.a().r();

        try {

          // The box runs from minus to plus Float.MAX_VALUE horizontally and from 0 to
          // Float.MAX_VALUE vertically, covering everything at or below y = 0.
          float left = -Float.MAX_VALUE;
          float top = 0.0F;
          float right = Float.MAX_VALUE;
          float bottom = Float.MAX_VALUE;
          contextA.a.b(left, top, right, bottom, 1);
          frameScopeA.d2();
        } finally {

          // Runs with the value captured before the try, even when d2 throws.
          a0_2.d(contextA, undoA);
        }

        return Unit.INSTANCE;

      case 1:
        // Only the cast matters: an argument of another type throws ClassCastException.
        i0_2 scrimSlider = (i0_2) next;
        return Unit.INSTANCE;

      default:
        return x92.b(next);
    }
  }
}
