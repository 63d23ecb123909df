/*
 * Keeps the arguments of one profileHeader call: a ProfileVO, an ItemRecord, an enabled flag, an
 * IconPainter and two flag ints. It repeats the call each time invoke runs with a Composer.
 */
package app.profile.view;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import painter.IconPainter;

import app.vo.ItemRecord;
import app.vo.ProfileVO;

public final class ItemStyleLambda implements Function2 {
   public final ProfileVO model;
   public final ItemRecord item;
   public final boolean isEnabled;
   public final IconPainter style;
   /**
    * This value gets its lowest bit set and then passes through updateChangedFlags. extraFlags, by
    * contrast, is forwarded untouched.
    */
   public final int flagsRaw;
   public final int extraFlags;

   public ItemStyleLambda(ProfileVO model, ItemRecord item, boolean isEnabled, IconPainter style, int flagsRaw, int extraFlags) {
      this.model = model;
      this.item = item;
      this.isEnabled = isEnabled;
      this.style = style;
      this.flagsRaw = flagsRaw;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      ProfileHeaderKt.profileHeader(this.model, this.item, this.isEnabled, this.style, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsRaw | 1), this.extraFlags);
      return Unit.INSTANCE;
   }
}
