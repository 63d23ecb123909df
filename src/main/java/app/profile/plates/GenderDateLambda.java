/*
 * Calls ProfileHeaderPlates.genderDate with the captured gender and date. It passes
 * updateChangedFlags(1), which carries only the force bit, so the call runs rather than skips.
 * Neither the constructor's changed value nor the one given to invoke is used.
 */
package app.profile.plates;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import org.joda.time.DateTime;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.structures.enums.Gender;

public final class GenderDateLambda implements Function2 {
   public final Gender gender;
   public final DateTime date;

   public GenderDateLambda(Gender gender, DateTime date, int changed) {
      this.gender = gender;
      this.date = date;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ProfileHeaderPlates.genderDate(this.gender, this.date, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
