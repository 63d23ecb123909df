package app.profile.view;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import layer.StartAlignment;

import app.vo.ProfileVO;

/**
 * Replays one profileImage call. width, icon and onClick are fixed at construction.
 */
public final class IconLambda implements n_2 {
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
      o_2 composer = (o_2)composerObject;
      ((Number)changed).intValue();
      // flags has its low bit forced on before g3_2.a, so 0 becomes 1 and 2 becomes 3.
      ProfileImageKt.profileImage(this.model, this.width, this.icon, this.onClick, composer, g3_2.a(this.flags | 1));
      return Unit.INSTANCE;
   }
}
