/*
 * Wraps fragment_invisible_settings, whose root must be a ConstraintLayout, and exposes a
 * SwitcherWidget, a Button, a PopProgressWidget and a Group. bind finds the four children in turn,
 * then casts the root and passes everything to the private constructor. groupContent is a
 * ConstraintLayout helper, so setting its visibility affects the views it references rather than a
 * subtree of its own.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwitcherWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_invisible_settings: the views its screen looks up by id.
 */
public final class FragmentInvisibleSettingsBinding implements ViewBinding {
  /**
   * Stored with the narrower type that getRoot returns; the cast is made once, in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitcherWidget switcherView;

  /**
   * A plain Button, not a ButtonWidget, so only Button methods are available without a cast.
   */
  @NonNull
  public final Button bwRenew;

  @NonNull
  public final PopProgressWidget popProgressView;

  @NonNull
  public final Group groupContent;

  private FragmentInvisibleSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull SwitcherWidget switcherView, @NonNull Button bwRenew, @NonNull PopProgressWidget popProgressView, @NonNull Group groupContent) {
    this.rootView = rootView;
    this.switcherView = switcherView;
    this.bwRenew = bwRenew;
    this.popProgressView = popProgressView;
    this.groupContent = groupContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvisibleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvisibleSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invisible_settings, parent, false);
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
  public static FragmentInvisibleSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switcherView;
      SwitcherWidget switcherView = ViewBindings.findChildViewById(rootView, id);
      if (switcherView == null) {
        break missingId;
      }

      id = R.id.bwRenew;
      Button bwRenew = ViewBindings.findChildViewById(rootView, id);
      if (bwRenew == null) {
        break missingId;
      }

      id = R.id.popProgressView;
      PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
      if (popProgressView == null) {
        break missingId;
      }

      id = R.id.groupContent;
      // The Group is looked up like any other child. It comes last, so it is named only when the
      // three views before it were all found.
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces as ClassCastException
      // only when every child exists.
      return new FragmentInvisibleSettingsBinding((ConstraintLayout) rootView, switcherView, bwRenew, popProgressView, groupContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
