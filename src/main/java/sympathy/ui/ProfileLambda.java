package sympathy.ui;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

import modifier.Modifier2;

/**
 * Replays one ProfileClickable call with the captured values. The trailing int given to the
 * constructor is dropped.
 */
public final class ProfileLambda implements n_2 {
   public final Modifier2 profile;
   public final Function0<Unit> onFirst;
   public final Function0<Unit> onSecond;
   public final i_2 state;

   public ProfileLambda(Modifier2 profile, Function0<Unit> onFirst, Function0<Unit> onSecond, i_2 state, int ignoredFlags) {
      this.profile = profile;
      this.onFirst = onFirst;
      this.onSecond = onSecond;
      this.state = state;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      o_2 composer = (o_2)composerObject;
      ((Number)changed).intValue();
      // onFirst and onSecond share a type, so swapping them compiles but wires the wrong callback.
      // 3073 is fixed and is not taken from changed.
      ClickableKt.ProfileClickable(this.profile, this.onFirst, this.onSecond, this.state, composer, g3_2.a(3073));
      return Unit.INSTANCE;
   }
}
