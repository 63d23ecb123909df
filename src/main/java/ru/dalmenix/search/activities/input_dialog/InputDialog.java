/*
 * Provides a dialog fragment that edits one text value and returns it to the caller. Every setting
 * lives in the arguments Bundle, so create must call setArguments before any setter, and the
 * setters must run before the dialog is shown. onCreateDialog reads those settings, restores
 * edited text from saved state when present, and wraps the view in a TaborAlertDialog that shows
 * the keyboard on display. On save, the text and the caller's own Bundle go back through
 * ExtensionsKt.setResult, where getResultText and getResultArguments read them.
 */
package ru.dalmenix.search.activities.input_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import ru.dalmenix.search.R;
import ru.dalmenix.search.services.VirtualKeyboard;
import ru.dalmenix.search2.ExtensionsKt;
import ru.dalmenix.search2.dialogs.TaborAlertDialog;
import ru.dalmenix.search2.widgets.ButtonWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;

public class InputDialog extends DialogFragment {

    /**
     * The same key holds the initial text in the arguments, the edited text in saved state, and
     * the final text in the result Bundle.
     */
    public static final String INPUT_EXTRA = "INPUT_EXTRA";
    /**
     * The caller's Bundle is stored under this key and is returned unchanged in the result, so a
     * single listener can tell its requests apart.
     */
    public static final String ARGUMENTS_EXTRA = "ARGUMENTS_EXTRA";
    private static final String TITLE_EXTRA = "TITLE_EXTRA";
    private static final String BUTTON_TEXT_EXTRA = "BUTTON_TEXT_EXTRA";
    private static final String HINT_TEXT_EXTRA = "HINT_TEXT_EXTRA";
    private static final String SINGLE_LINE_EXTRA = "SINGLE_LINE_EXTRA";
    private static final String CANCEL_VISIBLE_EXTRA = "CANCEL_VISIBLE_EXTRA";
    private static final String OK_GREEN_EXTRA = "OK_GREEN_EXTRA";

    public static InputDialog create(int dialogTitle, String input) {
        return create(dialogTitle, input, new Bundle());
    }

    /**
     * This sets the defaults: the save label, a non-green OK button and a visible cancel button.
     * Later setter calls overwrite them, because they write to the same arguments Bundle.
     */
    public static InputDialog create(int dialogTitle, String input, Bundle arguments) {
        final Bundle dialogParams = new Bundle();

        dialogParams.putInt(TITLE_EXTRA, dialogTitle);
        dialogParams.putString(INPUT_EXTRA, input);
        dialogParams.putBundle(ARGUMENTS_EXTRA, arguments);

        final InputDialog inputDialog = new InputDialog();

        inputDialog.setArguments(dialogParams);

        // Each setter writes through getArguments, so this must follow setArguments or there is no
        // Bundle to write into.
        inputDialog.setButtonText(R.string.input_dialog_save);
        inputDialog.setOkButtonGreen(false);
        inputDialog.setCancelButtonVisible(true);

        return inputDialog;
    }

    /**
     * These read the result Bundle handed to the caller's listener, not the dialog's arguments.
     */
    public static Bundle getResultArguments(Bundle bundle) {
        return bundle.getBundle(ARGUMENTS_EXTRA);
    }

    public static String getResultText(Bundle bundle) {
        return bundle.getString(INPUT_EXTRA);
    }

