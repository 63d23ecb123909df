package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import ru.dalmenix.search2.widgets.TaborFooterWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_registration2_code that the screens use; every one of them is required.
 */
public final class FragmentRegistration2CodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView missCallText;

  @NonNull
  public final TextView enterCodeHeadlineTextView;

  @NonNull
  public final FrameLayout missCallLayout;

  @NonNull
  public final TextView bottomHintView;

  @NonNull
  public final View smsRegistrationHintView;

  @NonNull
  public final TextView codeErrorTextView;

  @NonNull
  public final View codeRequestLimitHintView;

  @NonNull
  public final View helpView;

  @NonNull
  public final Button repeatButton;

  @NonNull
  public final TextView delayView;

  @NonNull
  public final View changePhoneView;

  @NonNull
  public final View sendButton;

  @NonNull
  public final View codeInputView;

  @NonNull
  public final TaborFooterWidget footerView;

  @NonNull
  public final View smsOptions;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button alternateButton;

  @NonNull
  public final TaborFooterWidget codeInput;

  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final FrameLayout missLayout;

  @NonNull
  public final TextView missBottomHint;

  private FragmentRegistration2CodeBinding(@NonNull View rootView, @NonNull TextView missCallText, @NonNull TextView enterCodeHeadlineTextView, @NonNull FrameLayout missCallLayout, @NonNull TextView bottomHintView, @NonNull View smsRegistrationHintView, @NonNull TextView codeErrorTextView, @NonNull View codeRequestLimitHintView, @NonNull View helpView, @NonNull Button repeatButton, @NonNull TextView delayView, @NonNull View changePhoneView, @NonNull View sendButton, @NonNull View codeInputView, @NonNull TaborFooterWidget footerView, @NonNull View smsOptions, @NonNull TextView linkText, @NonNull Button helpButton, @NonNull Button nextButton, @NonNull Button alternateButton, @NonNull TaborFooterWidget codeInput, @NonNull TextView bottomHint, @NonNull TextView hintText, @NonNull FrameLayout missLayout, @NonNull TextView missBottomHint) {
    this.rootView = rootView;
    this.missCallText = missCallText;
    this.enterCodeHeadlineTextView = enterCodeHeadlineTextView;
    this.missCallLayout = missCallLayout;
    this.bottomHintView = bottomHintView;
    this.smsRegistrationHintView = smsRegistrationHintView;
    this.codeErrorTextView = codeErrorTextView;
    this.codeRequestLimitHintView = codeRequestLimitHintView;
    this.helpView = helpView;
    this.repeatButton = repeatButton;
    this.delayView = delayView;
    this.changePhoneView = changePhoneView;
    this.sendButton = sendButton;
    this.codeInputView = codeInputView;
    this.footerView = footerView;
    this.smsOptions = smsOptions;
    this.linkText = linkText;
    this.helpButton = helpButton;
    this.nextButton = nextButton;
    this.alternateButton = alternateButton;
    this.codeInput = codeInput;
    this.bottomHint = bottomHint;
    this.hintText = hintText;
    this.missLayout = missLayout;
    this.missBottomHint = missBottomHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistration2CodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistration2CodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration2_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistration2CodeBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.missCallText;
      TextView missCallText = ViewBindings.findChildViewById(rootView, id);
      if (missCallText == null) {
        break missingId;
      }

      id = R.id.enterCodeHeadlineTextView;
      TextView enterCodeHeadlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeHeadlineTextView == null) {
        break missingId;
      }

      id = R.id.missCallLayout;
      FrameLayout missCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (missCallLayout == null) {
        break missingId;
      }

      id = R.id.bottomHintView;
      TextView bottomHintView = ViewBindings.findChildViewById(rootView, id);
      if (bottomHintView == null) {
        break missingId;
      }

      id = R.id.smsRegistrationHintView;
      View smsRegistrationHintView = ViewBindings.findChildViewById(rootView, id);
      if (smsRegistrationHintView == null) {
        break missingId;
      }

      id = R.id.codeErrorTextView;
      TextView codeErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeErrorTextView == null) {
        break missingId;
      }

      id = R.id.codeRequestLimitHintView;
      View codeRequestLimitHintView = ViewBindings.findChildViewById(rootView, id);
      if (codeRequestLimitHintView == null) {
        break missingId;
      }

      id = R.id.helpView;
      View helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      Button repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.delayView;
      TextView delayView = ViewBindings.findChildViewById(rootView, id);
      if (delayView == null) {
        break missingId;
      }

      id = R.id.changePhoneView;
      View changePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      View sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.codeInputView;
      View codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TaborFooterWidget footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.smsOptions;
      View smsOptions = ViewBindings.findChildViewById(rootView, id);
      if (smsOptions == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.alternateButton;
      Button alternateButton = ViewBindings.findChildViewById(rootView, id);
      if (alternateButton == null) {
        break missingId;
      }

      id = R.id.codeInput;
      TaborFooterWidget codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.bottomHint;
      TextView bottomHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomHint == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.missLayout;
      FrameLayout missLayout = ViewBindings.findChildViewById(rootView, id);
      if (missLayout == null) {
        break missingId;
      }

      id = R.id.missBottomHint;
      TextView missBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (missBottomHint == null) {
        break missingId;
      }

      return new FragmentRegistration2CodeBinding(rootView, missCallText, enterCodeHeadlineTextView, missCallLayout, bottomHintView, smsRegistrationHintView, codeErrorTextView, codeRequestLimitHintView, helpView, repeatButton, delayView, changePhoneView, sendButton, codeInputView, footerView, smsOptions, linkText, helpButton, nextButton, alternateButton, codeInput, bottomHint, hintText, missLayout, missBottomHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
