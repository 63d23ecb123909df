/*
 * Text view that colors a user's name by gender. It uses a color resource for each of the three
 * known genders and the view's initial text color for any other value.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ru.dalmenix.search.R;
import ru.dalmenix.structures.enums.Gender;

public class TaborUserNameText extends AppCompatTextView {
    private int defaultColor;

    public TaborUserNameText(Context context) {
        super(context);
        init();
    }

    public TaborUserNameText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaborUserNameText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Captured once at construction from the XML or theme color, before any gender color is
        // applied; later setTextColor calls leave it unchanged.
        defaultColor = getTextColors().getDefaultColor();
    }

    public void setText(Gender gender, String name) {
        setGender(gender);
        // Calls TextView's setText with the name after the color is set.
        setText(name);
    }

    public void setGender(Gender gender) {
        final int color;
        // Switching on a null gender throws NullPointerException.
        switch (gender) {
            case Unknown: {
                color = getResources().getColor(R.color.tabor_username_unknown);
                break;
            }
            case Male: {
                color = getResources().getColor(R.color.taborMaleTextColor);
                break;
            }
            case Female: {
                color = getResources().getColor(R.color.taborFemaleTextColor);
                break;
            }
            // Any other enum constant falls back to the color captured in init.
            default:
                color = defaultColor;
                break;
        }
        setTextColor(color);
    }
}
