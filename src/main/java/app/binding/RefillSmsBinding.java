package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

/**
 * Holds the views of fragment_billing_refill_sms; the root is a ScrollView. The constructor is public: some screens look the
 * views up themselves and build the binding from them.
 */
public final class RefillSmsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final ImageView copyToClipboardButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout operatorTabsLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView writeUsView;

  public RefillSmsBinding(@NonNull ScrollView rootView, @NonNull TextView codeText, @NonNull ImageView copyToClipboardButton, @NonNull TextView infoText, @NonNull LinearLayout operatorTabsLayout, @NonNull LinearLayout priceLayout, @NonNull TextView writeUsView) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.copyToClipboardButton = copyToClipboardButton;
    this.infoText = infoText;
    this.operatorTabsLayout = operatorTabsLayout;
    this.priceLayout = priceLayout;
    this.writeUsView = writeUsView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefillSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefillSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_billing_refill_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefillSmsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.copyToClipboardButton;
      ImageView copyToClipboardButton = ViewBindings.findChildViewById(rootView, id);
      if (copyToClipboardButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.operatorTabsLayout;
      LinearLayout operatorTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (operatorTabsLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.writeUsView;
      TextView writeUsView = ViewBindings.findChildViewById(rootView, id);
      if (writeUsView == null) {
        break missingId;
      }

      return new RefillSmsBinding((ScrollView) rootView, codeText, copyToClipboardButton, infoText, operatorTabsLayout, priceLayout, writeUsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
