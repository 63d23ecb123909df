package ru.dalmenix.search2.activities.settings.password.question;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

/**
 * Holds the security question screen's views: back, the question select, the answer and its
 * repetition, save, and the scroll view around the form.
 */
public final class SecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView backView;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final SelectWidget questionSpinner;
  @NonNull
  public final TextInputWidget editAnswer;
  @NonNull
  public final TextInputWidget editAnswer2;
  @NonNull
  public final PrimaryButtonL saveButton;

  private SecurityQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView,
      @NonNull ScrollView scrollView, @NonNull SelectWidget questionSpinner,
      @NonNull TextInputWidget editAnswer, @NonNull TextInputWidget editAnswer2,
      @NonNull PrimaryButtonL saveButton) {
    this.rootView = rootView;
    this.backView = backView;
    this.scrollView = scrollView;
    this.questionSpinner = questionSpinner;
    this.editAnswer = editAnswer;
    this.editAnswer2 = editAnswer2;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_security_question, null, false));
  }

  @NonNull
  public static SecurityQuestionBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.questionSpinner;
      SelectWidget questionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (questionSpinner == null) {
        break missingId;
      }
      id = R.id.editAnswer;
      TextInputWidget editAnswer = ViewBindings.findChildViewById(rootView, id);
      if (editAnswer == null) {
        break missingId;
      }
      id = R.id.editAnswer2;
      TextInputWidget editAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (editAnswer2 == null) {
        break missingId;
      }
      id = R.id.saveButton;
      PrimaryButtonL saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      return new SecurityQuestionBinding((LinearLayout) rootView, backView, scrollView,
          questionSpinner, editAnswer, editAnswer2, saveButton);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
