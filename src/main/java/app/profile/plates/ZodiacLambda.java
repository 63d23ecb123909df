package app.profile.plates;

import app.dialog.ReportDialogFragment;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.data.enums.Zodiac;

/**
 * kind 0 expects a Zodiac target and any other kind a ReportDialogFragment; flags is not stored.
 */
public final class ZodiacLambda implements n_2 {
   public final int kind;
   public final Object target;

   public ZodiacLambda(int flags, int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0: {
            Zodiac zodiac = (Zodiac)this.target;
            ProfileHeaderPlates.zodiacSign(zodiac, (o_2)composer, g3_2.a(1));
            return Unit.INSTANCE;
         }
         default: {
            ReportDialogFragment dialog = (ReportDialogFragment)this.target;
            int stable = ReportDialogFragment.$stable;
            // onCreateComposePage takes the flags before the composer, the reverse of the
            // zodiacSign argument order.
            dialog.onCreateComposePage(g3_2.a(1), (o_2)composer);
            return Unit.INSTANCE;
         }
      }
   }
}
