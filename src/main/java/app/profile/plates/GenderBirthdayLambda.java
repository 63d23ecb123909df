/*
 * Calls ProfileHeaderPlates.genderDate again with the captured gender and date.
 * updateChangedFlags(1) sets only the force bit, so the body runs instead of being skipped. The
 * changed argument of invoke and the constructor's changed value are not passed on.
 */
package app.profile.plates;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import org.joda.time.DateTime;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.structures.enums.Gender;

public final class GenderBirthdayLambda implements Function2 {
   public final Gender gender;
   public final DateTime date;

   public GenderBirthdayLambda(Gender gender, DateTime date, int changed) {
      this.gender = gender;
      this.date = date;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ProfileHeaderPlates.genderDate(this.gender, this.date, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
