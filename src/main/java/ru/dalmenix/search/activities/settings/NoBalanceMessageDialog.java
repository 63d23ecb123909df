/*
 * Builds and shows a dialog that states how much balance is needed, with a button that runs the
 * given action and then closes the dialog; the shown dialog is returned to the caller.
 */
package ru.dalmenix.search.activities.settings;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborDialogBuilder;

public class NoBalanceMessageDialog {

    public static Dialog show(Activity activity, long needBalance, Runnable action) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.need_balance_message_dialog, null);

        final TextView notEnoughText = view.findViewById(R.id.not_enough_text);
        final Button fullupButton = view.findViewById(R.id.fillup_balance_button);

        final TaborDialogBuilder builder = new TaborDialogBuilder(activity);
        builder.setTitle(R.string.no_balance_message_dialog_title);
        builder.setContent(view);
        // The dialog is built before the click listener is set so that the listener can dismiss
        // it.
        final Dialog dialog = builder.build();

        notEnoughText.setText(String.valueOf(needBalance));
        fullupButton.setOnClickListener(v -> {
            // The action runs before the dismiss; a null action makes this click throw.
            action.run();
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }
}
