/*
 * Click listener that closes the captured TaborAlertDialog on any click, whatever view was
 * pressed.
 */
package account;

import android.view.View;

import ru.dalmenix.search2.dialogs.TaborAlertDialog;

public final class DismissClickListener implements View.OnClickListener {
  public final TaborAlertDialog dialog;

  public DismissClickListener(TaborAlertDialog taborAlertDialog) {
    this.dialog = taborAlertDialog;
  }

  @Override
  public final void onClick(View v) {
    this.dialog.dismiss();
  }
}
