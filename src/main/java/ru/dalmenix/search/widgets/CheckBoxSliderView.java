/*
 * Draws a rounded on/off switch whose knob sits at the left when off and at the right when on; a
 * tap toggles it and reports the new state to an optional OnCheckListener. The initial state, the
 * width in dp and the off-color can come from XML attributes read in init. draw reads mChecked to
 * pick both the knob position and the background Paint, so setChecked calls invalidate to repaint.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

import ru.dalmenix.search.R;

public class CheckBoxSliderView extends View {
    /**
     * Background paint keyed by checked state, so draw can look it up with mChecked directly; init
     * fills both keys.
     */
    private final Map<Boolean, Paint> backgroundPaint = new HashMap<>();
    private static final int DEFAULT_WIDTH = 50;
    private Paint selectorPaint;

    /**
     * Width in dp, converted to pixels in onMeasure.
     */
    private int mWidth = DEFAULT_WIDTH;
    private boolean mChecked;

    public CheckBoxSliderView(Context context) {
        super(context);
        init(null);
    }

    public CheckBoxSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CheckBoxSliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int disabledColor = ContextCompat.getColor(getContext(), R.color.colorPrimaryDisabled);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBoxSliderView);
            mChecked = a.getBoolean(R.styleable.CheckBoxSliderView_checkBoxSliderViewChecked, false);
            mWidth = a.getInt(R.styleable.CheckBoxSliderView_checkBoxSliderViewSliderWidth, DEFAULT_WIDTH);
            // An off-color from XML overrides the default disabled color; the on-color always
            // comes from resources.
            disabledColor = a.getColor(R.styleable.CheckBoxSliderView_checkBoxSliderViewSliderColor, disabledColor);

            a.recycle();
        }

        backgroundPaint.put(false, new Paint(Paint.ANTI_ALIAS_FLAG));
        backgroundPaint.get(false).setColor(disabledColor);
        backgroundPaint.put(true, new Paint(Paint.ANTI_ALIAS_FLAG));
        backgroundPaint.get(true).setColor(getResources().getColor(R.color.tabor_settings_switcher_enabled_color));
        selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectorPaint.setColor(Color.WHITE);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public boolean getChecked() {
        return mChecked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Consuming ACTION_DOWN is what lets this view receive the later ACTION_UP; a tap anywhere
        // on the view toggles it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The listener is called after the toggle, so it receives the new state.
            setChecked(!mChecked);
            if (mOnCheckListener != null) {
                mOnCheckListener.onCheck(mChecked);
            }
            return true;
        }

        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, so the size is always mWidth dp by 25 dp; 50 dp at
        // density 2 gives 100 by 50 px.
        final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mWidth, getResources().getDisplayMetrics());
        final int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        setMeasuredDimension(width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The knob centre is half the height in from the left or right end; with a height of 50 px
        // and a width of 100 px it sits at x 25 when off and x 75 when on, with radius (int)(50 /
        // 2.5) = 20.
        int selectorPoint = mChecked ? getWidth() - getHeight() / 2 : getHeight() / 2;

        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2, backgroundPaint.get(mChecked));
        canvas.drawCircle(selectorPoint, getHeight() / 2, (int) (((double)getHeight() / 2.5)), selectorPaint);
    }

    private OnCheckListener mOnCheckListener;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        mOnCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void onCheck(boolean checked);
    }
}
