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
 * Holds the views of fragment_passed_tests that the screens use; every one of them is required.
 */
public final class FragmentPassedTestsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView passedTestsList;

  @NonNull
  public final RecyclerView rvPassedTests;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentPassedTestsBinding(@NonNull View rootView, @NonNull RecyclerView passedTestsList, @NonNull RecyclerView rvPassedTests, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.passedTestsList = passedTestsList;
    this.rvPassedTests = rvPassedTests;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassedTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassedTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_passed_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassedTestsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.passedTestsList;
      RecyclerView passedTestsList = ViewBindings.findChildViewById(rootView, id);
      if (passedTestsList == null) {
        break missingId;
      }

      id = R.id.rvPassedTests;
      RecyclerView rvPassedTests = ViewBindings.findChildViewById(rootView, id);
      if (rvPassedTests == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      return new FragmentPassedTestsBinding(rootView, passedTestsList, rvPassedTests, popProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
