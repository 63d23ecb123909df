/*
 * Draws a progress arc with an arrow. From the owner's position divided by its threshold it
 * derives the angles and a scale and puts them in ProgressParams. It then draws an arc of the
 * captured color in a square around a point read from the draw scope and passes that square to
 * CloudsCardPaymentState.drawArrow. Each step sits between contextA calls made before the try and
 * a0_2.d in finally.
 */
package app.render;

import app.ui.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.graphics.layer.g2_2;

import androidx.compose.runtime.r4_2;

import p2.a_2$b;

public final class ProgressDrawScope implements Function1 {

  public final CallbackAdapter owner;
  public final r4_2 valueHolder;
  public final long color;
  public final g2_2 style;

  public ProgressDrawScope(CallbackAdapter owner, r4_2 valueHolder, long color, g2_2 style) {

    this.owner = owner;
    this.valueHolder = valueHolder;
    this.color = color;
    this.style = style;
  }

  @Override
  public final Object invoke(Object nextA) {

    long colorA = this.color;
    g2_2 brushA = this.style;
    p2.e_2 drawingA = (p2.e_2) nextA;
    // Rotation, arc angles and scale of the arrow derived from the progress ratio.
    float currentProgress = owner.position() / owner.threshold.e();
    float firstK = 5;
    float minusA = Math.min(1.0F, currentProgress);
    float minusB = minusA - 0.4F;
    float clampOne = Math.max(minusB, 0.0F);
    float scaleA = clampOne * firstK;
    // rounded is 0 up to a ratio of 0.4 and rises linearly to 1 at 1.0: a ratio of 0.7 gives (0.7
    // - 0.4) × 5 / 3 = 0.5.
    float rounded = scaleA / 3;
    float absMinus = Math.abs(currentProgress) - 1.0F;
    float zeroFallback = absMinus < 0.0F ? 0.0F : absMinus;
    float toClamp = zeroFallback - 2.0F;
    // Overshoot past a ratio of 1, clamped to 0..2; a ratio of 2 gives 1.
    float zeroFallbackTwo = toClamp > 0.0F ? 2.0F : zeroFallback;
    float pow = (float) Math.pow(zeroFallbackTwo, 2);
    float quarter = pow / 4;
    // t - t²/4 rises from 0 to 1 as the overshoot goes from 0 to 2, e.g. 1 - 0.25 = 0.75.
    float powTwo = zeroFallbackTwo - quarter;
    float baseline = 0.4F * rounded;
    float sum = -0.25F + baseline;
    float offset = sum + powTwo;
    float offsetHalf = 0.5F * offset;
    float firstCap = rounded;
    float startAngle = offsetHalf * 360;
    float endRatio = 0.8F * firstCap;
    float endAngle = offsetHalf + endRatio;
    // Trace at a ratio of 0.7: offsetHalf = 0.5 × (-0.25 + 0.2 + 0) = -0.025, so the start is -9
    // degrees; the end is (-0.025 + 0.4) × 360 = 135 degrees.
    float endDeg = endAngle * 360;
    float clampOneLocal = Math.min(1.0F, firstCap);
    ProgressParams paramsObjectA = new ProgressParams(offsetHalf, startAngle, endDeg, clampOneLocal);
    float progressA = ((Number) valueHolder.getValue()).floatValue();
    long centerA = drawingA.W1();
    a_2$b contextA = drawingA.N1();
    long undoA = contextA.d();
    contextA.a().r();
    // The finally block passes undoA to a0_2.d even when drawing throws.
    long centerB = centerA;

    try {
      contextA.a.d(centerB, offsetHalf);
      float fullSweep = endDeg - startAngle;
      float strokeBase = drawingA.K1(CloudsCardPaymentState.arcRadius);
      float outerStroke = drawingA.K1(CloudsCardPaymentState.strokeWidth);
      float strokeHalf = outerStroke / 2.0F;
      // The radius grows by half the stroke value, so the outer edge of the stroke lines up with
      // the arc radius plus the full stroke.
      float radiusA = strokeBase + strokeHalf;
      long boundsA = f8.a_2.b(drawingA.d());
      long intHiA = boundsA >> 32;
      int intLoA = (int) intHiA;
      // The long packs two floats: the high 32 bits hold the first value and the low 32 bits the
      // second, each decoded with Float.intBitsToFloat.
      float widthA = Float.intBitsToFloat(intLoA);
      float frameA = radiusA;
      float leftEdgeA = widthA - frameA;
      long boundsB = f8.a_2.b(drawingA.d());
      long intLoB = boundsB & 0xffffffffL;
      int intConvertA = (int) intLoB;
      float heightA = Float.intBitsToFloat(intConvertA);
      float topEdgeA = heightA - frameA;
      long boundsC = f8.a_2.b(drawingA.d());
      long intHiB = boundsC >> 32;
      int intConvertB = (int) intHiB;
      float widthB = Float.intBitsToFloat(intConvertB);
      float rightEdgeA = widthB + frameA;
      long boundsD = f8.a_2.b(drawingA.d());
      long intLoC = boundsD & 0xffffffffL;
      int intConvertC = (int) intLoC;
      float heightB = Float.intBitsToFloat(intConvertC);
      float bottomEdgeA = heightB + frameA;
      // A square spanning each packed value plus or minus radiusA, e.g. (100, 100) with a radius
      // of 24 gives (76, 76, 124, 124).
      m2.f_2 expandedA = new m2.f_2(leftEdgeA, topEdgeA, rightEdgeA, bottomEdgeA);
      float strokePx = drawingA.K1(CloudsCardPaymentState.strokeWidth);
      p2.i_2 styleA = new p2.i_2(2, 0, strokePx, 0.0F, 26);
      // The sweep is the end angle minus the start angle, 144 degrees in the 0.7 trace, and
      // progressA comes from valueHolder rather than the ratio.
      p2.e_2.E1(drawingA, colorA, startAngle, fullSweep, expandedA.e(), expandedA.d(), progressA, styleA, 768);
      CloudsCardPaymentState.drawArrow(drawingA, brushA, expandedA, colorA, progressA, paramsObjectA);
    } finally {
      a0_2.d(contextA, undoA);
    }
    return Unit.INSTANCE;
  }
}
