/*
 * Button styled in code. An XML flag chooses between the orange and the plain background, and the
 * text is white at the shared text size.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import ru.dalmenix.search.R;

public class TaborButton extends Button {

    public TaborButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray taborButton = getContext().obtainStyledAttributes(attrs, R.styleable.TaborButton);
        boolean orange = taborButton.getBoolean(R.styleable.TaborButton_taborButtonOrange, false);
        taborButton.recycle();
        setBackgroundResource(orange ? R.drawable.tabor_primary_button : R.drawable.tabor_button);
        setTextColor(Color.WHITE);
        // getDimension already returns pixels, so the unit is PX to avoid scaling the size a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.taborTextSize));
    }
}
