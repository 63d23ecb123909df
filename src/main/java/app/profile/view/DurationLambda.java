package app.profile.view;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import layer.StartAlignment;

import app.vo.ProfileVO;

/**
 * Replays one profileAvatarBox call with the captured model, width, icon and duration.
 */
public final class DurationLambda implements n_2 {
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
      o_2 composer = (o_2)composerObject;
      ((Number)changed).intValue();
      // The low bit of flags is always set: 8 becomes 9, and an odd value stays as it is.
      ProfileAvatarBoxKt.profileAvatarBox(this.model, this.width, this.icon, this.duration, composer, g3_2.a(this.flags | 1));
      return Unit.INSTANCE;
   }
}
