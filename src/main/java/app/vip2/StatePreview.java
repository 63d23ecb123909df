/*
 * Content lambda with no captured state that renders VipScreenParts.SkeletonPlaceholder. It passes
 * the force bit through updateChangedFlags so that call is not skipped.
 */
package app.vip2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class StatePreview implements Function2 {
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      VipScreenParts.SkeletonPlaceholder(RecomposeScopeImplKt.updateChangedFlags(1), composer);
      return Unit.INSTANCE;
   }
}
