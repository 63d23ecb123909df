/*
 * Shows a count with an optional prefix, and shows the max_counter_label string instead of any
 * number above 99 unless `unlimited` is set. When `hideWhenZero` is on, a count of 0 sets the
 * visibility from `zeroVisibility`, and any other count makes the view visible. The constructor
 * reads all of these from attributes before applying the initial count, since `setCount` uses
 * them.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import mint.dating.R;

public class TaborCounterView extends FrameLayout {
    public final TextView countText;
    /**
     * Codes for setCount: 0 visible, 1 invisible, anything else gone; the attribute default of 1
     * matches this field's default.
     */
    public int zeroVisibility = View.INVISIBLE;
    public String prefix = "";
    public boolean hideWhenZero = true;
    public boolean unlimited = false;

    public TaborCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.tabor_counter_view, this);

        countText = findViewById(R.id.counter_count_text);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TaborCounterView);

        // The default of 14 is in pixels, because the text size is set with the PX unit.
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TaborCounterView_taborCounterViewTextSize, 14));

        zeroVisibility = a.getInt(R.styleable.TaborCounterView_taborCounterViewZeroVisibility, 1);
        hideWhenZero = a.getBoolean(R.styleable.TaborCounterView_taborCounterViewChangeVisibleStateAtZero, true);

        // getString gives null when the attribute is absent, and null would print as "null" when
        // prefixed, so it is replaced with "" below.
        prefix = a.getString(R.styleable.TaborCounterView_taborCounterViewPrefix);

        unlimited = a.getBoolean(R.styleable.TaborCounterView_taborCounterViewNoMaxValue, false);

        if (prefix == null) {
            prefix = "";
        }

        int count = a.getInt(R.styleable.TaborCounterView_taborCounterViewCount, 0);
        // Runs after prefix, unlimited and the visibility fields are read, because setCount uses
        // all of them.
        setCount(count);

        a.recycle();

        if (prefix == null) {
            prefix = "";
        }
    }

    public void setZeroVisibility(int zeroVisibility) {
        // Takes effect only at the next setCount; the current visibility is not refreshed.
        this.zeroVisibility = zeroVisibility;
    }

    public void setCount(int count) {
        // With hideWhenZero off, setCount never changes the visibility.
        if (hideWhenZero) {
            if (count == 0) {
                // 0 shows the counter, 1 keeps its space, anything else removes it
                switch (zeroVisibility) {
                    case 0:
                        setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        setVisibility(View.INVISIBLE);
                        break;

                    default:
                        setVisibility(View.GONE);
                        break;
                }
            } else {
                // Any count other than 0, negatives included, makes the view visible again.
                setVisibility(View.VISIBLE);
            }
        }

        String countStr = String.valueOf(count);
        // 99 shows "99", while 100 or more shows the max label; negatives are shown as plain
        // numbers.
        if (!unlimited && count > 99) {
            countStr = getResources().getString(R.string.max_counter_label);
        }

        // The prefix goes before either the number or the max label.
        countStr = prefix + countStr;

        countText.setText(countStr);
    }
}
