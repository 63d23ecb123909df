/*
 * Connects the album form to its layout. The constructor looks up each view by id, stores it in
 * the matching field of AlbumInfoDialog, and routes create-button taps through a debouncing
 * listener to onCreateClicked. unbind undoes this by nulling every field and detaching the
 * listener, and it may be called only once.
 */
package ru.dalmenix.search.activities.photos;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

public class AlbumInfoDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AlbumInfoDialog target;

  /**
   * Kept so unbind can still remove the click listener after the dialog's field has been nulled.
   */
  private View createButtonView;

  public AlbumInfoDialog_ViewBinding(final AlbumInfoDialog target, View source) {
    this.target = target;

    target.albumNameText = Utils.findRequiredViewAsType(source, R.id.album_name_text, "field 'albumNameText'", TextInputWidget.class);
    target.nameErrorText = Utils.findRequiredViewAsType(source, R.id.name_error_text, "field 'nameErrorText'", TextView.class);
    target.albumTypeSpinner = Utils.findRequiredViewAsType(source, R.id.album_type_spinner, "field 'albumTypeSpinner'", SelectWidget.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'passwordText'", TextInputWidget.class);
    target.passwordErrorEmptyText = Utils.findRequiredViewAsType(source, R.id.password_error_empty_text, "field 'passwordErrorEmptyText'", TextView.class);
    target.repeatPasswordText = Utils.findRequiredViewAsType(source, R.id.password_repeat_text, "field 'repeatPasswordText'", TextInputWidget.class);
    target.passwordErrorText = Utils.findRequiredViewAsType(source, R.id.password_error_text, "field 'passwordErrorText'", TextView.class);
    target.passwordRepeatErrorText = Utils.findRequiredViewAsType(source, R.id.password_repeat_error_text, "field 'passwordRepeatErrorText'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.create_button, "field 'createButton' and method 'onCreateClicked'");
    target.createButton = Utils.castView(view, R.id.create_button, "field 'createButton'", Button.class);
    createButtonView = view;
    // Debouncing collapses rapid repeated taps, so a double press does not call onCreateClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumInfoDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumNameText = null;
    target.nameErrorText = null;
    target.albumTypeSpinner = null;
    target.passwordText = null;
    target.passwordErrorEmptyText = null;
    target.repeatPasswordText = null;
    target.passwordErrorText = null;
    target.passwordRepeatErrorText = null;
    target.createButton = null;

    // The listener is detached through the kept view because target.createButton is already null
    // at this point.
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
