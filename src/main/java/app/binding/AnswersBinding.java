/*
 * Binds an inflated layout with a CoordinatorLayout root to typed references for its progress
 * widget and answers RecyclerView. bind looks up each required child by ID and stops at the first
 * one that is missing, reporting that child's resource name. Once both are found it casts the root
 * and hands every view to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;
import androidx.viewbinding.ViewBinding;

public final class AnswersBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final RecyclerView answersList;

  public AnswersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PopProgressWidget popProgressView, @NonNull RecyclerView answersList) {
    this.rootView = rootView;
    this.popProgressView = popProgressView;
    this.answersList = answersList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget popProgressView =
          (PopProgressWidget) ViewBindings.findChildViewById(rootView, R.id.popProgressView);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.rvAnswers;
      RecyclerView answersList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rvAnswers);
      if (answersList == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root of another type fails here
      // with ClassCastException rather than with the missing-view error.
      return new AnswersBinding((CoordinatorLayout) rootView, popProgressView, answersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
