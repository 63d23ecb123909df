/*
 * Binds the change-location layout's five child views to typed fields, so the screen reaches them
 * without lookups of its own. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an existing root straight to bind. bind checks each id
 * in turn and builds the holder only once all five are found; otherwise it throws with the
 * resource name of the first id it could not find. The root must be a FrameLayout, since bind
 * casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

/**
 * Holds the change-location screen's views: back, the country select, the city input, save and
 * the progress overlay.
 */
public final class ActivityChangeLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final SelectWidget selectView;

  @NonNull
  public final TextInputWidget inputView;

  @NonNull
  public final PrimaryButtonL saveButton;

  @NonNull
  public final PopProgressWidget progressView;

  /**
   * Private, so an instance comes only from bind, which has already checked every view for null.
   */
  private ActivityChangeLocationBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
      @NonNull SelectWidget selectView, @NonNull TextInputWidget inputView,
      @NonNull PrimaryButtonL saveButton, @NonNull PopProgressWidget progressView) {
    this.rootView = rootView;
    this.backView = backView;
    this.selectView = selectView;
    this.inputView = inputView;
    this.saveButton = saveButton;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes are not applied, since LayoutInflater needs
    // a parent to build layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the inflater never
    // attaches, so it returns the layout's root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_change_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLocationBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the id that failed, so
    // the code after the block can name it.
    missingId: {
      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.selectView;
      SelectWidget selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.inputView;
      TextInputWidget inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      PrimaryButtonL saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.progressView;
      PopProgressWidget progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityChangeLocationBinding((FrameLayout) rootView, backView, selectView,
          inputView, saveButton, progressView);
    }
    // getResourceName turns the id left by the failed step into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
