/*
 * Fluent builder for a confirm dialog. Body text goes straight into a content view inflated in the
 * constructor, while the title is kept until build. build wraps that view in a TaborDialogBuilder
 * dialog and wires its OK and cancel buttons.
 */
package ru.dalmenix.search.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ru.dalmenix.search.R;

public class TaborConfirmDialogBuilder {
    private final Context context;
    private TextView bodyTextView;
    private View contentView;
    private OnAcceptListener listener;
    private String titleText;

    public TaborConfirmDialogBuilder(Context context) {
        this.context = context;
        // Inflated with no parent. build later hands this view to TaborDialogBuilder as the dialog
        // content.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialogs_confirm_deletion_dialog, null);
        this.bodyTextView = (TextView) contentView.findViewById(R.id.bodyTextView);
    }

    public TaborConfirmDialogBuilder setTitle(String title) {
        titleText = title;
        return this;
    }

    public TaborConfirmDialogBuilder setTitle(int titleId) {
        return setTitle(context.getResources().getString(titleId));
    }

    public TaborConfirmDialogBuilder setText(String text) {
        bodyTextView.setText(text);
        return this;
    }

    public TaborConfirmDialogBuilder setText(int textId) {
        bodyTextView.setText(textId);
        return this;
    }

    public TaborConfirmDialogBuilder setAcceptListener(OnAcceptListener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog build() {
        final Dialog dialog = new TaborDialogBuilder(context)
                .setContent(contentView)
                .setTitle(titleText)
                .build();

        // The listener field is read when OK is tapped, so a listener set after build still runs.
        // With no listener, OK only closes the dialog.
        contentView.findViewById(R.id.okButton).setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick();
            }
            dialog.dismiss();
        });

        // Cancel only dismisses the dialog and never calls the accept listener.
        contentView.findViewById(R.id.cancelButton).setOnClickListener(view -> dialog.dismiss());

        return dialog;
    }

    public interface OnAcceptListener {
        void onClick();
    }
}
