package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Keeps one of its RadioWidget children checked: when the user checks one, the others are
 * unchecked without reporting it, and the listeners get the id of the checked child.
 */
public class RadioGroup extends LinearLayout {
    public interface OnCheckedListener {
        void onChecked(int checkedId, boolean checked);
    }

    public interface OnChangeListener {
        void onChange();
    }

    private OnCheckedListener checkedListener;
    private OnChangeListener changeListener;
    private int checkedId = View.NO_ID;

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        checkedListener = listener;
    }

    public void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    /** The id of the checked child, or View.NO_ID while none is checked. */
    public int getCheckedId() {
        return checkedId;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RadioWidget) {
            final RadioWidget radio = (RadioWidget) child;
            // A child checked in the layout becomes the group's choice.
            if (radio.isChecked()) {
                select(radio);
            }
            radio.setOnCheckedListener(checked -> {
                if (checked) {
                    select(radio);
                    if (checkedListener != null) {
                        checkedListener.onChecked(checkedId, true);
                    }
                    if (changeListener != null) {
                        changeListener.onChange();
                    }
                }
            });
        }
    }

    private void select(RadioWidget radio) {
        checkedId = radio.getId();
        for (int i = 0; i < getChildCount(); i++) {
            View other = getChildAt(i);
            if (other != radio && other instanceof RadioWidget) {
                ((RadioWidget) other).setChecked(false);
            }
        }
    }
}
