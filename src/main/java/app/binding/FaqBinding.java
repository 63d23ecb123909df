/*
 * Binds a CoordinatorLayout-rooted layout that holds a progress widget and two text views; bind
 * finds the three children by id in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.viewbinding.ViewBinding;

public final class FaqBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final TextView faq;

  public final PopProgressWidget popProgressView;

  public final TextView tvTitle;

  /**
   * Takes popProgressView before faq, which differs from the field order, so positional callers
   * must follow the parameter list.
   */
  public FaqBinding(CoordinatorLayout rootView, PopProgressWidget popProgressView,
      TextView faq, TextView tvTitle) {
    this.rootView = rootView;
    this.faq = faq;
    this.popProgressView = popProgressView;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FaqBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      // The id looked up is tvFaq, but the result goes into the field faq.
      id = R.id.tvFaq;
      TextView faq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FaqBinding((CoordinatorLayout) rootView, popProgressView, faq, tvTitle);
    }
    // id still holds whichever of the three lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
