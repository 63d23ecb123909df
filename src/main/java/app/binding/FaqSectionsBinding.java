/*
 * Binds a CoordinatorLayout-rooted list screen with a progress widget, a RecyclerView and a
 * footer. The footer is an included layout: bind finds its LinearLayout by id and wraps it in a
 * LinearRootBinding, whose constructor takes only that root. A missing child ends in a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.viewbinding.ViewBinding;

public final class FaqSectionsBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  /**
   * Nested binding for the included footer; its root is the view found under vFooter.
   */
  public final LinearRootBinding footer;

  public final PopProgressWidget progress;

  public final RecyclerView sectionsList;

  /**
   * footer comes last in the parameters, though it is declared first among the fields.
   */
  public FaqSectionsBinding(CoordinatorLayout rootView,
      PopProgressWidget progress, RecyclerView sectionsList,
      LinearRootBinding footer) {
    this.rootView = rootView;
    this.progress = progress;
    this.sectionsList = sectionsList;
    this.footer = footer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FaqSectionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.popProgressView;
      PopProgressWidget progress = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvFaqSections;
      RecyclerView sectionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sectionsList == null) {
        break missingId;
      }

      id = R.id.vFooter;
      View vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }
      // The cast requires the vFooter view to be a LinearLayout; any other type throws
      // ClassCastException here.
      LinearRootBinding binding_vFooter = new LinearRootBinding((LinearLayout) vFooter);

      return new FaqSectionsBinding((CoordinatorLayout) rootView, progress, sectionsList,
          binding_vFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
