/*
 * Holds the arguments of one profileOverlay call: a ProfileVO, two Function0 callbacks, an enabled
 * flag, an i_2 and two flag ints. It replays that call whenever the Compose runtime invokes it
 * with a Composer.
 */
package app.profile.view;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.search.ui.i_2;

import app.vo.ProfileVO;

public final class CounterLambda implements Function2 {
   public final ProfileVO model;
   public final Function0<Unit> onFirst;
   public final Function0<Unit> onSecond;
   public final boolean isEnabled;
   public final i_2 content;
   public final int flags;
   public final int extraFlags;

   public CounterLambda(ProfileVO model, Function0<Unit> onFirst, Function0<Unit> onSecond, boolean isEnabled, i_2 content, int flags, int extraFlags) {
      this.model = model;
      this.onFirst = onFirst;
      this.onSecond = onSecond;
      this.isEnabled = isEnabled;
      this.content = content;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // flags gets its lowest bit set and goes through updateChangedFlags. extraFlags is passed
      // unchanged.
      ProfileOverlayKt.profileOverlay(this.model, this.onFirst, this.onSecond, this.isEnabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
      return Unit.INSTANCE;
   }
}
