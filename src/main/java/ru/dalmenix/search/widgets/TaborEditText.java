/*
 * A text field that wraps an EditText in an inflated layout with a background frame, a validation
 * image and an optional password eye toggle. Every text change passes through TextListener. It can
 * strip spaces, forwards the text to the OnEditListener unless setText caused the change, and
 * refreshes the empty or filled background while validation is in its Default state. Child state
 * saving is turned off, and the text and validation state are kept in this view's own Bundle
 * instead.
 */
package ru.dalmenix.search.widgets;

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

import androidx.annotation.StringRes;

import ru.dalmenix.search.R;
import ru.dalmenix.search.services.VirtualKeyboard;

public class TaborEditText extends FrameLayout {
  public TaborEditText(Context context) {
    super(context);
    init(context);
  }

  public TaborEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The views must exist before the attribute values are written into them, so this order
    // matters.
    init(context);
    init(context, attrs);
  }

  private void init(Context context) {
    View root = LayoutInflater.from(context).inflate(R.layout.tabor_edit_text, null);

    bgLayout = root.findViewById(R.id.bgLayout);
    text = (EditText) root.findViewById(R.id.text);
    image = (ImageView) root.findViewById(im.ene.toro.R.id.image);
    eyeButton = (ImageButton) root.findViewById(R.id.eyeButton);

    // Must be created before updateDefaultState, which asks it for the current state.
    validationStateHandler = new ValidationStateHandler(bgLayout, image);
    virtualKeyboard = new VirtualKeyboard(text);

    text.addTextChangedListener(new TextListener());
    image.setOnClickListener(new FocusOnTextWhenClickListener());

    // With child saving off, the text survives a restore only through the "text" key of
    // onSaveInstanceState.
    text.setSaveEnabled(false);
    bgLayout.setSaveEnabled(false);
    image.setSaveEnabled(false);
    eyeButton.setSaveEnabled(false);

    updateDefaultState();

    addView(root);

    // Tapping anywhere on the field focuses the text and opens the keyboard.
    root.setOnClickListener(new FocusOnTextWhenClickListener());
  }

  private void init(Context context, AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TaborEditText);

    // Attributes are read by index: 0 is the input type, 1 the hint and 2 the initial value. A
    // missing type gives -1, which leaves the input type unchanged.
    String hint = a.getString(1);
    String value = a.getString(2);
    int type = a.getInteger(0, -1);

    a.recycle();


    if (value == null)
      value = "";
    if (hint == null)
      hint = "";

    // This writes to the EditText directly, so skipListener is not raised.
    text.setText(value);
    text.setHint(hint);
    updateDefaultState();

    switch (type) {
      case 0: {
        // Type 0 is a password field with the eye toggle. Types 1 to 4 are sentence-capitalized
        // text, number, phone and multi-line text.
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        text.setTypeface(Typeface.create("sans", Typeface.ITALIC));
        eyeButton.setImageResource(R.drawable.widget_password_input_off);
        eyeButton.setVisibility(VISIBLE);
        eyeButton.setOnClickListener(new EyeListener());
        break;
      }
      case 1: {
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        break;
      }
      case 2: {
        text.setInputType(InputType.TYPE_CLASS_NUMBER);
        break;
      }
      case 3: {
        text.setInputType(InputType.TYPE_CLASS_PHONE);
        break;
      }
      case 4: {
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        break;
      }
    }
  }

  public void setText(String text) {
    // Raised before the change so that the afterTextChanged it triggers only decrements the
    // counter and does not call onEditListener; the cursor then goes to the end.
    skipListener++;
    this.text.setText(text);
    this.text.setSelection(this.text.length());
  }

  public void setOnEditListener(OnEditListener onEditListener) {
    this.onEditListener = onEditListener;
  }

  public void setHint(@StringRes int resId) {
    // A resource id of 0 leaves the hint unchanged.
    if (resId == 0) return;

    text.setHint(resId);
  }

  public void setHint(String hint) {
    text.setHint(hint);
  }

  public void setValidationState(ValidationState state) {
    validationStateHandler.setValidationState(state);
    updateDefaultState();
  }

  public void setMaxLength(int length) {
    // Replaces every existing input filter with this single length filter.
    InputFilter[] fArray = new InputFilter[1];
    fArray[0] = new InputFilter.LengthFilter(length);
    text.setFilters(fArray);
  }

  public void setInputType(int type) {
    text.setInputType(type);
  }

  public void showVirtualKeyboard() {
    virtualKeyboard.show();
  }

  public void hideVirtualKeyboard() {
    virtualKeyboard.hide();
  }

  public String getText() {
    return text.getText().toString();
  }

  public int getInt(int defaultValue) {
    try {
      // Empty or non-numeric text keeps the default, so "12" gives 12 and "" gives defaultValue.
      defaultValue = Integer.parseInt(getText());
    } catch (Exception ignored) {
    }
    return defaultValue;
  }

  public boolean isEmpty() {
    return getText().isEmpty();
  }

  public void disableSpaces() {
    this.disableSpaces = true;
  }

  private void updateDefaultState() {
    // Only the Default state uses the empty or filled background; other states keep the one set by
    // the handler.
    if (validationStateHandler.getValidationState() == ValidationState.Default) {
      if (text.getText().toString().isEmpty())
        bgLayout.setBackgroundResource(R.drawable.tabor_empty_default_field);
      else
        bgLayout.setBackgroundResource(R.drawable.tabor_default_field);
    }
  }

  public ValidationState getValidationState() {
    return validationStateHandler.getValidationState();
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    Bundle bundle = new Bundle();
    bundle.putParcelable("SUPER_STATE", superState);
    bundle.putString("text", text.getText().toString());
    bundle.putString("validation", validationStateHandler.getValidationState().name());

    return bundle;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    Bundle bundle = (Bundle) state;
    super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"));

    // Goes through setText, so restoring does not fire onEditListener.
    setText(bundle.getString("text"));

    try {
      // valueOf throws for a null or unknown name, and either case falls back to Default.
      ValidationState validationState = ValidationState.valueOf(bundle.getString("validation"));
      setValidationState(validationState);
    } catch (Exception e) {
      setValidationState(ValidationState.Default);
    }
  }

  /**
   * The number of programmatic text changes whose listener call is still to be skipped.
   */
  private int skipListener;
  private ImageButton eyeButton;
  private EditText text;
  private ImageView image;
  private View bgLayout;
  private OnEditListener onEditListener;
  private ValidationStateHandler validationStateHandler;
  private VirtualKeyboard virtualKeyboard;
  private boolean disableSpaces;

  private class TextListener implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      String editText = editable.toString();

      if (disableSpaces) {
        // Removes every space. The setText below runs this watcher again at once; that inner pass
        // uses up the counter increment, and this outer pass then reports the stripped text.
        editText = editable.toString().replaceAll(" ", "");

        if (!editable.toString().equals(editText)) {
          // Keeps the cursor where it was. "ab" with the cursor after 'a' plus a typed space
          // becomes "a b" with the cursor at 2, which gives 1 and puts the cursor back after 'a'
          // once the text is "ab" again.
          int selection = text.getSelectionStart() - 1;
          setText(editText);
          if (selection >= 0 && selection < text.length()) {
            text.setSelection(selection);
          }
        }
      }

      if (skipListener == 0 && onEditListener != null) {
        onEditListener.onEdit(editText);
      } else if (skipListener != 0) {
        skipListener--;
      }

      updateDefaultState();
    }
  }

  public interface OnEditListener {
    void onEdit(String text);
  }

  private class EyeListener implements OnClickListener {
    /**
     * Starts false, which matches the hidden password and the "off" icon set in init.
     */
    private boolean visible;

    @Override
    public void onClick(View view) {
      visible = !visible;

      int selectionStart = text.getSelectionStart();

      if (visible) {
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        eyeButton.setImageResource(R.drawable.widget_password_input_on);
      } else {
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        eyeButton.setImageResource(R.drawable.widget_password_input_off);
      }
      // The typeface is set again because changing a password input type can reset it.
      text.setTypeface(Typeface.create("sans", Typeface.ITALIC));
      // Keeps the cursor in place across the input type change.
      text.setSelection(selectionStart);
    }
  }

  private class FocusOnTextWhenClickListener implements OnClickListener {
    @Override
    public void onClick(View view) {
      text.requestFocus();
      showVirtualKeyboard();
    }
  }
}
