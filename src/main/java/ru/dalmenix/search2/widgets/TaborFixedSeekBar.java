/*
 * A discrete slider with count stops, drawing the current stop's label above a base bar and
 * selector thumb. SeekState holds the geometry (width, padding, stepWidth, offset) together with
 * the thumb X and position; recalculate derives the step from width and count. A drag must start
 * within offset of the thumb. After the finger passes the touch slop, the thumb follows it and
 * position becomes (x − offset) / stepWidth. Position changes look up a VIP cost through the
 * listener's fragment and pass its price and discount to the buy fragment.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import mint.dating.R;

import ru.dalmenix.search2.data.PricesData;

import app.services.SeekBarListener;
import app.services.VipServiceBuyFragment;
import app.services.VipServiceFragment;

/**
 * Виджет ползунка с фиксированным движением.
 * Позволяет переключаться между заданными значениям, в зависимости от текущей позиции курсора.
 */
public class TaborFixedSeekBar extends View {
    public final SeekState state;
    /**
     * Reused on each draw to measure the label.
     */
    public final Rect textBounds;

    public final int margin;
    public final Paint textPaint;
    /**
     * Label size plus spacing; the bar and thumb are drawn shifted down by this amount.
     */
    public final int textHeight;
    public final int touchSlop;

    public float touchStartX;
    /**
     * True when ACTION_DOWN landed on the thumb; isMoving turns true once the finger passes
     * touchSlop.
     */
    public boolean isDragging;
    public boolean isMoving;

    public final Drawable baseDrawable;
    public final Drawable selectorDrawable;

    public PositionListener positionListener;
    /**
     * One label per stop, indexed by position.
     */
    public String[] texts;

    public TaborFixedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        state = new SeekState();
        texts = new String[0];
        textBounds = new Rect();

        baseDrawable = getResources().getDrawable(R.drawable.slider_base);
        selectorDrawable = getResources().getDrawable(R.drawable.tabor_seekbar_selector);

