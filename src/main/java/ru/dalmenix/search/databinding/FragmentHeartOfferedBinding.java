/*
 * Wraps the inflated fragment_heart_offered layout and exposes sixteen of its views. Among them
 * are two UserPhotoHeartsView instances, three Buttons, two ButtonWidgets, a PopProgressWidget, a
 * TaborUserNameText and seven plain View fields. The inflate overloads pass the root to bind,
 * which looks up the sixteen ids one by one in a fixed order and returns a binding only when none
 * is missing. The first absent id ends the search, so when more than one view is gone, the order
 * of the checks decides which one the exception names. The root is not cast, so any view type is
 * accepted as the root.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import ru.dalmenix.search.widgets.TaborUserNameText;
import ru.dalmenix.search2.activities.hearts.UserPhotoHeartsView;
import ru.dalmenix.search2.widgets.ButtonWidget;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_heart_offered that the screens use; every one of them is required.
 */
public final class FragmentHeartOfferedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Kept apart from userPhotoHeartsView below: the two have their own ids and both must be
   * present.
   */
  @NonNull
  public final UserPhotoHeartsView photoHeartsView;

  /**
   * scrollView and the other fields typed as View carry no narrower type, so code that needs a
   * specific widget's methods has to cast them itself.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final View offerFrame;

  @NonNull
  public final View offerCard;

  /**
   * acceptButton, rejectButton and profileButton are plain Buttons, separate from the two
   * ButtonWidget fields further down.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final Button profileButton;

  @NonNull
  public final UserPhotoHeartsView userPhotoHeartsView;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final View svRoot;

  @NonNull
  public final View vgNewCouples;

  @NonNull
  public final View vgNewCouplesBottom;

  @NonNull
  public final ButtonWidget bwRejectOffer;

  @NonNull
  public final ButtonWidget bwAcceptOffer;

  @NonNull
  public final View vgUserName;

  @NonNull
  public final TaborUserNameText tvUserName;

  /**
   * Private and reached only from bind after all sixteen lookups succeed, so none of the fields is
   * ever null.
   */
  private FragmentHeartOfferedBinding(@NonNull View rootView, @NonNull UserPhotoHeartsView photoHeartsView, @NonNull View scrollView, @NonNull View offerFrame, @NonNull View offerCard, @NonNull Button acceptButton, @NonNull Button rejectButton, @NonNull Button profileButton, @NonNull UserPhotoHeartsView userPhotoHeartsView, @NonNull PopProgressWidget popProgressView, @NonNull View svRoot, @NonNull View vgNewCouples, @NonNull View vgNewCouplesBottom, @NonNull ButtonWidget bwRejectOffer, @NonNull ButtonWidget bwAcceptOffer, @NonNull View vgUserName, @NonNull TaborUserNameText tvUserName) {
    this.rootView = rootView;
    this.photoHeartsView = photoHeartsView;
    this.scrollView = scrollView;
    this.offerFrame = offerFrame;
    this.offerCard = offerCard;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
    this.profileButton = profileButton;
    this.userPhotoHeartsView = userPhotoHeartsView;
    this.popProgressView = popProgressView;
    this.svRoot = svRoot;
    this.vgNewCouples = vgNewCouples;
    this.vgNewCouplesBottom = vgNewCouplesBottom;
    this.bwRejectOffer = bwRejectOffer;
    this.bwAcceptOffer = bwAcceptOffer;
    this.vgUserName = vgUserName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartOfferedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartOfferedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The root is added by hand below, which
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_heart_offered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartOfferedBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // Each step sets id before searching so that a break leaves it on the view that was not
      // found.
      id = R.id.photoHeartsView;
      UserPhotoHeartsView photoHeartsView = ViewBindings.findChildViewById(rootView, id);
      if (photoHeartsView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.offerFrame;
      View offerFrame = ViewBindings.findChildViewById(rootView, id);
      if (offerFrame == null) {
        break missingId;
      }

      // Worked case: photoHeartsView, scrollView and offerFrame are found but offerCard is not.
      // The block breaks here with id equal to R.id.offerCard, the exception names that id, and
      // the twelve later views are never looked up.
      id = R.id.offerCard;
      View offerCard = ViewBindings.findChildViewById(rootView, id);
      if (offerCard == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.profileButton;
      Button profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.userPhotoHeartsView;
      UserPhotoHeartsView userPhotoHeartsView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoHeartsView == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.svRoot;
      View svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.vgNewCouples;
      View vgNewCouples = ViewBindings.findChildViewById(rootView, id);
      if (vgNewCouples == null) {
        break missingId;
      }

      id = R.id.vgNewCouplesBottom;
      View vgNewCouplesBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgNewCouplesBottom == null) {
        break missingId;
      }

      id = R.id.bwRejectOffer;
      ButtonWidget bwRejectOffer = ViewBindings.findChildViewById(rootView, id);
      if (bwRejectOffer == null) {
        break missingId;
      }

      id = R.id.bwAcceptOffer;
      ButtonWidget bwAcceptOffer = ViewBindings.findChildViewById(rootView, id);
      if (bwAcceptOffer == null) {
        break missingId;
      }

      id = R.id.vgUserName;
      View vgUserName = ViewBindings.findChildViewById(rootView, id);
      if (vgUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TaborUserNameText tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The argument order must match the
      // constructor's parameter list, because several parameters share the View type and a swap
      // would still compile.
      return new FragmentHeartOfferedBinding(rootView, photoHeartsView, scrollView, offerFrame, offerCard, acceptButton, rejectButton, profileButton, userPhotoHeartsView, popProgressView, svRoot, vgNewCouples, vgNewCouplesBottom, bwRejectOffer, bwAcceptOffer, vgUserName, tvUserName);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
