/*
 * Wraps fragment_dialog_list: a FrameLayout root holding an AdsView, a RecyclerView, two
 * FrameLayouts, a TextView and a PopProgressWidget, each exposed as a final field. inflate
 * produces the view tree and bind resolves all six children by id, so a returned binding never has
 * a null field. bind checks ids in a fixed order and reports only the first missing one.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.ads.AdsView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class FragmentDialogListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdsView adsView;

  @NonNull
  public final RecyclerView dialogsRecyclerView;

  @NonNull
  public final FrameLayout disabledDialogsView;

  @NonNull
  public final FrameLayout emptyDialogsView;

  /**
   * Bound from the id empty_text, not emptyText; the lookup in bind uses that snake_case name.
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentDialogListBinding(@NonNull FrameLayout rootView, @NonNull AdsView adsView,
      @NonNull RecyclerView dialogsRecyclerView, @NonNull FrameLayout disabledDialogsView,
      @NonNull FrameLayout emptyDialogsView, @NonNull TextView emptyText,
      @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.dialogsRecyclerView = dialogsRecyclerView;
    this.disabledDialogsView = disabledDialogsView;
    this.emptyDialogsView = emptyDialogsView;
    this.emptyText = emptyText;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent only supplying layout params; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // With six lookups in sequence, a layout missing both disabledDialogsView and popProgressView
    // fails at the third check and names disabledDialogsView; popProgressView is never searched.
    missingId: {
      id = R.id.adsView;
      AdsView adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.dialogsRecyclerView;
      RecyclerView dialogsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogsRecyclerView == null) {
        break missingId;
      }

      id = R.id.disabledDialogsView;
      FrameLayout disabledDialogsView = ViewBindings.findChildViewById(rootView, id);
      if (disabledDialogsView == null) {
        break missingId;
      }

      id = R.id.emptyDialogsView;
      FrameLayout emptyDialogsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDialogsView == null) {
        break missingId;
      }

      // This is the one id here spelled differently from its field, so if it is missing the
      // message reads empty_text.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException after all six lookups
      // succeed.
      return new FragmentDialogListBinding((FrameLayout) rootView, adsView, dialogsRecyclerView,
          disabledDialogsView, emptyDialogsView, emptyText, popProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
