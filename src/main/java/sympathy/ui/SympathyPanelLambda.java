/*
 * Replays a SympathyAvatar call with the stored SympathyData, float scale, n_2 value, enabled flag
 * and click callback. It does so each time the Compose runtime invokes it with a Composer.
 */
package sympathy.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.SympathyData;

public final class SympathyPanelLambda implements Function2 {
   public final SympathyData data;
   public final float scale;
   public final n_2 content;
   public final boolean enabled;
   /**
    * onClick is forwarded, not called here.
    */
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
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // The flags are always updateChangedFlags(1). They are not derived from the constructor's
      // trailing int, which is not kept.
      SympathyAvatarsKt.SympathyAvatar(this.data, this.scale, this.content, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
