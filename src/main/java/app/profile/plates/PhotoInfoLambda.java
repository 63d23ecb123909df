package app.profile.plates;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class PhotoInfoLambda implements n_2 {
   public final r0.f_2 state;
   public final g2.h_2 modifier;

   public PhotoInfoLambda(r0.f_2 state, g2.h_2 modifier, int changed) {
      this.state = state;
      this.modifier = modifier;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Delegates to ProfileHeaderPlates.headerBackground with the captured state and modifier;
      // changed is always replaced by 1.
      ProfileHeaderPlates.headerBackground(this.state, this.modifier, (o_2)composer, g3_2.a(1));
      return Unit.INSTANCE;
   }
}
