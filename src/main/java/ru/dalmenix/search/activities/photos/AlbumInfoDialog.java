/*
 * Builds a dialog form for an album's name, visibility status and, for private albums only, a
 * password typed twice. The factory and setter methods store initial values in the fragment
 * arguments, and onCreateDialog inflates the layout, binds the views and applies whichever of
 * those values are present. The status selector drives onAlbumTypeChanged, which shows the
 * password fields only for the private status. On Create, validateForm collects a set of errors
 * and showFormErrors mirrors that set onto the error labels and widget error states. Only an empty
 * set lets the result be delivered and the dialog dismissed.
 */
package ru.dalmenix.search.activities.photos;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborDialogBuilder;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TextInputWidget;
import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus;

/**
 * Form for creating or editing a photo album. On Create it reports name, status and password as
 * the fragment result of its request key, or without one to the hosting activity, which must then
 * implement OnFormInputListener.
 */
public class AlbumInfoDialog extends DialogFragment {
    /**
     * Each value maps to one error label and one widget error state in showFormErrors, and several
     * can hold at once.
     */
    private enum Error {
        NameIsEmpty,
        PasswordIsEmpty,
        PasswordRepeatIsEmpty,
        PasswordsAreNotEquals
    }

    /**
     * Shared empty set passed to showFormErrors to hide every label and clear every error state;
     * it is only ever read.
     */
    private static final Set<Error> NO_ERRORS = new HashSet<>();

    /**
     * Argument keys; onCreateDialog applies only the keys that are present, so a value that was
     * never set leaves the layout's default.
     */
    private static final String EDIT_ARG = "EDIT_ARG";
    private static final String NAME_ARG = "NAME_ARG";
    private static final String STATUS_ARG = "STATUS_ARG";
    private static final String BUTTON_TEXT_ARG = "BUTTON_TEXT_ARG";
    private static final String REQUEST_KEY_ARG = "REQUEST_KEY_ARG";

    @BindView(R.id.album_name_text) TextInputWidget albumNameText;
    @BindView(R.id.name_error_text) TextView nameErrorText;

    @BindView(R.id.album_type_spinner) SelectWidget albumTypeSpinner;

    @BindView(R.id.password_text) TextInputWidget passwordText;
    @BindView(R.id.password_error_empty_text) TextView passwordErrorEmptyText;

    @BindView(R.id.password_repeat_text) TextInputWidget repeatPasswordText;
    @BindView(R.id.password_error_text) TextView passwordErrorText;
    @BindView(R.id.password_repeat_error_text) TextView passwordRepeatErrorText;

    @BindView(R.id.create_button) Button createButton;

    /**
     * Set in onCreateDialog; onCreateClicked delivers nothing while it is still null.
     */
    private Dialog dialog;

    public interface OnFormInputListener {
        void onFormInput(String name, PhotoAlbumStatus status, String password);
    }

    public static AlbumInfoDialog create() {
        return new AlbumInfoDialog();
    }