    private TextInputWidget editText;
    private VirtualKeyboard vkeyboard;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null root is used because the view is later handed to TaborAlertDialog as its content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.input_dialog_layout, null);

        editText = view.findViewById(R.id.input_dialog_text);

        // By default the field is multi-line, limited to 500 characters and fixed at 4 lines;
        // setSingleLine skips this whole block.
        if (!isSingleLine()) {
            editText.setMaxLength(500);
            editText.setCharactersAsParameter(true);
            editText.setMinLines(4);
            editText.setMaxLines(4);
        }

        editText.setBehaviour(3);
        editText.setTextGravity(Gravity.TOP);

        vkeyboard = new VirtualKeyboard(editText);

        // On first creation the text comes from the arguments; after recreation it comes from
        // onSaveInstanceState, so edits in progress are kept.
        if (savedInstanceState == null) {
            editText.setText(input());
        } else {
            editText.setText(savedInstanceState.getString(INPUT_EXTRA));
        }

        editText.setHint(hintText());

        TextView cancelButton = view.findViewById(R.id.input_dialog_cancel_button);

        cancelButton.setOnClickListener(new CancelDialog());
        cancelButton.setVisibility(cancelVisible() ? View.VISIBLE : View.GONE);

        ButtonWidget saveButton = view.findViewById(R.id.input_dialog_save_button);

        saveButton.setOnClickListener(new SaveDialog());
        // buttonText holds the string id stored by create or setButtonText.
        saveButton.setText(getString(buttonText()));

        if (okGreen()) {
            saveButton.setColor(2);
        } else {
            saveButton.setColor(0);
        }

        final TaborAlertDialog alertDialog = new TaborAlertDialog(requireContext());

        alertDialog.setHeaderStyle(1);
        alertDialog.setTitle(title());
        alertDialog.setContent(view);
        // The keyboard is shown only once the dialog window is displayed, after the view is
        // attached.
        alertDialog.setOnShowListener(dialog -> vkeyboard.show());

        return alertDialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // editText is assigned in onCreateDialog, which runs before the state is saved.
        outState.putString(INPUT_EXTRA, editText.getText());
    }

    private String title() {
        // A zero id means no title was set, which gives an empty title instead of a resource
        // lookup.
        int titleRes = getArguments().getInt(TITLE_EXTRA);

        if (titleRes != 0) return getString(titleRes);

        return "";
    }

    private String input() {
        return getArguments().getString(INPUT_EXTRA);
    }

    private int buttonText() {
        return getArguments().getInt(BUTTON_TEXT_EXTRA);
    }

    private String hintText() {
        int hintTextRes = getArguments().getInt(HINT_TEXT_EXTRA);

        if (hintTextRes != 0) return getString(hintTextRes);

        return "";
    }

    private boolean isSingleLine() {
        return getArguments().getBoolean(SINGLE_LINE_EXTRA, false);
    }

    private boolean cancelVisible() {
        return getArguments().getBoolean(CANCEL_VISIBLE_EXTRA);
    }

    private boolean okGreen() {
        return getArguments().getBoolean(OK_GREEN_EXTRA);
    }

    public void setButtonText(@StringRes int buttonText) {
        getArguments().putInt(BUTTON_TEXT_EXTRA, buttonText);
    }

    /**
     * Stores the hint string id; despite the parameter's name, it is not the button text.
     */
    public void setHintText(@StringRes int buttonText) {
        getArguments().putInt(HINT_TEXT_EXTRA, buttonText);
    }

    public void setSingleLine() {
        getArguments().putBoolean(SINGLE_LINE_EXTRA, true);
    }

    public void setCancelButtonVisible(boolean value) {
        getArguments().putBoolean(CANCEL_VISIBLE_EXTRA, value);
    }

    public void setOkButtonGreen(boolean value) {
        getArguments().putBoolean(OK_GREEN_EXTRA, value);
    }

    /**
     * The caller's Bundle is copied into the result next to the text, matching what the two static
     * getters read.
     */
    private void setResult(String input) {
        final Bundle outParams = new Bundle();

        outParams.putBundle(ARGUMENTS_EXTRA, getArguments().getBundle(ARGUMENTS_EXTRA));
        outParams.putString(INPUT_EXTRA, input);

        ExtensionsKt.setResult(this, outParams);
    }

    private class CancelDialog implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }

    }

    private class SaveDialog implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The result is sent only when isWithResult reports that one is expected, and the
            // dialog closes in either case.
            if (ExtensionsKt.isWithResult(InputDialog.this)) {
                setResult(editText.getText());
            }

            dismiss();
        }

    }

}
