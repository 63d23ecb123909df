/*
 * Binds a screen with a coordinator layout root to its list, an empty-state container, a make-gift
 * button and its container, a menu frame and a progress widget. bind finds each child under the
 * root in a fixed order and breaks out at the first absent one, so the recorded ID names it in a
 * NullPointerException. The constructor only stores the views, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;

public final class UserGiftsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final PrimaryButtonL makeGiftButton;

  @NonNull
  public final TaborMenuFrame menuFrame;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final RecyclerView userGiftsList;

  /**
   * Both containers are typed FrameLayout and bind casts to that type, so changing either one's
   * type in the layout makes the cast throw ClassCastException.
   */
  @NonNull
  public final FrameLayout emptyStateLayout;

  @NonNull
  public final FrameLayout makeGiftLayout;

  public UserGiftsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PrimaryButtonL makeGiftButton, @NonNull TaborMenuFrame menuFrame,
      @NonNull PopProgressWidget popProgressView, @NonNull RecyclerView userGiftsList,
      @NonNull FrameLayout emptyStateLayout, @NonNull FrameLayout makeGiftLayout) {
    this.rootView = rootView;
    this.makeGiftButton = makeGiftButton;
    this.menuFrame = menuFrame;
    this.popProgressView = popProgressView;
    this.userGiftsList = userGiftsList;
    this.emptyStateLayout = emptyStateLayout;
    this.makeGiftLayout = makeGiftLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGiftsBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; after a break it holds the ID whose lookup returned null.
    int id;
    missingId: {
      id = R.id.bwMakeGift;
      PrimaryButtonL makeGiftButton = (PrimaryButtonL) ViewBindings.findChildViewById(rootView, R.id.bwMakeGift);
      if (makeGiftButton == null) {
        break missingId;
      }

      id = R.id.menuFrame;
      TaborMenuFrame menuFrame = (TaborMenuFrame) ViewBindings.findChildViewById(rootView, R.id.menuFrame);
      if (menuFrame == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      // The list is bound as a plain RecyclerView; nothing here sets an adapter or layout manager.
      id = R.id.rvUserGifts;
      RecyclerView userGiftsList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvUserGifts);
      if (userGiftsList == null) {
        break missingId;
      }

      id = R.id.vgEmptyState;
      FrameLayout emptyStateLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgEmptyState);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.vgMakeGift;
      FrameLayout makeGiftLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.vgMakeGift);
      if (makeGiftLayout == null) {
        break missingId;
      }

      // Every child has been found by this point; only the root cast can still fail.
      return new UserGiftsBinding((CoordinatorLayout) rootView, makeGiftButton, menuFrame,
          popProgressView, userGiftsList, emptyStateLayout, makeGiftLayout);
    }
    // Example: a layout without vgMakeGift passes the first five lookups, then leaves id at
    // R.id.vgMakeGift for this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
