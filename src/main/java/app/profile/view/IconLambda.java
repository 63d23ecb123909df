/*
 * Replays a profileImage call with the stored model, width, StartAlignment and click callback. The
 * Compose runtime supplies the Composer through invoke, and the second argument is unboxed but
 * ignored.
 */
package app.profile.view;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import layer.StartAlignment;

import app.vo.ProfileVO;

public final class IconLambda implements Function2 {
   public final ProfileVO model;
   public final float width;
   public final StartAlignment icon;
   public final Function0<Unit> onClick;
   public final int flags;

   public IconLambda(ProfileVO model, float width, StartAlignment icon, Function0<Unit> onClick, int flags) {
      this.model = model;
      this.width = width;
      this.icon = icon;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // onClick is handed over as it is and is not invoked here. flags gains its lowest bit before
      // going through updateChangedFlags.
      ProfileImageKt.profileImage(this.model, this.width, this.icon, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      return Unit.INSTANCE;
   }
}
