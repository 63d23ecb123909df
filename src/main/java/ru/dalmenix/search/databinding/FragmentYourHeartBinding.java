package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import ru.dalmenix.search2.activities.hearts.UserPhotoHeartsView;
import ru.dalmenix.search2.widgets.ButtonWidget;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_your_heart that the screens use; every one of them is required.
 */
public final class FragmentYourHeartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final UserPhotoHeartsView heartsView;

  @NonNull
  public final View scrollRoot;

  @NonNull
  public final FrameLayout newCouplesContainer;

  @NonNull
  public final View newCouplesBottom;

  @NonNull
  public final FrameLayout userNameContainer;

  @NonNull
  public final ru.dalmenix.search2.widgets.TaborUserNameText userNameText;

  @NonNull
  public final TextView deleteNote;

  @NonNull
  public final ru.dalmenix.search.widgets.TaborUserNameText tvUserName;

  @NonNull
  public final UserPhotoHeartsView userPhotoHeartsView;

  @NonNull
  public final TextView tvDeleteNote;

  @NonNull
  public final FrameLayout vgDeleteHeart;

  @NonNull
  public final ButtonWidget bwDeleteHeart;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final View tvUnavailable;

  @NonNull
  public final View svRoot;

  @NonNull
  public final View vgNewCouples;

  @NonNull
  public final View vgNewCouplesBottom;

  @NonNull
  public final View vgUserName;

  private FragmentYourHeartBinding(@NonNull View rootView, @NonNull FrameLayout rootLayout, @NonNull Button deleteButton, @NonNull UserPhotoHeartsView heartsView, @NonNull View scrollRoot, @NonNull FrameLayout newCouplesContainer, @NonNull View newCouplesBottom, @NonNull FrameLayout userNameContainer, @NonNull ru.dalmenix.search2.widgets.TaborUserNameText userNameText, @NonNull TextView deleteNote, @NonNull ru.dalmenix.search.widgets.TaborUserNameText tvUserName, @NonNull UserPhotoHeartsView userPhotoHeartsView, @NonNull TextView tvDeleteNote, @NonNull FrameLayout vgDeleteHeart, @NonNull ButtonWidget bwDeleteHeart, @NonNull PopProgressWidget popProgressView, @NonNull View tvUnavailable, @NonNull View svRoot, @NonNull View vgNewCouples, @NonNull View vgNewCouplesBottom, @NonNull View vgUserName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.deleteButton = deleteButton;
    this.heartsView = heartsView;
    this.scrollRoot = scrollRoot;
    this.newCouplesContainer = newCouplesContainer;
    this.newCouplesBottom = newCouplesBottom;
    this.userNameContainer = userNameContainer;
    this.userNameText = userNameText;
    this.deleteNote = deleteNote;
    this.tvUserName = tvUserName;
    this.userPhotoHeartsView = userPhotoHeartsView;
    this.tvDeleteNote = tvDeleteNote;
    this.vgDeleteHeart = vgDeleteHeart;
    this.bwDeleteHeart = bwDeleteHeart;
    this.popProgressView = popProgressView;
    this.tvUnavailable = tvUnavailable;
    this.svRoot = svRoot;
    this.vgNewCouples = vgNewCouples;
    this.vgNewCouplesBottom = vgNewCouplesBottom;
    this.vgUserName = vgUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYourHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYourHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_your_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYourHeartBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.heartsView;
      UserPhotoHeartsView heartsView = ViewBindings.findChildViewById(rootView, id);
      if (heartsView == null) {
        break missingId;
      }

      id = R.id.scrollRoot;
      View scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.newCouplesContainer;
      FrameLayout newCouplesContainer = ViewBindings.findChildViewById(rootView, id);
      if (newCouplesContainer == null) {
        break missingId;
      }

      id = R.id.newCouplesBottom;
      View newCouplesBottom = ViewBindings.findChildViewById(rootView, id);
      if (newCouplesBottom == null) {
        break missingId;
      }

      id = R.id.userNameContainer;
      FrameLayout userNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (userNameContainer == null) {
        break missingId;
      }

      id = R.id.userNameText;
      ru.dalmenix.search2.widgets.TaborUserNameText userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.deleteNote;
      TextView deleteNote = ViewBindings.findChildViewById(rootView, id);
      if (deleteNote == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      ru.dalmenix.search.widgets.TaborUserNameText tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.userPhotoHeartsView;
      UserPhotoHeartsView userPhotoHeartsView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoHeartsView == null) {
        break missingId;
      }

      id = R.id.tvDeleteNote;
      TextView tvDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteNote == null) {
        break missingId;
      }

      id = R.id.vgDeleteHeart;
      FrameLayout vgDeleteHeart = ViewBindings.findChildViewById(rootView, id);
      if (vgDeleteHeart == null) {
        break missingId;
      }

      id = R.id.bwDeleteHeart;
      ButtonWidget bwDeleteHeart = ViewBindings.findChildViewById(rootView, id);
      if (bwDeleteHeart == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.tvUnavailable;
      View tvUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailable == null) {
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

      id = R.id.vgUserName;
      View vgUserName = ViewBindings.findChildViewById(rootView, id);
      if (vgUserName == null) {
        break missingId;
      }

      return new FragmentYourHeartBinding(rootView, rootLayout, deleteButton, heartsView, scrollRoot, newCouplesContainer, newCouplesBottom, userNameContainer, userNameText, deleteNote, tvUserName, userPhotoHeartsView, tvDeleteNote, vgDeleteHeart, bwDeleteHeart, popProgressView, tvUnavailable, svRoot, vgNewCouples, vgNewCouplesBottom, vgUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
