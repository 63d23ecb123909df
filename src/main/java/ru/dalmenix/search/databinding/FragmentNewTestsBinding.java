/*
 * Wraps an inflated fragment_new_tests view tree with typed fields for two RecyclerViews and a
 * progress widget. inflate creates the tree and passes it to bind, which finds each child once in
 * a fixed order and throws naming the first one absent. Both list fields are required, so a layout
 * holding only one of the two list ids fails to bind.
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
 * Holds the views of fragment_new_tests that the screens use; every one of them is required.
 */
public final class FragmentNewTestsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * newTestsList and rvNewTests come from different ids, so the layout must contain two separate
   * RecyclerView children.
   */
  @NonNull
  public final RecyclerView newTestsList;

  @NonNull
  public final RecyclerView rvNewTests;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentNewTestsBinding(@NonNull View rootView, @NonNull RecyclerView newTestsList, @NonNull RecyclerView rvNewTests, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.newTestsList = newTestsList;
    this.rvNewTests = rvNewTests;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so bind gets the layout's own root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTestsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Example: if newTestsList is present but rvNewTests is absent, the second check breaks with
    // id = R.id.rvNewTests, and popProgressView is not looked up.
    missingId: {
      id = R.id.newTestsList;
      RecyclerView newTestsList = ViewBindings.findChildViewById(rootView, id);
      if (newTestsList == null) {
        break missingId;
      }

      id = R.id.rvNewTests;
      RecyclerView rvNewTests = ViewBindings.findChildViewById(rootView, id);
      if (rvNewTests == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentNewTestsBinding(rootView, newTestsList, rvNewTests, popProgressView);
    }
    // Only reachable by break; the name comes from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
