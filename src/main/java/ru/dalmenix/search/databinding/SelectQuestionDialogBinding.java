/*
 * Binds the select_question_dialog layout. inflate builds the view tree and passes its root to
 * bind. bind finds the two buttons and two text views by id and returns them with the LinearLayout
 * root in one holder, whose public fields callers read directly.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectQuestionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButtonS noButton;

  @NonNull
  public final TextView text1View;

  @NonNull
  public final TextView text2View;

  @NonNull
  public final PrimaryButtonS yesButton;

  private SelectQuestionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButtonS noButton, @NonNull TextView text1View, @NonNull TextView text2View,
      @NonNull PrimaryButtonS yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.text1View = text1View;
    this.text2View = text2View;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectQuestionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When a parent is given, it only supplies layout
    // params for the root, and the branch below attaches by hand. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.select_question_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectQuestionDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id naming the
    // first view not found. Lookups run no_button, text_1_view, text_2_view, yes_button, so if
    // several views are absent the earliest in that order is reported.
    missingId: {
      id = R.id.no_button;
      PrimaryButtonS noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.text_1_view;
      TextView text1View = ViewBindings.findChildViewById(rootView, id);
      if (text1View == null) {
        break missingId;
      }

      id = R.id.text_2_view;
      TextView text2View = ViewBindings.findChildViewById(rootView, id);
      if (text2View == null) {
        break missingId;
      }

      id = R.id.yes_button;
      PrimaryButtonS yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SelectQuestionDialogBinding((LinearLayout) rootView, noButton, text1View,
          text2View, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
