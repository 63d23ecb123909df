/*
 * Binds EditEmailFragment's current and new email inputs into its fields. It also attaches a
 * debounced click listener to the next view, which passes the clicked view to
 * onAcceptButtonClicked. unbind clears the fields and listener and works only once.
 */
package ru.dalmenix.search.activities.settings.email_changing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.TextInputWidget;

public class EditEmailFragment_ViewBinding implements Unbinder {
  private EditEmailFragment target;

  private View view7f0903da;

  public EditEmailFragment_ViewBinding(final EditEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from the inflated view, so the layout must
    // contain all three IDs.
    target.currentEmailView = Utils.findRequiredViewAsType(source, R.id.currentEmailView, "field 'currentEmailView'", TextInputWidget.class);
    target.newEmailView = Utils.findRequiredViewAsType(source, R.id.newEmailView, "field 'newEmailView'", TextInputWidget.class);
    view = Utils.findRequiredView(source, R.id.nextView, "method 'onAcceptButtonClicked'");
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, unlike the no-argument handlers in the
        // confirmation binding.
        target.onAcceptButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditEmailFragment target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentEmailView = null;
    target.newEmailView = null;

    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
  }
}
