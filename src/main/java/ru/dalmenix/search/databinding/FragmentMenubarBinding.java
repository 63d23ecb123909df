/*
 * Wraps the inflated fragment_menubar layout and exposes seven views. They are an ImageView and
 * two TextViews whose ids begin with online, a VelsaVikView, two plain View fields and a
 * RecyclerView. The inflate overloads feed the root to bind, which checks the seven ids in the
 * order the fields are declared and builds the binding only when all are present. The root is kept
 * as a plain View, so no cast can fail here.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalmenix.search2.widgets.VelsaVikView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_menubar that the screens use; every one of them is required.
 */
public final class FragmentMenubarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * onlineImageView, onlineTextView and onlineValueView are separate ids, and bind requires all
   * three, so dropping any one from the layout makes binding fail.
   */
  @NonNull
  public final ImageView onlineImageView;

  @NonNull
  public final TextView onlineTextView;

  @NonNull
  public final TextView onlineValueView;

  /**
   * Held with its own widget type, so callers use it without casting.
   */
  @NonNull
  public final VelsaVikView velsaVikView;

  /**
   * userView and usersOnlineView are typed only as View; callers needing a subtype must cast.
   */
  @NonNull
  public final View userView;

  @NonNull
  public final View usersOnlineView;

  @NonNull
  public final RecyclerView menuListView;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FragmentMenubarBinding(@NonNull View rootView, @NonNull ImageView onlineImageView, @NonNull TextView onlineTextView, @NonNull TextView onlineValueView, @NonNull VelsaVikView velsaVikView, @NonNull View userView, @NonNull View usersOnlineView, @NonNull RecyclerView menuListView) {
    this.rootView = rootView;
    this.onlineImageView = onlineImageView;
    this.onlineTextView = onlineTextView;
    this.onlineValueView = onlineValueView;
    this.velsaVikView = velsaVikView;
    this.userView = userView;
    this.usersOnlineView = usersOnlineView;
    this.menuListView = menuListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenubarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenubarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, and the parent only shapes the root's layout params. A true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_menubar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenubarBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.onlineImageView;
      ImageView onlineImageView = ViewBindings.findChildViewById(rootView, id);
      if (onlineImageView == null) {
        break missingId;
      }

      id = R.id.onlineTextView;
      TextView onlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (onlineTextView == null) {
        break missingId;
      }

      id = R.id.onlineValueView;
      TextView onlineValueView = ViewBindings.findChildViewById(rootView, id);
      if (onlineValueView == null) {
        break missingId;
      }

      id = R.id.velsaVikView;
      VelsaVikView velsaVikView = ViewBindings.findChildViewById(rootView, id);
      if (velsaVikView == null) {
        break missingId;
      }

      id = R.id.userView;
      View userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      id = R.id.usersOnlineView;
      View usersOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (usersOnlineView == null) {
        break missingId;
      }

      // Last check: reaching it means the six views above were found, and if this one is missing,
      // the exception names menuListView's resource.
      id = R.id.menuListView;
      RecyclerView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      return new FragmentMenubarBinding(rootView, onlineImageView, onlineTextView, onlineValueView, velsaVikView, userView, usersOnlineView, menuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
