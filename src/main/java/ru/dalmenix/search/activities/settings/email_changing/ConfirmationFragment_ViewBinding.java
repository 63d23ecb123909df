/*
 * Binds ConfirmationFragment's views. It puts the hint text view and the code input into the
 * fragment's fields, and attaches debounced click listeners to three views that call the
 * fragment's handlers. The clicked views are kept so unbind can detach them. unbind clears the
 * fields and listeners and works once; a second call throws.
 */
package ru.dalmenix.search.activities.settings.email_changing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mint.dating.R;

import ru.dalmenix.search2.widgets.TextInputWidget;

public class ConfirmationFragment_ViewBinding implements Unbinder {
  private ConfirmationFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f09002a;

  private View view7f0903a7;

  private View view7f0903e8;

  public ConfirmationFragment_ViewBinding(final ConfirmationFragment target, View source) {
    this.target = target;

    View view;
    // Field views resolve through mint.dating.R and click views through ru.dalmenix.search.R. Every
    // ID must exist in the inflated view, because findRequired* throws when one is missing.
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hintView, "field 'hintView'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", TextInputWidget.class);
    view = Utils.findRequiredView(source, ru.dalmenix.search.R.id.acceptView, "method 'onAcceptViewClicked'");
    view7f09002a = view;
    // ButterKnife's debouncing listener drops a click that follows another before the first one is
    // handled, so a handler is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptViewClicked();
      }
    });
    view = Utils.findRequiredView(source, ru.dalmenix.search.R.id.missedView, "method 'onMissedViewClicked'");
    view7f0903a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMissedViewClicked();
      }
    });
    view = Utils.findRequiredView(source, ru.dalmenix.search.R.id.notBringView, "method 'onNotBringViewClicked'");
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotBringViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationFragment target = this.target;
    // A second unbind fails fast instead of clearing views that may belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind hits the check above.
    this.target = null;

    target.hintView = null;
    target.codeView = null;

    view7f09002a.setOnClickListener(null);
    view7f09002a = null;
    view7f0903a7.setOnClickListener(null);
    view7f0903a7 = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
  }
}
