/*
 * Captures one CountryFlag call: a ProfileVO, two booleans, a long and two flag ints. It performs
 * that call again on each invoke, using the Composer passed in.
 */
package app.profile.view;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.vo.ProfileVO;

public final class SwitchLambda implements Function2 {
   public final ProfileVO model;
   public final boolean isLoading;
   public final boolean isChecked;
   public final long timestamp;
   public final int flags;
   public final int extraFlags;

   public SwitchLambda(ProfileVO model, boolean isLoading, boolean isChecked, long timestamp, int flags, int extraFlags) {
      this.model = model;
      this.isLoading = isLoading;
      this.isChecked = isChecked;
      this.timestamp = timestamp;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // model, isLoading, isChecked and timestamp are passed in the same order as the fields.
      // flags gets bit 0 set and passes through updateChangedFlags, while extraFlags goes last
      // unchanged.
      CountryFlagKt.CountryFlag(this.model, this.isLoading, this.isChecked, this.timestamp, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
      return Unit.INSTANCE;
   }
}
