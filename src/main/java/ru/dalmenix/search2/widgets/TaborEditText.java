/*
 * Compound text field: it inflates a layout with a background, an EditText, an icon and an eye
 * button into this FrameLayout. The background drawable follows the validation state kept in
 * InputFieldStateHolder and whether the text is empty. XML attributes supply hint, text and input
 * type, and type 0 also enables the password visibility toggle. Child view state saving is off;
 * this view saves and restores its text and validation state itself in a Bundle.
 */
package ru.dalmenix.search2.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import account.KeyboardHelper;

import mint.dating.R;

import listeners.FetchMessageByIdContinuation;
import app.listeners2.InputFieldStateHolder;


/**
 * Виджет поля ввода с функцией показа/скрытия пароля.
 * Позволяет задавать состояние для поля ввода, цвета границы задаются после этого сами.
 */
public class TaborEditText extends FrameLayout {
    public final View backgroundLayout;
    public final EditText editText;
    public final KeyboardHelper focusHelper;
    public final InputFieldStateHolder validator;
    public final ImageView imageView;
    public final ImageButton eyeButton;
    /**
     * Raised by setText before each programmatic change and lowered by the text watcher, never
     * below zero.
     */
    public int pendingTextUpdates;

    public TaborEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent is passed, so the layout root's own layout params are not applied when it is
        // added.
        View view = inflater.inflate(R.layout.tabor_edit_text, null);

        backgroundLayout = view.findViewById(R.id.bgLayout);
        editText = (EditText) view.findViewById(R.id.text);
        imageView = (ImageView) view.findViewById(R.id.image);
        eyeButton = (ImageButton) view.findViewById(R.id.eyeButton);
        validator = new InputFieldStateHolder(imageView, backgroundLayout);
        focusHelper = new KeyboardHelper(editText);

        // Registered before the constructor sets text, so that change already goes through
        // updateBackground.
        editText.addTextChangedListener(new TextChangeWatcher());

        imageView.setOnClickListener(new FocusOnClickListener());
        // Children do not save state separately; onSaveInstanceState/onRestoreInstanceState carry
        // the text and validation state instead.
        editText.setSaveEnabled(false);
        backgroundLayout.setSaveEnabled(false);
        imageView.setSaveEnabled(false);
        eyeButton.setSaveEnabled(false);

        updateBackground();

        addView(view);
        // A tap anywhere on the inflated root focuses the text and opens the keyboard.
        view.setOnClickListener(new FocusOnClickListener());

        // Indices in R.styleable.TaborEditText: 0 input type, 1 hint, 2 text. A missing input type
        // (-1) matches no case, and the layout's own type stays.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TaborEditText);
        String hint = array.getString(1);
        String text = array.getString(2);
        int inputType = array.getInteger(0, -1);
        array.recycle();

        // Missing attributes become empty strings, so the field starts empty with no hint.
        if (hint == null) {
            hint = "";
        }

        if (text == null) {
            text = "";
        }

        // Sets the EditText directly, so pendingTextUpdates is not raised and the cursor is not
        // moved.
        editText.setText(text);
        editText.setHint(hint);
        updateBackground();

        switch (inputType) {
            case 0:
                // A password input type makes the platform switch the field to a monospace font,
                // so a sans italic typeface is set afterward. Only this case shows the eye button
                // and attaches the toggle.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editText.setTypeface(Typeface.create("sans", Typeface.ITALIC));
                eyeButton.setImageResource(R.drawable.widget_password_input_off);
                eyeButton.setVisibility(VISIBLE);
                eyeButton.setOnClickListener(new PasswordToggleListener());
                break;
            case 1:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;
            case 2:
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 4:
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
        }
    }

    public final void updateBackground() {
        // Only the Default state chooses the background here: empty text gets the empty style, and
        // text such as "abc" gets the filled style. Other states leave the background to the state
        // holder.
        if (validator.state == FetchMessageByIdContinuation.Default) {
            if (editText.getText().toString().isEmpty()) {
                backgroundLayout.setBackgroundResource(R.drawable.tabor_empty_default_field);
            } else {
                backgroundLayout.setBackgroundResource(R.drawable.tabor_default_field);
            }
        }
    }

    public String getText() {
        return editText.getText().toString();
    }

    public FetchMessageByIdContinuation getValidationState() {
        return validator.state;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast relies on the state being the Bundle built by onSaveInstanceState.
        Bundle bundle = (Bundle) state;

        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"));

        // Goes through setText, so the cursor ends after the restored text.
        setText(bundle.getString("text"));

        try {
            // A missing name (null) or an unknown one makes valueOf throw, and both fall back to
            // Default.
            setValidationState(FetchMessageByIdContinuation.valueOf(bundle.getString("validation")));
        } catch (Exception e) {
            setValidationState(FetchMessageByIdContinuation.Default);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The platform saves view state only for views with an id.
        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER_STATE", superState);
        bundle.putString("text", editText.getText().toString());
        bundle.putString("validation", validator.state.name());

        return bundle;
    }

    /**
     * Изменяет текст подсказки ввода.
     *
     * @param hintResId id строки-источника.
     */
    public void setHint(int hintResId) {
        // 0 is not a valid resource id, and the current hint is kept.
        if (hintResId == 0) {
            return;
        }
        editText.setHint(hintResId);
    }

    /**
     * @param type тип
     * @see EditText#setInputType(int)
     */
    public void setInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * Задает максимальную длину вводимого сообщения.
     *
     * @param maxLength максимальное количество символов
     */
    public void setMaxLength(int maxLength) {
        // Replaces any existing input filters with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setOnEditListener(EditListener editListener) {
    }

    /**
     * @param text текст
     * @see EditText#setText(CharSequence)
     */
    public void setText(String text) {
        // The counter is raised before setText so the watcher call triggered by this change sees
        // it above zero.
        pendingTextUpdates++;
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    /**
     * Меняет состояние проверки, и в зависимости от состояния проверки восстанавливает
     * границы поля ввода.
     *
     * @param state новое состояние проверки
     */
    public void setValidationState(FetchMessageByIdContinuation state) {
        // State is stored first so updateBackground reads the new value.
        validator.setState(state);
        updateBackground();
    }

    /**
     * Изменяет текст подсказки ввода.
     *
     * @param hint подсказка ввода
     * @see EditText#setHint(CharSequence)
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public interface EditListener {
    }

    public final class TextChangeWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable editable) {
            // Учитываем изменения текста, вызванные через setText.
            if (pendingTextUpdates > 0) {
                pendingTextUpdates--;
            }

            updateBackground();
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }
    }

    /**
     * Used for both the icon and the inflated root view.
     */
    public final class FocusOnClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            editText.requestFocus();
            focusHelper.showKeyboard();
        }
    }

    public final class PasswordToggleListener implements View.OnClickListener {
        /**
         * Starts false, matching the hidden-password type set in the constructor.
         */
        public boolean passwordVisible;

        @Override
        @SuppressLint("WrongConstant")
        public final void onClick(View view) {
            passwordVisible = !passwordVisible;

            // Changing the input type resets the cursor, so the selection start is saved here and
            // restored below. The typeface is reapplied because the type change resets it.
            int selectionStart = editText.getSelectionStart();
            if (passwordVisible) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                eyeButton.setImageResource(R.drawable.widget_password_input_on);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                eyeButton.setImageResource(R.drawable.widget_password_input_off);
            }
            editText.setTypeface(Typeface.create("sans", Typeface.ITALIC));
            editText.setSelection(selectionStart);
        }
    }
}
