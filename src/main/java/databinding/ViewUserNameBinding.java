/*
 * Binds four required children of view_user_name under a given root: an age text, two image views
 * and a TaborUserNameText. bind finds them in a fixed order and passes them to the public
 * constructor, or throws naming the first missing id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.TaborUserNameText;

/**
 * Binds the children that view_user_name merges into UserNameView.
 */
public final class ViewUserNameBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView userNameAgeTextView;

  @NonNull
  public final ImageView userNameMarkedImageView;

  @NonNull
  public final TaborUserNameText userNameTextView;

  @NonNull
  public final ImageView userNameTopImageView;

  public ViewUserNameBinding(@NonNull View rootView, @NonNull TextView userNameAgeTextView, @NonNull ImageView userNameMarkedImageView, @NonNull TaborUserNameText userNameTextView, @NonNull ImageView userNameTopImageView) {
    this.rootView = rootView;
    this.userNameAgeTextView = userNameAgeTextView;
    this.userNameMarkedImageView = userNameMarkedImageView;
    this.userNameTextView = userNameTextView;
    this.userNameTopImageView = userNameTopImageView;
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
  public static ViewUserNameBinding bind(@NonNull View rootView) {
    int id;
    // Order is age, marked image, name, top image. For example, if only userNameTopImageView is
    // absent, the three earlier lookups succeed and id is R.id.userNameTopImageView when the block
    // is left.
    missingId: {
      id = R.id.userNameAgeTextView;
      TextView userNameAgeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameAgeTextView == null) {
        break missingId;
      }

      id = R.id.userNameMarkedImageView;
      ImageView userNameMarkedImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userNameMarkedImageView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      // The name view is found by id and then cast to TaborUserNameText, so the view with that id
      // must be that widget type.
      TaborUserNameText userNameTextView = (TaborUserNameText) ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.userNameTopImageView;
      ImageView userNameTopImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userNameTopImageView == null) {
        break missingId;
      }

      return new ViewUserNameBinding(rootView, userNameAgeTextView, userNameMarkedImageView, userNameTextView, userNameTopImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
