/*
 * Holds the views of one of several layouts that share this binding; variant decides how getRoot
 * returns the container.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.yandex.pay.core.ui.views.CvnInput;

public final class CvnInputBinding implements ViewBinding {
  // Selects which of the layouts sharing this binding the instance was made for.
  public final int variant;

  public final LinearLayout container;

  public final View cvnIcon;

  public final View cvnInput;

  public CvnInputBinding(LinearLayout container, View cvnIcon, View cvnInput, int variant) {
    this.variant = variant;
    this.container = container;
    this.cvnIcon = cvnIcon;
    this.cvnInput = cvnInput;
  }

  @Override
  public final View getRoot() {
    // Variant 0 returns the container as is. Any other value casts it to CvnInput, so for those
    // variants the container must be a CvnInput or a ClassCastException is thrown.
    switch (variant) {
      case 0:
        return container;
      default:
        return (CvnInput) container;
    }
  }
}
