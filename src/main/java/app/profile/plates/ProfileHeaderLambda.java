/*
 * Content block that draws ProfileInfo for the captured profile with fixed remaining arguments.
 * When the composer reports the inputs unchanged, it skips to the end of the group instead.
 */
package app.profile.plates;

import app.profile.view.ProfileInfoKt;
import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

public final class ProfileHeaderLambda implements Function2 {
   public final ProfileVO profile;

   public ProfileHeaderLambda(ProfileVO profile) {
      this.profile = profile;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // The body runs unless the low two bits of changed equal 2 and the composer allows skipping.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         ProfileInfoKt.ProfileInfo(this.profile, false, false, false, false, false, false, null, composer, 221184, 462);
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
