/*
 * Wraps fragment_faq_sections, whose root is a CoordinatorLayout, exposing a RecyclerView, a
 * footer and a PopProgressWidget. The footer is not kept as a raw view: bind finds it, casts it to
 * LinearLayout and wraps it in a LinearRootBinding before moving on to the last lookup. The root
 * is cast and the private constructor called only after all three are found.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.LinearRootBinding;
import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_faq_sections: the views its screen looks up by id.
 */
public final class FragmentFaqSectionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvFaqSections;

  /**
   * A nested binding around the footer LinearLayout, built in bind rather than found directly.
   */
  @NonNull
  public final LinearRootBinding vFooter;

  @NonNull
  public final PopProgressWidget popProgressView;

  private FragmentFaqSectionsBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvFaqSections, @NonNull LinearRootBinding vFooter, @NonNull PopProgressWidget popProgressView) {
    this.rootView = rootView;
    this.rvFaqSections = rvFaqSections;
    this.vFooter = vFooter;
    this.popProgressView = popProgressView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqSectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below.
    View root = inflater.inflate(R.layout.fragment_faq_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static FragmentFaqSectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvFaqSections;
      RecyclerView rvFaqSections = ViewBindings.findChildViewById(rootView, id);
      if (rvFaqSections == null) {
        break missingId;
      }

      id = R.id.vFooter;
      // Looked up as a plain View first so the null check can run before the LinearLayout cast. A
      // footer of another type throws ClassCastException on the next line instead of the
      // missing-view exception.
      View vFooterView = ViewBindings.findChildViewById(rootView, id);
      if (vFooterView == null) {
        break missingId;
      }
      LinearRootBinding vFooter = new LinearRootBinding((LinearLayout) vFooterView);

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      // Casting the root comes last, so a missing child is reported before a wrong root type is.
      return new FragmentFaqSectionsBinding((CoordinatorLayout) rootView, rvFaqSections, vFooter, popProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
