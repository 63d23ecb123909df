/*
 * Replays a ProfileClickable call with a stored Modifier2, two callbacks and a
 * ComposableLambdaImpl. It uses the Composer that the Compose runtime passes to invoke.
 */
package sympathy.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import modifier.Modifier2;

public final class ProfileLambda implements Function2 {
   public final Modifier2 profile;
   public final Function0<Unit> onFirst;
   public final Function0<Unit> onSecond;
   public final ComposableLambdaImpl state;

   /**
    * The last int parameter is not stored, because the flags used by invoke are fixed.
    */
   public ProfileLambda(Modifier2 profile, Function0<Unit> onFirst, Function0<Unit> onSecond, ComposableLambdaImpl state, int ignoredFlags) {
      this.profile = profile;
      this.onFirst = onFirst;
      this.onSecond = onSecond;
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // The changed flags are the constant 3073 run through updateChangedFlags. They therefore do
      // not depend on the caller's values or the constructor's.
      ClickableKt.ProfileClickable(this.profile, this.onFirst, this.onSecond, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
      return Unit.INSTANCE;
   }
}
