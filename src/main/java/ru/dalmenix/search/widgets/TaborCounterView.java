/*
 * Small counter badge. An inflated text view shows an optional prefix followed by the count, shown
 * as 99+ above 99 unless that cap is turned off, and the whole view can hide itself when the count
 * is zero. The attribute constructors read the text size, zero behavior, prefix and cap flag, then
 * call setCount with the count from XML. The one-argument constructor keeps the field defaults.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.dalmenix.search.R;

public class TaborCounterView extends FrameLayout {
    /**
     * Values for zeroVisibility. setCount treats any other value like ZERO_VISIBILITY_GONE.
     */
    public static final int ZERO_VISIBILITY_VISIBLE = 0;
    public static final int ZERO_VISIBILITY_INVISIBLE = 1;
    public static final int ZERO_VISIBILITY_DEFAULT = ZERO_VISIBILITY_INVISIBLE;
    public static final int ZERO_VISIBILITY_GONE = 2;

    private TextView countText;
    /**
     * Until the attributes are read, this holds none of the constants above, so setCount hides a
     * zero count with GONE. The attribute default of 1 equals ZERO_VISIBILITY_INVISIBLE.
     */
    private int zeroVisibility = 4;
    private String prefix = "";
    private boolean changeVisibleStateAtZero = true;
    private boolean noMaxValue = false;

    public TaborCounterView(Context context) {
        super(context);
        init(context);
    }

    public TaborCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        init(attrs);
    }

    public TaborCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        init(attrs);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tabor_counter_view, this);
        countText = findViewById(R.id.counter_count_text);
    }

    private void init(AttributeSet attrs) {
        TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.TaborCounterView);
        // The default text size 14 is raw pixels, not sp.
        countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, styledAttributes
                .getDimension(R.styleable.TaborCounterView_taborCounterViewTextSize, 14));

        zeroVisibility = styledAttributes.getInt(R.styleable.TaborCounterView_taborCounterViewZeroVisibility, 1);

        changeVisibleStateAtZero = styledAttributes.getBoolean(R.styleable.TaborCounterView_taborCounterViewChangeVisibleStateAtZero, true);

        prefix = styledAttributes.getString(R.styleable.TaborCounterView_taborCounterViewPrefix);

        noMaxValue = styledAttributes.getBoolean(R.styleable.TaborCounterView_taborCounterViewNoMaxValue, false);

        if (prefix == null) {
            prefix = "";
        }

        // setCount runs after the prefix and noMaxValue are read, so the first text shown already
        // uses them.
        setCount(styledAttributes.getInt(R.styleable.TaborCounterView_taborCounterViewCount, 0));

        styledAttributes.recycle();

        if (prefix == null) {
            prefix = "";
        }

    }

    /**
     * @see TaborCounterView#ZERO_VISIBILITY_VISIBLE
     * @see TaborCounterView#ZERO_VISIBILITY_INVISIBLE
     * @see TaborCounterView#ZERO_VISIBILITY_GONE
     */
    public void setZeroVisibility(int visibility) {
        // Takes effect from the next setCount call. The current visibility is not changed here.
        this.zeroVisibility = visibility;
    }

    public void setCount(int count) {
        // When this flag is false, setCount never changes visibility and only updates the text.
        if (changeVisibleStateAtZero) {
            if (count == 0) {
                switch (zeroVisibility) {
                    case ZERO_VISIBILITY_VISIBLE:
                        setVisibility(VISIBLE);
                        break;
                    case ZERO_VISIBILITY_INVISIBLE:
                        setVisibility(INVISIBLE);
                        break;
                    default:
                        setVisibility(GONE);
                        break;
                }
            } else {
                setVisibility(VISIBLE);
            }
        }

        String countString = String.valueOf(count);

        // Example: with prefix "+", a count of 150 shows "+99+" and 99 shows "+99"; with
        // noMaxValue, 150 shows "+150". Negative counts are shown as they are and make the view
        // visible.
        if (!noMaxValue && count > 99) {
            countString = "99+";
        }
        countText.setText(prefix + countString);

    }
}
