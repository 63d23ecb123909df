/*
 * Replays a profileAvatarBox call for the Compose runtime. It passes the stored model, width,
 * StartAlignment and long duration along with the Composer it is given.
 */
package app.profile.view;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import layer.StartAlignment;

import app.vo.ProfileVO;

public final class DurationLambda implements Function2 {
   public final ProfileVO model;
   public final float width;
   public final StartAlignment icon;
   public final long duration;
   public final int flags;

   public DurationLambda(ProfileVO model, float width, StartAlignment icon, long duration, int flags) {
      this.model = model;
      this.width = width;
      this.icon = icon;
      this.duration = duration;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // Only one flags int is kept here, so the call gets updateChangedFlags(flags | 1) and no
      // second flag argument.
      ProfileAvatarBoxKt.profileAvatarBox(this.model, this.width, this.icon, this.duration, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      return Unit.INSTANCE;
   }
}
