/*
 * Binds the two required children of view_user_city found under a given root: a FlagWidget and a
 * TextView. Unlike the inflating bindings, its constructor and fields are public, and bind only
 * works on a tree that already exists.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.FlagWidget;

/**
 * Binds the children that view_user_city merges into UserCityView.
 */
public final class ViewUserCityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FlagWidget userCityFlagView;

  @NonNull
  public final TextView userCityTextView;

  public ViewUserCityBinding(@NonNull View rootView, @NonNull FlagWidget userCityFlagView, @NonNull TextView userCityTextView) {
    this.rootView = rootView;
    this.userCityFlagView = userCityFlagView;
    this.userCityTextView = userCityTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up the required children in a fixed order; the first one missing is named in a
   * NullPointerException.
   */
  @NonNull
  public static ViewUserCityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flag first, then text. A break leaves id naming the one not found, and that id
    // feeds the exception message below.
    missingId: {
      id = R.id.userCityFlagView;
      // The search covers only the views under rootView, not rootView itself.
      FlagWidget userCityFlagView = (FlagWidget) ViewBindings.findChildViewById(rootView, id);
      if (userCityFlagView == null) {
        break missingId;
      }

      id = R.id.userCityTextView;
      TextView userCityTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userCityTextView == null) {
        break missingId;
      }

      return new ViewUserCityBinding(rootView, userCityFlagView, userCityTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
