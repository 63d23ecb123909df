/*
 * Binds fragment_change_phone to its RecyclerView and PopProgressWidget children. Each inflate
 * overload passes the new root to bind, which returns a binding only when both ids resolve.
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
 * Holds the views of fragment_change_phone that the screens use; every one of them is required.
 */
public final class FragmentChangePhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind resolves this as a RecyclerView. If the view with this id were another type, the generic
   * lookup would throw ClassCastException on assignment instead of reporting the view as missing.
   */
  @NonNull
  public final RecyclerView rvChangePhone;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentChangePhoneBinding(@NonNull View rootView, @NonNull RecyclerView rvChangePhone, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.rvChangePhone = rvChangePhone;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root for bind; attaching, when asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePhoneBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // rvChangePhone is checked first, so if both children are missing only its id is named in the
    // message.
    missingId: {
      id = R.id.rvChangePhone;
      RecyclerView rvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (rvChangePhone == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentChangePhoneBinding(rootView, rvChangePhone, popProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
