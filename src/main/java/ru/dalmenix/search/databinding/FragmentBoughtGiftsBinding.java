/*
 * Binds fragment_bought_gifts and exposes four required children: vgRoot and tvEmptyState as plain
 * Views, a RecyclerView and a PopProgressWidget. bind looks each one up under the root in order
 * and builds the binding only when all four are found; the inflate overloads just create the root
 * and hand it to bind.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_bought_gifts that the screens use; every one of them is required.
 */
public final class FragmentBoughtGiftsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held apart from rootView; getRoot returns rootView, not this view.
   */
  @NonNull
  public final View vgRoot;

  @NonNull
  public final RecyclerView rvBoughtGifts;

  @NonNull
  public final PopProgressWidget popProgressView;

  /**
   * Typed as View, so whatever widget has the tvEmptyState id in the layout is accepted without a
   * cast.
   */
  @NonNull
  public final View tvEmptyState;

  private FragmentBoughtGiftsBinding(@NonNull View rootView, @NonNull View vgRoot, @NonNull RecyclerView rvBoughtGifts, @NonNull PopProgressWidget popProgressView, @NonNull View tvEmptyState) {
    this.rootView = rootView;
    this.vgRoot = vgRoot;
    this.rvBoughtGifts = rvBoughtGifts;
    this.popProgressView = popProgressView;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoughtGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoughtGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root instead of parent, so bind searches the right
    // tree; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_bought_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoughtGiftsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The first absent child ends the search. With vgRoot and rvBoughtGifts found but
    // popProgressView missing, id is R.id.popProgressView and tvEmptyState is never looked up.
    missingId: {
      id = R.id.vgRoot;
      View vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      id = R.id.rvBoughtGifts;
      RecyclerView rvBoughtGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvBoughtGifts == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      View tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      return new FragmentBoughtGiftsBinding(rootView, vgRoot, rvBoughtGifts, popProgressView, tvEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
