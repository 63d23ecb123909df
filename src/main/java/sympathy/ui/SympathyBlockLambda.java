/*
 * Holds the full argument set of one LikesScreen call and replays it when the Compose runtime
 * invokes it with a Composer. The arguments include booleans, counts, a search state, badges, an
 * avatar state, a row state, a Gender, many callbacks and several n_2 values. The constructor only
 * copies its arguments into final fields. invoke passes them back in the same order, followed by
 * the Composer and a fixed flags value. Nothing is computed or checked along the way, so any null
 * or wrong value reaches LikesScreen unchanged.
 */
package sympathy.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.structures.enums.Gender;

import fenbefen.search.FenbefenSearchState;

import app.flow.AvatarState;
import app.flow.BadgeInfo;

import app.superlike2.SuperlikeRowState;

public final class SympathyBlockLambda implements Function2 {
   /**
    * The fields are declared in exactly the order in which LikesScreen takes its parameters.
    * Adding or moving one means changing the constructor, the field list and the call together.
    */
   public final boolean showHeader;
   public final boolean showFooter;
   public final FenbefenSearchState user;
   public final boolean isVisible;
   public final BadgeInfo primaryBadge;
   public final BadgeInfo secondaryBadge;
   public final Function1<BadgeInfo, Unit> onSelect;
   /**
    * n_2 values are stored and forwarded here, never invoked.
    */
   public final n_2 headerContent;
   public final n_2 footerContent;
   public final AvatarState avatarState;
   public final int count;
   public final boolean isOnline;
   public final int age;
   public final Gender gender;
   public final boolean isVerified;
   /**
    * The callbacks from onReport through onSubmit are never called here. They only travel on to
    * LikesScreen.
    */
   public final Function0<Unit> onReport;
   public final Function0<Unit> onBlock;
   public final Function0<Unit> onChat;
   public final Function1<Integer, Unit> onSelectPhoto;
   public final Function0<Unit> onLike;
   public final Function0<Unit> onFavorite;
   public final Function0<Unit> onMessage;
   public final Function1<Integer, Unit> onShare;
   public final Function0<Unit> onOpenProfile;
   public final Function0<Unit> onMore;
   public final Function1<Integer, Unit> onPhotoClick;
   public final Function1<String, Unit> onTagClick;
   public final Function0<Unit> onZoom;
   public final Function1<AvatarState, Unit> onAvatarChange;
   public final SuperlikeRowState linkState;
   public final Function0<Unit> onSwipeLeft;
   public final Function0<Unit> onSwipeRight;
   /**
    * This is declared as a raw Function1, unlike the other callbacks, so its argument type is not
    * checked at compile time.
    */
   public final Function1 onLongPress;
   public final Function0<Unit> onDismiss;
   public final n_2 leadingContent;
   public final n_2 trailingContent;
   public final n_2 bottomContent;
   public final Function1<String, Unit> onSubmit;

   /**
    * The trailing int is accepted but not stored, and only the other 38 arguments are kept. Each
    * field holds the reference passed in, and nothing is copied or validated.
    */
   public SympathyBlockLambda(boolean showHeader, boolean showFooter, FenbefenSearchState user, boolean isVisible, BadgeInfo primaryBadge, BadgeInfo secondaryBadge, Function1<BadgeInfo, Unit> onSelect, n_2 headerContent, n_2 footerContent, AvatarState avatarState, int count, boolean isOnline, int age, Gender gender, boolean isVerified, Function0<Unit> onReport, Function0<Unit> onBlock, Function0<Unit> onChat, Function1<Integer, Unit> onSelectPhoto, Function0<Unit> onLike, Function0<Unit> onFavorite, Function0<Unit> onMessage, Function1<Integer, Unit> onShare, Function0<Unit> onOpenProfile, Function0<Unit> onMore, Function1<Integer, Unit> onPhotoClick, Function1<String, Unit> onTagClick, Function0<Unit> onZoom, Function1<AvatarState, Unit> onAvatarChange, SuperlikeRowState linkState, Function0<Unit> onSwipeLeft, Function0<Unit> onSwipeRight, Function1 onLongPress, Function0<Unit> onDismiss, n_2 leadingContent, n_2 trailingContent, n_2 bottomContent, Function1<String, Unit> onSubmit, int ignoredFlags) {
      this.showHeader = showHeader;
      this.showFooter = showFooter;
      this.user = user;
      this.isVisible = isVisible;
      this.primaryBadge = primaryBadge;
      this.secondaryBadge = secondaryBadge;
      this.onSelect = onSelect;
      this.headerContent = headerContent;
      this.footerContent = footerContent;
      this.avatarState = avatarState;
      this.count = count;
      this.isOnline = isOnline;
      this.age = age;
      this.gender = gender;
      this.isVerified = isVerified;
      this.onReport = onReport;
      this.onBlock = onBlock;
      this.onChat = onChat;
      this.onSelectPhoto = onSelectPhoto;
      this.onLike = onLike;
      this.onFavorite = onFavorite;
      this.onMessage = onMessage;
      this.onShare = onShare;
      this.onOpenProfile = onOpenProfile;
      this.onMore = onMore;
      this.onPhotoClick = onPhotoClick;
      this.onTagClick = onTagClick;
      this.onZoom = onZoom;
      this.onAvatarChange = onAvatarChange;
      this.linkState = linkState;
      this.onSwipeLeft = onSwipeLeft;
      this.onSwipeRight = onSwipeRight;
      this.onLongPress = onLongPress;
      this.onDismiss = onDismiss;
      this.leadingContent = leadingContent;
      this.trailingContent = trailingContent;
      this.bottomContent = bottomContent;
      this.onSubmit = onSubmit;
   }

   /**
    * The Compose runtime calls this with a Composer and a boxed changed int. The result is always
    * Unit.INSTANCE unless a cast or LikesScreen throws.
    */
   @Override
   public final Object invoke(Object composerObject, Object changed) {
      // composerObject must be an Composer and changed must be a Number, or the casts throw
      // ClassCastException. A null changed throws NullPointerException on unboxing.
      Composer composer = (Composer)composerObject;
      ((Number)changed).intValue();
      // updateChangedFlags(1) gives the same value on every call, so neither the changed value
      // received nor any flags from construction play a part. The 38 fields come first, then the
      // Composer, then the flags.
      LikesScreenKt.LikesScreen(this.showHeader, this.showFooter, this.user, this.isVisible, this.primaryBadge, this.secondaryBadge, this.onSelect, this.headerContent, this.footerContent, this.avatarState, this.count, this.isOnline, this.age, this.gender, this.isVerified, this.onReport, this.onBlock, this.onChat, this.onSelectPhoto, this.onLike, this.onFavorite, this.onMessage, this.onShare, this.onOpenProfile, this.onMore, this.onPhotoClick, this.onTagClick, this.onZoom, this.onAvatarChange, this.linkState, this.onSwipeLeft, this.onSwipeRight, this.onLongPress, this.onDismiss, this.leadingContent, this.trailingContent, this.bottomContent, this.onSubmit, composer, RecomposeScopeImplKt.updateChangedFlags(1));
      return Unit.INSTANCE;
   }
}
