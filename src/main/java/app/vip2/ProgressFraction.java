/*
 * Computes how far current has moved from start as a fraction of range, reading both states on
 * each call. For example, start 100, current 150 and range 200 give 0.25.
 */
package app.vip2;

import kotlin.jvm.functions.Function0;

import runtime.FloatValueState;

public final class ProgressFraction implements Function0 {
   public final FloatValueState start;
   public final FloatValueState current;
   public final float range;

   public ProgressFraction(FloatValueState start, FloatValueState current, float range) {
      this.start = start;
      this.current = current;
      this.range = range;
   }

   @Override
   public final Object invoke() {
      float startValue = this.start.getFloatValue();
      // There is no clamping: a current value below start gives a negative result, and a range of
      // 0 yields an infinite or NaN float.
      return (this.current.getFloatValue() - startValue) / this.range;
   }
}
