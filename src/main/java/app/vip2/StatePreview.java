package app.vip2;

import kotlin.Unit;

import functions.BinaryFunction;

import androidx.compose.runtime.ChangedFlags;
import androidx.compose.runtime.Composer;

public final class StatePreview implements BinaryFunction {
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Renders SkeletonPlaceholder with flags update(1). The incoming flags are ignored.
      VipScreenParts.SkeletonPlaceholder(ChangedFlags.update(1), composer);
      return Unit.INSTANCE;
   }
}
