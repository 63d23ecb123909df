/*
 * Draws a pill-shaped on/off slider and animates its thumb between the two ends. The track is a
 * rounded rectangle coloured by `checked`, and the white thumb is placed by `progress`, which runs
 * from 0 at the left end to 1 at the right. A tap toggles the state with a 250 ms animation, and
 * `setChecked` jumps straight to the end state. When a tap's animation ends, the new state is sent
 * to the `onCheckedChanged` callback of the switcher held by the listener.
 */
package ru.dalmenix.search2.widgets;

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
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.HashMap;

import app.listeners2.SwitcherListener;

import kotlin.jvm.functions.Function1;

import mint.dating.R;

public class CheckBoxSliderView extends View {
    public final Paint thumbPaint;
    /**
     * Track paints keyed by state: false uses the slider colour (from the attribute, else
     * colorPrimaryDisabled), true uses the enabled switcher colour.
     */
    public final HashMap<Boolean, Paint> paints = new HashMap<>();

    public boolean checked;
    /**
     * Width in dp; the height is fixed at 25 dp in onMeasure.
     */
    public int sliderWidth = 50;

    /**
     * Thumb position from 0 (left) to 1 (right), written by the animation or set directly on an
     * instant change.
     */
    public float progress;

    public OnCheckListener onCheckListener;

    public interface OnCheckListener {

    }

    public CheckBoxSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int sliderColor = getContext().getColor(R.color.colorPrimaryDisabled);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBoxSliderView);
            checked = a.getBoolean(R.styleable.CheckBoxSliderView_checkBoxSliderViewChecked, false);
            // Starts the thumb at the end matching the initial state, so the first draw needs no
            // animation; without attrs both stay false and 0.
            progress = checked ? 1 : 0;
            sliderWidth = a.getInt(R.styleable.CheckBoxSliderView_checkBoxSliderViewSliderWidth, 50);
            sliderColor = a.getColor(R.styleable.CheckBoxSliderView_checkBoxSliderViewSliderColor, sliderColor);
            a.recycle();
        }

        paints.put(false, new Paint(Paint.ANTI_ALIAS_FLAG));
        paints.get(false).setColor(sliderColor);


        paints.put(true, new Paint(Paint.ANTI_ALIAS_FLAG));
        paints.get(true).setColor(getResources().getColor(R.color.tabor_settings_switcher_enabled_color));

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(Color.WHITE);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are ignored; for example, sliderWidth 50 at density 2 gives 100 by
        // 50 pixels.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sliderWidth, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        setMeasuredDimension(width, height);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // A corner radius of half the height makes both ends semicircles.
        int radius = getHeight() / 2;

        int circleY = getHeight() / 2;
        // Thumb radius is height/2.5; a height of 50 gives 20, which leaves a 5 px margin around
        // the thumb.
        int circleSize = (int) (getHeight() / 2.5);

        int leftPosition = getHeight() / 2;
        int rightPosition = getWidth() - getHeight() / 2;

        // With width 100 and height 50, the thumb centre runs from 25 to 75, so progress 0.5 puts
        // it at 50.
        int position = (int) (leftPosition + progress * (rightPosition - leftPosition));

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Colour follows `checked`, not `progress`, so the track changes colour when the animation
        // starts.
        canvas.drawRoundRect(rectF, radius, radius, paints.get(checked));

        canvas.drawCircle(position, circleY, circleSize, thumbPaint);
    }

    public boolean getChecked() {
        return checked;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returns false so a disabled or non-clickable view lets the event pass on.
        if (!isEnabled() || !isClickable()) {
            return false;
        }

        // DOWN must be consumed, or the UP that toggles never arrives.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Toggles with the animation guard on, so a tap during a running animation is dropped,
            // and asks for the listener to be notified at the end.
            animateChecked(!checked, false, true);
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setChecked(boolean isChecked) {
        // The instant path runs no animation, so the listener is not called.
        animateChecked(isChecked, true, false);
    }

    /**
     * When instantChange is false, the call returns early while an animation runs, and otherwise
     * animates; animate decides whether the animation's end notifies the listener.
     */
    public final void animateChecked(final boolean isChecked, boolean instantChange, final boolean animate) {
        if (!instantChange && getAnimation() != null && !getAnimation().hasEnded()) {
            return;
        }

        // Set before the animation is built, because applyTransformation reads the new `checked`
        // to pick its direction.
        checked = isChecked;

        Animation animation = new Animation() {
            @Override
            public final void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);

                if (checked) {
                    // interpolatedTime goes from 0 to 1, so checking moves progress 0→1 and
                    // unchecking 1→0, always starting from the far end.
                    progress = interpolatedTime;
                } else {
                    progress = 1 - interpolatedTime;
                }

                postInvalidate();
            }
        };

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animate && onCheckListener != null) {
                    // The listener must be a SwitcherListener or the cast throws; the value sent
                    // is the switcher's getChecked(), not this view's field.
                    SwitcherWidget switcher = ((SwitcherListener) onCheckListener).switcher;
                    Function1 callback = switcher.onCheckedChanged;
                    if (callback != null) {
                        callback.invoke(switcher.getChecked());
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animation.setDuration(250);
        if (!instantChange) {
            startAnimation(animation);
        } else {
            // No animation runs here, so progress is set to its end value and the view is redrawn
            // at once.
            if (checked) {
                progress = 1;
            } else {
                progress = 0;
            }
            postInvalidate();
        }
    }
}
