/*
 * Captures the arguments of one SympathyListComponents.SympathyList call and replays it for the
 * Compose runtime. invoke casts its first argument to Composer, then unboxes and drops the second.
 * It then passes the seventeen stored values, the Composer, a fixed flags value and count, in that
 * order.
 */
package sympathy.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.enums.SympathyType;

import app.flow.AvatarState;
import app.flow.BadgeInfo;

public final class SympathyTypeLambda implements Function2 {
   public final boolean isActive;
   public final boolean isLocked;
   public final BadgeInfo info;
   public final boolean isMutual;
   public final SympathyType sympathyType;
   public final Function1<BadgeInfo, Unit> onPrimary;
   public final Function1<BadgeInfo, Unit> onSecondary;
   public final n_2 leadingContent;
   public final n_2 trailingContent;
   public final AvatarState state;
   /**
    * The seven Function0 callbacks are forwarded in this order, and none of them is called here.
    */
   public final Function0<Unit> onAccept;
   public final Function0<Unit> onDecline;
   public final Function0<Unit> onCancel;
   public final Function0<Unit> onRetry;
   public final Function0<Unit> onClose;
   public final Function0<Unit> onOpen;
   public final Function0<Unit> onRefresh;
   /**
    * count is passed as the final argument, after the Composer and the changed flags, not among
    * the other stored values.
    */
   public final int count;

   /**
    * The int ignoredFlags comes before count in the parameter list and is not stored. Swapping
    * these two arguments at a call site still compiles but changes count.
    */
   public SympathyTypeLambda(boolean isActive, boolean isLocked, BadgeInfo info, boolean isMutual, SympathyType sympathyType, Function1<BadgeInfo, Unit> onPrimary, Function1<BadgeInfo, Unit> onSecondary, n_2 leadingContent, n_2 trailingContent, AvatarState state, Function0<Unit> onAccept, Function0<Unit> onDecline, Function0<Unit> onCancel, Function0<Unit> onRetry, Function0<Unit> onClose, Function0<Unit> onOpen, Function0<Unit> onRefresh, int ignoredFlags, int count) {
      this.isActive = isActive;
      this.isLocked = isLocked;
      this.info = info;
      this.isMutual = isMutual;
      this.sympathyType = sympathyType;
      this.onPrimary = onPrimary;
      this.onSecondary = onSecondary;
      this.leadingContent = leadingContent;
      this.trailingContent = trailingContent;
      this.state = state;
      this.onAccept = onAccept;
      this.onDecline = onDecline;
      this.onCancel = onCancel;
      this.onRetry = onRetry;
      this.onClose = onClose;
      this.onOpen = onOpen;
      this.onRefresh = onRefresh;
      this.count = count;
   }

   @Override
   public final Object invoke(Object composerObject, Object changed) {
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // updateChangedFlags(196609) is a constant, so the flags are the same on every call,
      // whatever changed value arrives.
      SympathyListComponents.SympathyList(this.isActive, this.isLocked, this.info, this.isMutual, this.sympathyType, this.onPrimary, this.onSecondary, this.leadingContent, this.trailingContent, this.state, this.onAccept, this.onDecline, this.onCancel, this.onRetry, this.onClose, this.onOpen, this.onRefresh, composer, RecomposeScopeImplKt.updateChangedFlags(196609), this.count);
      return Unit.INSTANCE;
   }
}
