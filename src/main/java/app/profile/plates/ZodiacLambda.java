/*
 * Calls one of two targets, chosen by kind. Kind 0 calls ProfileHeaderPlates.zodiacSign for a
 * Zodiac target. Any other kind calls onCreateComposePage on a ReportDialogFragment target.
 */
package app.profile.plates;

import app.dialog.ReportDialogFragment;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.enums.Zodiac;

public final class ZodiacLambda implements Function2 {
   public final int kind;
   public final Object target;

   /**
    * The flags argument is not stored. target must be a Zodiac when kind is 0 and a
    * ReportDialogFragment otherwise, or the cast in invoke fails.
    */
   public ZodiacLambda(int flags, int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0: {
            Zodiac zodiac = (Zodiac)this.target;
            ProfileHeaderPlates.zodiacSign(zodiac, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(1));
            return Unit.INSTANCE;
         }
         default: {
            ReportDialogFragment dialog = (ReportDialogFragment)this.target;
            int stable = ReportDialogFragment.$stable;
            // The forced flags come before the composer here.
            dialog.onCreateComposePage(RecomposeScopeImplKt.updateChangedFlags(1), (Composer)composer);
            return Unit.INSTANCE;
         }
      }
   }
}
