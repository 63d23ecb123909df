package sympathy.ui;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.data.SympathyData;

/**
 * Captures the arguments of one SympathyAvatar call and replays them with whatever composer
 * reaches invoke. The last constructor argument is not kept.
 */
public final class SympathyPanelLambda implements n_2 {
   public final SympathyData data;
   public final float scale;
   public final n_2 content;
   public final boolean enabled;
   public final Function0<Unit> onClick;

   public SympathyPanelLambda(SympathyData data, float scale, n_2 content, boolean enabled, Function0<Unit> onClick, int ignoredFlags) {
      this.data = data;
      this.scale = scale;
      this.content = content;
      this.enabled = enabled;
      this.onClick = onClick;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      o_2 composer = (o_2)composerObject;
      ((Number)changed).intValue();
      // The value passed to g3_2.a is always 1, whatever changed holds.
      SympathyAvatarsKt.SympathyAvatar(this.data, this.scale, this.content, this.enabled, this.onClick, composer, g3_2.a(1));
      return Unit.INSTANCE;
   }
}
