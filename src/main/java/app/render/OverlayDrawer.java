/*
 * Two-argument function that casts its first argument to p1.o_2 and calls
 * CloudsCardPaymentState.indicator with the captured enabled flag, owner, style, start and end,
 * then returns Unit.
 */
package app.render;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class OverlayDrawer implements en.n_2 {

  public final boolean enabled;
  public final CallbackAdapter owner;
  public final g2.h_2 style;
  public final long start;
  public final long end;

  public OverlayDrawer(boolean enabled, CallbackAdapter owner, g2.h_2 style, long start, long end, int flags) {

    this.enabled = enabled;
    this.owner = owner;
    this.style = style;
    this.start = start;
    this.end = end;
  }

  @Override
  public final Object invoke(Object theA, Object nextA) {

    p1.o_2 composerA = (p1.o_2) theA;
    // The last argument to indicator is whatever g3_2.a returns for 196673.
    int changedA = g3_2.a(196673);
    CloudsCardPaymentState.indicator(enabled, owner, style, start, end, composerA, changedA);
    return Unit.INSTANCE;
  }
}
