/*
 * Draws a horizontal slider that snaps to a whole number of positions, with the caption for the
 * current position above a track and a draggable thumb. SelectorPosition holds the geometry.
 * onMeasure gives it the width and margins, and setMax gives it the count; from these it derives a
 * step width, the thumb x and a clamped index. A drag starts only when the press lands within one
 * step of the thumb and the finger then moves past the system touch slop. Listeners hear every
 * setPosition call, but hear a drag only when the index changes.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import ru.dalmenix.search.R;

public class TaborFixedSeekBar extends View {
    private int seekBarMargins;
    private Drawable seekBarDrawable;
    private Drawable buttonDrawable;
    private final SelectorPosition selectorPosition = new SelectorPosition();
    private boolean moveOn;
    private int scaledTouchSlop;
    private boolean isDragging;
    private float touchX;

    private Paint paint;
    private int textSpaceHeight;
    private final Rect bounds = new Rect();
    private String[] texts = new String[0];
    private OnPositionChangeListener onPositionChangeListener;

    public TaborFixedSeekBar(Context context) {
        super(context);
        init();
    }

    public TaborFixedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaborFixedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        seekBarDrawable = getResources().getDrawable(R.drawable.slider_base);
        buttonDrawable = getResources().getDrawable(R.drawable.tabor_seekbar_selector);
        seekBarMargins = getResources().getDimensionPixelSize(R.dimen.taborSeekBarMargins);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getResources().getDimension(R.dimen.taborTextSize));
        paint.setColor(getResources().getColor(R.color.tabor_slider_text_color));
        // Reserves a band above the track for the caption: text size plus gap. The same value sets
        // the measured height and the canvas offset in drawSeekBar.
        textSpaceHeight = (int) (paint.getTextSize() +
                getResources().getDimension(R.dimen.taborSpaceBetweenTexts));

        scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * @param max фактическое количество позиций
     */
    public void setMax(int max) {
        selectorPosition.setMax(max);
        // Keeps the index within the new count: max 5 with position 7 gives 4. With max 0 the
        // bound is -1, so the index ends at -1 and drawText draws nothing.
        setPosition(Math.min(getPosition(), max - 1));

        invalidate();
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        invalidate();
    }

    /**
     * SelectorPosition clamps the stored index, but the listener gets the argument as passed and
     * is called even when nothing changed.
     */
    public void setPosition(int position) {
        selectorPosition.setPosition(position);
        invalidate();
        if (onPositionChangeListener != null) {
            onPositionChangeListener.onPositionChange(position);
        }
    }

    public int getPosition() {
        return selectorPosition.getPosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                // Returning false when the press misses the thumb means this view gets no further
                // events for that gesture.
                moveOn = selectorPosition.isButtonOverlap((int) event.getX());
                return moveOn;

            case MotionEvent.ACTION_MOVE:
                if (moveOn) {
                    // The move that crosses the slop only starts the drag; the thumb follows the
                    // finger from the next move event on.
                    if (!isDragging && Math.abs(event.getX() - touchX) > scaledTouchSlop) {
                        startDrag();
                    } else if (isDragging) {
                        drag((int) event.getX());
                        return true;
                    }
                    return false;
                } else {
                    return super.onTouchEvent(event);
                }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The thumb is left where the finger lifted and is not snapped back; only
                // setPosition or a geometry rebuild puts it back on a step.
                moveOn = false;
                isDragging = false;
                return true;

            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag() {
        ViewParent parent = getParent();
        if (parent != null) {
            // Once a horizontal drag is under way, a scrolling parent may no longer take the
            // gesture over.
            parent.requestDisallowInterceptTouchEvent(true);
        }

        isDragging = true;
    }

    private void drag(int x) {
        int oldPosition = selectorPosition.getPosition();

        selectorPosition.setX(x);
        invalidate();

        int position = selectorPosition.getPosition();
        if (position != oldPosition && onPositionChangeListener != null) {
            onPositionChangeListener.onPositionChange(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the spec size whatever the mode; height is the thumb's intrinsic height plus
        // the caption band.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                buttonDrawable.getIntrinsicHeight() + textSpaceHeight);
        // Each setter rebuilds the geometry, so every measure recomputes step and thumb x from the
        // current index.
        selectorPosition.setSeekBarWidth(getMeasuredWidth());
        selectorPosition.setMargins(seekBarMargins);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawText(canvas);
        drawSeekBar(canvas);
    }

    private void drawText(Canvas canvas) {
        if (getPosition() < 0 || getPosition() >= texts.length) {
            return;
        }

        canvas.save();
        String text = getText(getPosition());
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Centres the caption on the thumb, then clamps it so it stays inside the view, with 2 px
        // to spare on the right.
        int x = Math.max(0, selectorPosition.getX() - bounds.width() / 2);
        x = Math.min(getWidth() - bounds.width() - 2, x);
        canvas.drawText(text, x, paint.getTextSize(), paint);
        canvas.restore();
    }

    private void drawSeekBar(Canvas canvas) {
        int top = textSpaceHeight;

        canvas.save();
        canvas.translate(0, top);

        // The track takes 65% of the height below the band and is centred in it: 100 px gives a 65
        // px track with its top at 17.
        int height = (int) ((getHeight() - top) * 0.65f);
        int seekBarTop = (int) ((getHeight() - height - top) * 0.5f);
        seekBarDrawable.setBounds(selectorPosition.getMargins(), seekBarTop,
                selectorPosition.getSeekBarWidth() - selectorPosition.getMargins(),
                seekBarTop + height);
        seekBarDrawable.draw(canvas);

        // A negative half thumb width centres the bounds on x, and both clamps keep the whole
        // thumb inside the margins. Thumb 40, margins 10, x 5 gives x 30 and bounds 10 to 50.
        int offsetX = (int) -(buttonDrawable.getIntrinsicWidth() * 0.5f);
        int x = selectorPosition.getX();
        x = Math.min(getWidth() + offsetX - selectorPosition.getMargins(), x);
        x = Math.max(selectorPosition.getMargins() - offsetX, x);
        buttonDrawable.setBounds(offsetX + x, 0,
                buttonDrawable.getIntrinsicWidth() + offsetX + x,
                buttonDrawable.getIntrinsicHeight());
        buttonDrawable.draw(canvas);

        canvas.restore();
    }

    private String getText(int position) {
        if (texts != null && texts.length > position) {
            return texts[position];
        } else {
            return "";
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
        this.onPositionChangeListener = onPositionChangeListener;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    /**
     * Step width is (seekBarWidth - 2 * margins) / max, the grab radius equals one step, and index
     * p sits at x = step * (p + 1), so index 0 is one step in from the left edge. Width 520,
     * margins 10 and max 5 give step 100 and x values 100 to 500.
     */
    private static class SelectorPosition {
        private int hoverRadius;
        private int x;
        private int position;
        private int width;
        private int max;
        private int seekBarWidth;
        private int margins;

        void setPosition(int position) {
            this.position = position;
            this.x = width * position + hoverRadius;
            boundParameters();
        }

        void setX(int x) {
            this.x = x;
            int width = getWidth();
            // Snaps by integer division after removing the one-step offset used when drawing.
            // With step 100, x 250 gives position 1, while x itself stays where the finger is.
            this.position = width != 0 ? (x - hoverRadius) / width : 0;
            boundParameters();
        }

        void setSeekBarWidth(int seekBarWidth) {
            this.seekBarWidth = seekBarWidth;
            recalculateParams();
        }

        void setMax(int max) {
            this.max = max;
            recalculateParams();
        }

        void setMargins(int margins) {
            this.margins = margins;
            recalculateParams();
        }

        int getPosition() {
            return position;
        }

        int getX() {
            return x;
        }

        int getSeekBarWidth() {
            return seekBarWidth;
        }

        int getWidth() {
            return width;
        }

        int getMax() {
            return max;
        }

        int getMargins() {
            return margins;
        }

        void recalculateParams() {
            // Integer division drops the remainder. With max 0 the step is 0, so x falls to 0 and
            // is then clamped up to the margin.
            width = max > 0 ? (seekBarWidth - margins * 2) / max : 0;
            hoverRadius = width;
            x = width * position + hoverRadius;
            boundParameters();
        }

        void boundParameters() {
            x = Math.max(margins, x);
            x = Math.min(seekBarWidth - margins, x);
            position = Math.max(0, position);
            // Lower bound first, then upper, so with max 0 the index ends at -1 rather than 0.
            position = Math.min(max - 1, position);
        }

        boolean isButtonOverlap(int x) {
            // Strict bounds: a press counts only when it is less than one step from the thumb, so
            // a zero step never matches.
            return x > getX() - hoverRadius && x < getX() + hoverRadius;
        }
    }

    public interface OnPositionChangeListener {
        void onPositionChange(int position);
    }
}
