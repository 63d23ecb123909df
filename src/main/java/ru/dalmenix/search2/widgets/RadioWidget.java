package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import app.listeners2.RadioCheckListener;

import mint.dating.R;

/**
 * A radio button with its text. Only the user's taps reach the listener; a state set from code
 * does not.
 */
public class RadioWidget extends FrameLayout {
    private final RadioButton radioButton;
    private OnCheckedListener checkListener = checked -> { };
    /**
     * Set just before a change from code, so that the next check change is not reported.
     */
    private boolean suppressCallback;

    public RadioWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_radio, this);
        radioButton = findViewById(R.id.radioButton);
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.RadioWidget);
        radioButton.setChecked(styled.getBoolean(R.styleable.RadioWidget_radioWidgetChecked, false));
        // The screens check the widget from their own data. The button's id is the same in every
        // widget, so a state it saved would be restored into all of them: it saves none.
        radioButton.setSaveEnabled(false);
        String text = styled.getString(R.styleable.RadioWidget_radioWidgetText);
        radioButton.setText(text != null ? text : "");
        styled.recycle();
        radioButton.setOnCheckedChangeListener(new RadioCheckListener(this));
    }

    public interface OnCheckedListener {
        void onChecked(boolean checked);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        checkListener = listener != null ? listener : checked -> { };
    }

    public OnCheckedListener getCheckListener() {
        return checkListener;
    }

    public boolean getSuppressCallback() {
        return suppressCallback;
    }

    public void setSuppressCallback(boolean suppressCallback) {
        this.suppressCallback = suppressCallback;
    }

    public boolean isChecked() {
        return radioButton.isChecked();
    }

    public boolean getChecked() {
        return isChecked();
    }

    public void setChecked(boolean checked) {
        // The flag is set only for a real change, since an unchanged state fires no event to
        // clear it.
        if (radioButton.isChecked() != checked) {
            suppressCallback = true;
            radioButton.setChecked(checked);
        }
    }

    public void setText(CharSequence text) {
        radioButton.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        radioButton.setEnabled(enabled);
    }
}
