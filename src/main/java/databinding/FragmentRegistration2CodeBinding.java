package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Binds fragment_registration_2_code: the views its screen looks up by id.
 */
public final class FragmentRegistration2CodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout smsOptions;

  @NonNull
  public final LinearLayout missLayout;

  @NonNull
  public final TextView missBottomHint;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView bottomHint;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final LinearLayout resendLayout;

  @NonNull
  public final Button repeatButton;

  @NonNull
  public final TextView repeatDelayText;

  @NonNull
  public final TextView supportView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button alternateButton;

  @NonNull
  public final Button helpButton;

  private FragmentRegistration2CodeBinding(@NonNull LinearLayout rootView, @NonNull TextView hintText, @NonNull LinearLayout smsOptions, @NonNull LinearLayout missLayout, @NonNull TextView missBottomHint, @NonNull TextView errorText, @NonNull TextView bottomHint, @NonNull TextView linkText, @NonNull LinearLayout resendLayout, @NonNull Button repeatButton, @NonNull TextView repeatDelayText, @NonNull TextView supportView, @NonNull Button nextButton, @NonNull Button alternateButton, @NonNull Button helpButton) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.smsOptions = smsOptions;
    this.missLayout = missLayout;
    this.missBottomHint = missBottomHint;
    this.errorText = errorText;
    this.bottomHint = bottomHint;
    this.linkText = linkText;
    this.resendLayout = resendLayout;
    this.repeatButton = repeatButton;
    this.repeatDelayText = repeatDelayText;
    this.supportView = supportView;
    this.nextButton = nextButton;
    this.alternateButton = alternateButton;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistration2CodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistration2CodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_2_code, parent, false);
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
  public static FragmentRegistration2CodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.smsOptions;
      LinearLayout smsOptions = ViewBindings.findChildViewById(rootView, id);
      if (smsOptions == null) {
        break missingId;
      }

      id = R.id.missLayout;
      LinearLayout missLayout = ViewBindings.findChildViewById(rootView, id);
      if (missLayout == null) {
        break missingId;
      }

      id = R.id.missBottomHint;
      TextView missBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (missBottomHint == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.bottomHint;
      TextView bottomHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomHint == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.resendLayout;
      LinearLayout resendLayout = ViewBindings.findChildViewById(rootView, id);
      if (resendLayout == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      Button repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.repeatDelayText;
      TextView repeatDelayText = ViewBindings.findChildViewById(rootView, id);
      if (repeatDelayText == null) {
        break missingId;
      }

      id = R.id.supportView;
      TextView supportView = ViewBindings.findChildViewById(rootView, id);
      if (supportView == null) {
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

      id = R.id.helpButton;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      return new FragmentRegistration2CodeBinding((LinearLayout) rootView, hintText, smsOptions, missLayout, missBottomHint, errorText, bottomHint, linkText, resendLayout, repeatButton, repeatDelayText, supportView, nextButton, alternateButton, helpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
