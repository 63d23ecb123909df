package app.profile.plates;

import en.n_2;

import kotlin.Unit;

import org.joda.time.DateTime;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.data.enums.Gender;

/**
 * Draws ProfileHeaderPlates.genderDate with the captured gender and date, the same call as
 * GenderDateLambda; changed is always replaced by 1.
 */
public final class GenderBirthdayLambda implements n_2 {
   public final Gender gender;
   public final DateTime date;

   public GenderBirthdayLambda(Gender gender, DateTime date, int changed) {
      this.gender = gender;
      this.date = date;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ProfileHeaderPlates.genderDate(this.gender, this.date, (o_2)composer, g3_2.a(1));
      return Unit.INSTANCE;
   }
}