    /**
     * The form for a fragment: on Create the name, status and password go out as the fragment
     * result under [requestKey] (TITLE_ARG, STATUS_ARG, PASSWORD_ARG) instead of to the activity.
     * A null buttonText keeps the layout's label.
     */
    public static AlbumInfoDialog create(String requestKey, String name, PhotoAlbumStatus status, String buttonText, boolean edit) {
        AlbumInfoDialog dialog = new AlbumInfoDialog();
        dialog.setName(name);
        dialog.setStatus(status);
        if (buttonText != null) {
            dialog.setButtonText(buttonText);
        }
        dialog.setEdit(edit);
        // getArguments() is non-null here only because setName above has already created and
        // stored a bundle.
        dialog.getArguments().putString(REQUEST_KEY_ARG, requestKey);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.album_info_dialog, null);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, view);

        // Item ids are the array indexes, so the selected id is the same position that
        // albumTypeFromPosition reads.
        albumTypeSpinner.setItems(buildIdNameList(getContext().getResources().getStringArray(R.array.album_type)));
        albumTypeSpinner.setOnSelectListener(this::onAlbumTypeChanged);

        // Password fields start hidden; a stored private status applied below shows them again.
        passwordText.setVisibility(View.GONE);
        repeatPasswordText.setVisibility(View.GONE);

        TaborDialogBuilder builder = new TaborDialogBuilder(getContext());
        builder.setTitle(R.string.add_album_dialog_title);

        // Arguments are absent when the dialog is built with create(), so the layout's label and
        // the add title are kept.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            if (arguments.containsKey(BUTTON_TEXT_ARG))
                createButton.setText(arguments.getString(BUTTON_TEXT_ARG));
            if (arguments.containsKey(NAME_ARG))
                albumNameText.setText(arguments.getString(NAME_ARG));
            if (arguments.containsKey(STATUS_ARG)) {
                // A stored status becomes an index, e.g. Friends gives 2, and a null status also
                // gives 2; calling onAlbumTypeChanged here makes the password fields match that
                // status.
                int position = positionFromAlbumType((PhotoAlbumStatus)arguments.getSerializable(STATUS_ARG));
                albumTypeSpinner.setSelectedId(position);
                onAlbumTypeChanged(position);
            }
            // Only a stored true switches to the edit title.
            if (arguments.containsKey(EDIT_ARG))
                if (arguments.getBoolean(EDIT_ARG))
                    builder.setTitle(R.string.edit_album_dialog_title);
        }

        // The form starts with every error label hidden and no widget in error state.
        showFormErrors(NO_ERRORS);

        builder.setContent(view);
        dialog = builder.build();

        return dialog;
    }

    /**
     * Pairs each name with its array index as id, e.g. a three-entry array gives ids 0, 1 and 2.
     */
    private List<IdNameData> buildIdNameList(String[] names) {
        List<IdNameData> result = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            result.add(new IdNameData(i, names[i]));
        }
        return result;
    }

    /**
     * Each setter reuses the existing bundle or creates one, so calls in any order all add to the
     * same arguments.
     */
    public void setEdit(boolean edit) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putBoolean(EDIT_ARG, edit);
        setArguments(arguments);
    }

    public void setName(String name) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putString(NAME_ARG, name);
        setArguments(arguments);
    }

    public void setStatus(PhotoAlbumStatus status) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putSerializable(STATUS_ARG, status);
        setArguments(arguments);
    }

    public void setButtonText(String text) {
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putString(BUTTON_TEXT_ARG, text);
        setArguments(arguments);
    }

    @OnClick(R.id.create_button)
    void onCreateClicked(View view) {
        // The status is read once here, so the password that is sent matches the selection in
        // force at this tap.
        PhotoAlbumStatus status = albumTypeFromPosition(albumTypeSpinner.getSelectedId());
        Set<Error> errors = validateForm();
        showFormErrors(errors);

        if (dialog != null && errors.isEmpty()) {
            // Non-private albums report a null password even if text was typed while private was
            // selected.
            String password = (status == PhotoAlbumStatus.Private) ? passwordText.getText() : null;
            // A request key selects the fragment-result path; without one the activity must
            // implement OnFormInputListener, or the cast throws ClassCastException.
            String requestKey = getArguments() != null ? getArguments().getString(REQUEST_KEY_ARG) : null;
            if (requestKey != null) {
                Bundle result = new Bundle();
                result.putString("TITLE_ARG", albumNameText.getText());
                result.putSerializable("STATUS_ARG", status);
                result.putString("PASSWORD_ARG", password);
                getParentFragmentManager().setFragmentResult(requestKey, result);
            } else {
                ((OnFormInputListener)getActivity()).onFormInput(albumNameText.getText(), status, password);
            }
            // Dismissal happens only after the result has been delivered on either path.
            dialog.dismiss();
        }
    }

    /**
     * Builds a fresh set on each call. Example: private status, name "a", password "x" and an
     * empty repeat give PasswordRepeatIsEmpty and PasswordsAreNotEquals, while the same input with
     * public status gives no errors.
     */
    private Set<Error> validateForm() {
        HashSet<Error> errors = new HashSet<>();
        PhotoAlbumStatus status = albumTypeFromPosition(albumTypeSpinner.getSelectedId());
        // The passwords are compared for every status, but only the private checks below use the
        // result.
        boolean equalsPasswords = passwordText.getText().equals(repeatPasswordText.getText());

        if (albumNameText.getText().isEmpty()) {
            errors.add(Error.NameIsEmpty);
        }

        if (status == PhotoAlbumStatus.Private && passwordText.getText().isEmpty()) {
            errors.add(Error.PasswordIsEmpty);
        }

        if (status == PhotoAlbumStatus.Private && repeatPasswordText.getText().isEmpty()) {
            errors.add(Error.PasswordRepeatIsEmpty);
        }

        if (status == PhotoAlbumStatus.Private && !equalsPasswords) {
            errors.add(Error.PasswordsAreNotEquals);
        }

        return errors;
    }

    /**
     * Every label and state is set each time, either shown or cleared, so errors from an earlier
     * validation do not linger.
     */
    private void showFormErrors(Set<Error> errors) {
        nameErrorText.setVisibility(errors.contains(Error.NameIsEmpty) ? View.VISIBLE : View.GONE);
        passwordErrorEmptyText.setVisibility(errors.contains(Error.PasswordIsEmpty) ? View.VISIBLE : View.GONE);
        passwordRepeatErrorText.setVisibility(errors.contains(Error.PasswordRepeatIsEmpty) ? View.VISIBLE : View.GONE);
        passwordErrorText.setVisibility(errors.contains(Error.PasswordsAreNotEquals) ? View.VISIBLE : View.GONE);

        albumNameText.setHoldErrorState(errors.contains(Error.NameIsEmpty));
        passwordText.setHoldErrorState(errors.contains(Error.PasswordIsEmpty));
        repeatPasswordText.setHoldErrorState(errors.contains(Error.PasswordRepeatIsEmpty));
        // These two lines keep the state set above and add the mismatch, so a password widget is
        // in error if its field is empty or the two passwords differ.
        passwordText.setHoldErrorState(errors.contains(Error.PasswordsAreNotEquals) ? true : passwordText.getHoldErrorState());
        repeatPasswordText.setHoldErrorState(errors.contains(Error.PasswordsAreNotEquals) ? true : repeatPasswordText.getHoldErrorState());
    }

    /**
     * Switching status hides all error labels, while the widget error states stay as they are
     * until the next validation.
     */
    private void onAlbumTypeChanged(int position) {
        PhotoAlbumStatus status = albumTypeFromPosition(position);
        boolean isPrivate = status == PhotoAlbumStatus.Private;

        passwordText.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
        repeatPasswordText.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
        nameErrorText.setVisibility(View.GONE);
        passwordErrorText.setVisibility(View.GONE);
        passwordErrorEmptyText.setVisibility(View.GONE);
        passwordRepeatErrorText.setVisibility(View.GONE);
    }

    /**
     * Any position other than 0 and 1 maps to Friends; positionFromAlbumType is the inverse for
     * the three statuses.
     */
    private PhotoAlbumStatus albumTypeFromPosition(int position) {
        if (position == 0)
            return PhotoAlbumStatus.Public;
        else if (position == 1)
            return PhotoAlbumStatus.Private;
        else
            return PhotoAlbumStatus.Friends;
    }

    private int positionFromAlbumType(PhotoAlbumStatus albumType) {
        if (albumType == PhotoAlbumStatus.Public)
            return 0;
        else if (albumType == PhotoAlbumStatus.Private)
            return 1;
        else
            return 2;
    }
}
