package app.profile.plates;

import app.profile.view.ProfileInfoKt;
import app.vo.ProfileVO;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

public final class ProfileHeaderLambda implements n_2 {
   public final ProfileVO profile;

   public ProfileHeaderLambda(ProfileVO profile) {
      this.profile = profile;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      o_2 composer = (o_2)composerArg;
      int changed = (Integer)changedArg;
      if (composer.w(changed & 1, (changed & 3) != 2)) {
         // All six boolean options are false and the eighth argument is null, so only the profile
         // varies between calls.
         ProfileInfoKt.ProfileInfo(this.profile, false, false, false, false, false, false, null, composer, 221184, 462);
      } else {
         composer.P();
      }
      return Unit.INSTANCE;
   }
}
