/*
 * Wraps fragment_author_rules_dialog, a LinearLayout root with a ButtonWidget and a TextView, into
 * a binding with two typed fields. inflate builds the layout and calls bind, which checks both ids
 * in turn and throws a NullPointerException naming the first one it cannot find.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.ButtonWidget;

public final class FragmentAuthorRulesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWidget bwBecomeAuthor;

  @NonNull
  public final TextView tvOpenRules;

  private FragmentAuthorRulesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWidget bwBecomeAuthor, @NonNull TextView tvOpenRules) {
    this.rootView = rootView;
    this.bwBecomeAuthor = bwBecomeAuthor;
    this.tvOpenRules = tvOpenRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorRulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; it is added to parent below only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_author_rules_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorRulesDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // bwBecomeAuthor is checked before tvOpenRules, so a layout lacking both reports
    // bwBecomeAuthor.
    missingId: {
      id = R.id.bwBecomeAuthor;
      ButtonWidget bwBecomeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bwBecomeAuthor == null) {
        break missingId;
      }

      id = R.id.tvOpenRules;
      TextView tvOpenRules = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenRules == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the bound root is not a LinearLayout.
      return new FragmentAuthorRulesDialogBinding((LinearLayout) rootView, bwBecomeAuthor,
          tvOpenRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
