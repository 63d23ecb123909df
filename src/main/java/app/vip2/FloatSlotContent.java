/*
 * Restart lambda that calls ContentContainer.content again with a stored float and composable
 * lambda. It ignores the incoming changed argument and passes flags computed by
 * updateChangedFlags(49).
 */
package app.vip2;

import photoviewer3.ComposableLambda;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import measure.ContentContainer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FloatSlotContent implements Function2 {
   public final float value;
   public final ComposableLambda content;

   /**
    * The changed argument is not stored, so only value and content are kept for the repeated call.
    */
   public FloatSlotContent(float value, ComposableLambda content, int changed) {
      this.value = value;
      this.content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int flags = RecomposeScopeImplKt.updateChangedFlags(49);
      ContentContainer.content(this.value, this.content, composer, flags);
      return Unit.INSTANCE;
   }
}
