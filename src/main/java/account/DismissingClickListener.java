/*
 * Click listener that runs the captured action and then dismisses the dialog; if the action
 * throws, the dismiss call is never reached.
 */
package account;

import android.view.View;

import ru.dalmenix.search2.dialogs.TaborAlertDialog;

public final class DismissingClickListener implements View.OnClickListener {
  public final Runnable action;
  public final TaborAlertDialog dialog;

  public DismissingClickListener(Runnable runnable, TaborAlertDialog taborAlertDialog) {
    this.action = runnable;
    this.dialog = taborAlertDialog;
  }

  @Override
  public final void onClick(View v) {
    this.action.run();
    this.dialog.dismiss();
  }
}
