/*
 * Wraps the inflated fragment_drade_za layout and exposes a RecyclerView, a ProgressBar and a
 * PopProgressWidget found under its root. Inflation runs through the two inflate overloads into
 * bind, which checks the three ids in turn and only then calls the private constructor. A missing
 * id stops the lookups at once, so later views are never searched for.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_drade_za that the screens use; every one of them is required.
 */
public final class FragmentDradeZaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView authorsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentDradeZaBinding(@NonNull View rootView, @NonNull RecyclerView authorsList, @NonNull ProgressBar progressBar, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.authorsList = authorsList;
    this.progressBar = progressBar;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDradeZaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDradeZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asked for true, because the root is added
    // afterwards and the parent only shapes its layout params. A non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_drade_za, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDradeZaBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id that was not found.
      // With authorsList present and progressBar absent, the exception names progressBar and
      // popProgressView is never looked up.
      id = R.id.authorsList;
      RecyclerView authorsList = ViewBindings.findChildViewById(rootView, id);
      if (authorsList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentDradeZaBinding(rootView, authorsList, progressBar, popProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