        margin = getResources().getDimensionPixelSize(R.dimen.taborSeekBarMargins);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getResources().getDimension(R.dimen.taborTextSize));
        textPaint.setColor(getResources().getColor(R.color.tabor_slider_text_color));
        textHeight = (int) (textPaint.getTextSize() + getResources().getDimension(R.dimen.taborSpaceBetweenTexts));

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        // The label is drawn only when position is a valid index into texts.
        if (getPosition() >= 0 && getPosition() < texts.length) {
            canvas.save();

            int position = getPosition();
            String text = "";
            if (texts != null && texts.length > position) {
                text = texts[position];
            }

            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Label left edge is centred on thumbX but never below 0; the baseline sits at the
            // text size.
            int textLeftOffset = Math.max(0, state.thumbX - textBounds.width() / 2);
            // Ограничиваем позицию текста границами контрола, чтобы он не выезжал за пределы.
            canvas.drawText(text, Math.min(getWidth() - textBounds.width() - 2, textLeftOffset), textPaint.getTextSize(), textPaint);
            canvas.restore();
        }

        canvas.save();
        canvas.translate(0, textHeight);

        // Bar takes 65% of the height below the label and is centred in it. At height 100 and
        // textHeight 30, barHeight = 45 and the bar spans 12..57 after the translate.
        int barHeight = (int) (((getHeight()) - textHeight) * 0.65F);
        int horizontalBar = (int) (((getHeight()) - barHeight - textHeight) * 0.5F);

        baseDrawable.setBounds(state.padding, horizontalBar, state.width - state.padding, horizontalBar + barHeight);
        baseDrawable.draw(canvas);

        int thumbWidth = selectorDrawable.getIntrinsicWidth();
        int leftBound = -(int) (thumbWidth * 0.5f);

        int rightBound = leftBound + getWidth();
        rightBound = Math.min(rightBound - state.padding, state.thumbX);

        // Keeps the thumb between padding and width − padding. With thumb width 40, width 500 and
        // padding 20: thumbX 200 gives left edge 180 (centred), thumbX 10 gives 20, and thumbX 490
        // gives 440.
        int thumbLeft = leftBound + Math.max(state.padding - leftBound, rightBound);

        selectorDrawable.setBounds(thumbLeft, 0, thumbLeft + selectorDrawable.getIntrinsicWidth(), selectorDrawable.getIntrinsicHeight());
        selectorDrawable.draw(canvas);

        canvas.restore();
    }

    public int getPosition() {
        return state.position;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Height fits the selector image plus the label row, and width comes from the spec size.
        setMeasuredDimension(measuredWidth, selectorDrawable.getIntrinsicHeight() + textHeight);

        state.width = getMeasuredWidth();
        // The first recalculate uses the old padding (0 on the first pass) and is superseded by
        // the second. Each call also snaps thumbX back to the step for the current position.
        state.recalculate();

        state.padding = margin;
        state.recalculate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                int downX = (int) event.getX();
                // The hit area is thumbX ± offset, where offset equals stepWidth. With stepWidth
                // 100 and thumbX 250, X from 151 to 349 hits. A miss returns false, so the rest of
                // the gesture goes elsewhere.
                isDragging = downX > state.thumbX - state.offset && downX < state.thumbX + state.offset;
                if (isDragging) {
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    return super.onTouchEvent(event);
                }

                // The move that crosses the slop only claims the gesture from the parent and
                // returns false; the thumb moves from the next event.
                if (!isMoving && Math.abs(event.getX() - touchStartX) > touchSlop) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    isMoving = true;
                    return false;
                }
                if (isMoving) {
                    int posX = (int) event.getX();
                    int lastPos = state.position;
                    state.thumbX = posX;
                    // With offset = stepWidth = 100, x = 350 gives position 2. x = 50 gives −0.5,
                    // which truncates to 0. thumbX follows the finger unsnapped, clamped to the
                    // padded width.
                    state.position = state.stepWidth != 0 ? (posX - state.offset) / state.stepWidth : 0;
                    state.clampValues();
                    invalidate();

                    int newPos = state.position;
                    if (newPos != lastPos && positionListener != null) {
                        // The listener must be a SeekBarListener, or this cast throws
                        // ClassCastException. The price is sent only for a cost index within the
                        // array and when the buy fragment exists.
                        VipServiceFragment fragment = ((SeekBarListener) positionListener).fragment;
                        PricesData.Cost[] costs = fragment.getVipCosts();
                        if (costs.length > newPos) {
                            PricesData.Cost cost = costs[newPos];
                            int price = cost.cost;
                            int discount = cost.discount;
                            VipServiceBuyFragment buyFragment = fragment.fragment;
                            if (buyFragment != null) {
                                buyFragment.updateCost(price, discount);
                            }
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release leaves thumbX where the finger was; position already holds the stop.
                isDragging = false;
                isMoving = false;
                return true;
        }

        return super.onTouchEvent(event);
    }

    public void setMax(int max) {
        state.count = max;
        state.recalculate();
        // With max 0 this passes −1; clampValues raises it to 0 and then lowers it to count − 1 =
        // −1, so no label is drawn.
        setPosition(Math.min(getPosition(), max - 1));
        invalidate();
    }

    public void setPosition(int pos) {
        state.position = pos;
        // Stops sit at (pos + 1) × stepWidth. With stepWidth 100, pos 2 places the thumb at 300.
        state.thumbX = pos * state.stepWidth + state.offset;
        state.clampValues();
        invalidate();
        if (positionListener != null) {
            VipServiceFragment fragment = ((SeekBarListener) positionListener).fragment;
            PricesData.Cost[] costs = fragment.getVipCosts();
            // Uses the raw argument, not the clamped position, to index the costs, and the
            // listener is called on every call.
            if (pos >= 0 && costs.length > pos) {
                PricesData.Cost cost = costs[pos];
                int price = cost.cost;
                int discount = cost.discount;
                VipServiceBuyFragment buyFragment = fragment.fragment;
                if (buyFragment != null) {
                    buyFragment.updateCost(price, discount);
                }
            }
        }
    }

    public void setOnPositionChangeListener(PositionListener listener) {
        positionListener = listener;
    }

    public void setTexts(String[] newTexts) {
        texts = newTexts;

        invalidate();
    }

    public interface PositionListener {
    }

    public static final class SeekState {
        public int count;
        public int stepWidth;
        public int offset;
        public int width;
        public int position;
        public int padding;
        public int thumbX;

        public final void clampValues() {
            if (thumbX < padding) {
                thumbX = padding;
            }
            if (thumbX > width - padding) {
                thumbX = width - padding;
            }

            if (position < 0) {
                position = 0;
            }
            // The upper clamp runs last, so a count of 0 leaves position at −1.
            if (position > count - 1) {
                position = count - 1;
            }
        }

        public final void recalculate() {
            // Splits the padded width into count steps, and stepWidth is 0 when count is not
            // positive. With width 540, padding 20 and count 5, the step is 100 and stops lie at
            // 100..500, inside 520.
            stepWidth = count > 0 ? (width - padding * 2) / count : 0;
            offset = stepWidth;
            thumbX = position * stepWidth + offset;
            clampValues();
        }
    }
}
