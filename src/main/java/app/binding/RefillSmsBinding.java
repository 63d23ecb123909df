package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the SMS refill page: the code to send with its copy button, the operator's note,
 * the operator tabs, the price rows and the write-to-us link. The fragment finds the views itself
 * and hands them over.
 */
public final class RefillSmsBinding implements ViewBinding {
  public final ScrollView rootView;

  public final TextView codeText;

  public final ImageView copyToClipboardButton;

  public final TextView infoText;

  public final LinearLayout operatorTabsLayout;

  public final LinearLayout priceLayout;

  public final TextView writeUsView;

  public RefillSmsBinding(ScrollView rootView, TextView codeText, ImageView copyToClipboardButton,
      TextView infoText, LinearLayout operatorTabsLayout, LinearLayout priceLayout,
      TextView writeUsView) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.copyToClipboardButton = copyToClipboardButton;
    this.infoText = infoText;
    this.operatorTabsLayout = operatorTabsLayout;
    this.priceLayout = priceLayout;
    this.writeUsView = writeUsView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
