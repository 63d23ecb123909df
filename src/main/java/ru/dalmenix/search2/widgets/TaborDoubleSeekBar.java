/*
 * A two-thumb range slider that draws a base track, a highlighted segment between the start and
 * stop thumbs, the thumb drawables and value labels, and maps horizontal touches to values. Each
 * Thumb clamps its value to [minValue, maxValue] and then through its limiter to the other thumb's
 * value, which keeps start no greater than stop. A touch picks the thumb on the finger's side of
 * the midpoint and moves it; ChangeListeners are told only when a gesture ends. Because setValue
 * clamps against min and max, those must be set before the values.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;


import app.listeners2.SeekBarStartUpdater;
import app.listeners2.SeekBarStopUpdater;

import java.util.HashSet;

import mint.dating.R;

/**
 * Отображает два бегунка, соединенных сплошной линией.
 * Раскрашивает линию между бегунками.
 */
public class TaborDoubleSeekBar extends View {
    /**
     * Value used for min, max, start and stop when the XML attribute is absent.
     */
    public static final int defaultValue = 0;

    /**
     * Thumb drawable width and height in pixels (29dp); half of it insets the value-to-X mapping
     * at both track ends.
     */
    public final int thumbSize;
    public final int margins;
    /**
     * Extra inset of the base track on each side (4dp). It is converted with the system display
     * metrics, while the other sizes use this view's resources.
     */
    public final int touchPadding;
    public final int trackHeight;
    public final int measureHeight;
    public final int bottomMargin;

    public int minValue;
    public int maxValue;
    /**
     * The start thumb is capped at the stop value and the stop thumb is floored at the start
     * value, so each limiter reads the other thumb live.
     */
    public final Thumb startThumb = new Thumb(new StopBoundLimiter());
    public final Thumb stopThumb = new Thumb(new StartBoundLimiter());
    /**
     * Thumb being dragged in the current gesture. It is null between gestures and reset on
     * ACTION_DOWN.
     */
    public Thumb activeThumb;
    public LabelFormatter formatter = new EmptyLabelFormatter();
    /**
     * A set, so a listener added twice is called once per gesture end; iteration order is
     * unspecified.
     */
    public final HashSet<ChangeListener> listeners = new HashSet<>();

    public final Drawable pointClickDrawable;
    public final Drawable pointDefaultDrawable;
    public final Drawable pointDisabledDrawable;
    public final Drawable baseDrawable;
    public final Drawable handlerDrawable;
    public final Drawable handlerDisabledDrawable;

    /**
     * Current thumb images; touch and setEnabled switch them among the click, default and disabled
     * drawables.
     */
    public Drawable startDrawable;
    public Drawable stopDrawable;

    public final Paint textPaint = new Paint();

    public TaborDoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics());

        pointClickDrawable = getResources().getDrawable(R.drawable.slider_point_click);
        pointDefaultDrawable = getResources().getDrawable(R.drawable.slider_point_default);
        pointDisabledDrawable = getResources().getDrawable(R.drawable.slider_point_disabled);
        baseDrawable = getResources().getDrawable(R.drawable.slider_base);
        handlerDrawable = getResources().getDrawable(R.drawable.slider_handler);
        handlerDisabledDrawable = getResources().getDrawable(R.drawable.slider_handler_disabled);

        startDrawable = pointDefaultDrawable;
        stopDrawable = pointDefaultDrawable;
        margins = getResources().getDimensionPixelSize(R.dimen.taborSeekBarMargins);

        measureHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        thumbSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());

        trackHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());

        bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.tabor_slider_text_color));
        textPaint.setTextSize(getResources().getDimension(R.dimen.taborSmallTextSize));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Min and max must be read first because setValue clamps to them; while both are still 0,
        // every value would become 0.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TaborDoubleSeekBar);
        minValue = array.getInt(R.styleable.TaborDoubleSeekBar_taborDoubleSeekBarMin, defaultValue);
        maxValue = array.getInt(R.styleable.TaborDoubleSeekBar_taborDoubleSeekBarMax, defaultValue);
        // Stop is set before start because the start limiter takes min(stop, value) while stop is
        // still 0. With min 18, max 80, stop 40 and start 25, stop becomes max(0, 40) = 40 and
        // start becomes min(40, 25) = 25. In the reverse order start would become min(0, 25) = 0.
        stopThumb.setValue(array.getInt(R.styleable.TaborDoubleSeekBar_taborDoubleSeekBarStop, defaultValue));
        startThumb.setValue(array.getInt(R.styleable.TaborDoubleSeekBar_taborDoubleSeekBarStart, defaultValue));
        array.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Vertical layout is measured up from the bottom. At height 48, bottomMargin 8 and
        // trackHeight 45 (quarter 11, third 15), the bar spans 29..37, the thumbs 18..48, and the
        // text baseline sits at 14.
        int horizontalBar = getHeight() - bottomMargin - trackHeight / 4;
        int horizontalBarBottom = getHeight() - trackHeight / 4;
        int topBar = getHeight() - bottomMargin - trackHeight / 4 - trackHeight / 4;
        int textPos = getHeight() - bottomMargin - trackHeight / 4 - trackHeight / 3;
        int bottomBar = getHeight() - trackHeight / 4 + trackHeight / 4;

        // Base track spans the full width less margins and touchPadding on each side.
        baseDrawable.setBounds(margins + touchPadding, horizontalBar, getWidth() - margins - touchPadding, horizontalBarBottom);
        baseDrawable.draw(canvas);
        if (isEnabled()) {
            // Highlight runs between the two thumb centres, so it has zero width when both values
            // are equal.
            handlerDrawable.setBounds(startThumb.getThumbX(), horizontalBar, stopThumb.getThumbX(), horizontalBarBottom);
            handlerDrawable.draw(canvas);
        } else {
            handlerDisabledDrawable.setBounds(startThumb.getThumbX(), horizontalBar, stopThumb.getThumbX(), horizontalBarBottom);
            handlerDisabledDrawable.draw(canvas);
        }

        // Thumb left edges are centred on their X and clamped so the drawable stays inside the
        // margins.
        int startPointX = startThumb.getThumbX() - thumbSize / 2;
        int stopPointX = stopThumb.getThumbX() - thumbSize / 2;
        startPointX = clamp(startPointX, margins, getWidth() - thumbSize - margins);
        stopPointX = clamp(stopPointX, margins, getWidth() - thumbSize - margins);
        startDrawable.setBounds(startPointX, topBar, startPointX + thumbSize, bottomBar);
        startDrawable.draw(canvas);
        stopDrawable.setBounds(stopPointX, topBar, stopPointX + thumbSize, bottomBar);
        stopDrawable.draw(canvas);

        // Label is the number, a space, then the formatter's word. With the default formatter this
        // gives "25 ".
        String startPointText = "" + startThumb.value + " " + formatter.getValueLabel(startThumb.value);
        String stopPointText = "" + stopThumb.value + " " + formatter.getValueLabel(stopThumb.value);
        String rangeText = "" + startThumb.value + " - " + stopThumb.value + " " + formatter.getRangeLabel();

        Rect startPointTextBounds = new Rect();
        textPaint.getTextBounds(startPointText, 0, startPointText.length(), startPointTextBounds);

        Rect stopPointTextBounds = new Rect();
        textPaint.getTextBounds(stopPointText, 0, stopPointText.length(), stopPointTextBounds);

        Rect rangeTextBounds = new Rect();
        textPaint.getTextBounds(rangeText, 0, rangeText.length(), rangeTextBounds);

        // Midpoint of the two thumb centres. With left edges 100 and 200 and thumbSize 29, the
        // result is 50 + 100 + 14 = 164, halfway between centres 114 and 214.
        int rangeTextPosition = (stopPointX - startPointX) / 2 + startPointX + thumbSize / 2;
        startPointX = startPointX + thumbSize / 2;
        stopPointX = stopPointX + thumbSize / 2;

        // Text is drawn centre-aligned, so each centre is clamped to half its text width from
        // either edge of the view.
        startPointX = clamp(startPointX, startPointTextBounds.width() / 2, getWidth() - startPointTextBounds.width() / 2);
        stopPointX = clamp(stopPointX, stopPointTextBounds.width() / 2, getWidth() - stopPointTextBounds.width() / 2);
        rangeTextPosition = clamp(rangeTextPosition, rangeTextBounds.width() / 2, getWidth() - rangeTextBounds.width() / 2);

        // Equal values draw one label at the average of the two clamped centres.
        if (startThumb.value == stopThumb.value) {
            canvas.drawText(startPointText, (stopPointX + startPointX) / 2, textPos, textPaint);
        } else {
            // When the start label's right edge comes within 10px of the stop label's left edge, a
            // single combined "a - b" label replaces the two.
            if (startPointX + startPointTextBounds.width() / 2 > stopPointX - stopPointTextBounds.width() / 2 - 10) {
                canvas.drawText(rangeText, rangeTextPosition, textPos, textPaint);
            } else {
                canvas.drawText(startPointText, startPointX, textPos, textPaint);
                canvas.drawText(stopPointText, stopPointX, textPos, textPaint);
            }
        }
    }

    /**
     * The upper bound is applied last, so when min exceeds max the result is max; for example,
     * clamp(5, 10, 3) = 3.
     */
    public static int clamp(int val, int min, int max) {
        return Math.min(Math.max(val, min), max);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is taken from the spec size whatever the mode, and height is fixed at 48dp.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(measuredWidth, measureHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar refuses the gesture, so it receives no further events for it.
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each gesture picks its thumb afresh.
            activeThumb = null;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getParent() != null) {
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            // Y more than twice trackHeight from half of trackHeight is rejected. With trackHeight
            // 45, only Y from -67.5 to 112.5 passes.
            if (Math.abs(event.getY() - (0.5 * trackHeight)) > trackHeight * 2) {
                // Нажатие слишком далеко от виджета по вертикали.
                return false;
            }

            // 1. Двигаем левый бегунок, если он ближе.
            // 2. Двигаем правый бегунок, если он ближе.
            // 3. Любой остальной случай — обрабатываем активный бегунок.

            int downPos = (int) event.getX();
            // Both branch tests compare against roughly the midpoint between thumbs. With thumbs
            // at 100 and 201, middle = 50, so X < 150 picks start and X > 151 picks stop. X of 150
            // or 151 matches neither branch.
            int middle = (stopThumb.getThumbX() - startThumb.getThumbX()) / 2;

            if (downPos < startThumb.getThumbX() + middle) {
                if (activeThumb == stopThumb) {
                    // Изменяем границы перемещаемого бегунка, они могли измениться.
                    stopThumb.setValue(startThumb.value);
                }
                activeThumb = startThumb;

                startDrawable = pointClickDrawable;
                stopDrawable = pointDefaultDrawable;
            } else if (downPos > stopThumb.getThumbX() - middle) {
                if (activeThumb == startThumb) {
                    // Изменяем границы перемещаемого бегунка, они могли измениться.
                    startThumb.setValue(stopThumb.value);
                }
                activeThumb = stopThumb;

                stopDrawable = pointClickDrawable;
                startDrawable = pointDefaultDrawable;
            }

            if (activeThumb != null) {
                // Переводим координату касания в значение слайдера.
                int halfThumb = thumbSize / 2;
                // Inverse of getThumbX: value = (x − margins − halfThumb) × range / trackWidth +
                // min. With width 1000, margins 20, halfThumb 14 and range 0..100, x = 500 gives
                // 466 × 100 / 932 = 50. Positions past either end produce out-of-range values that
                // setValue clamps.
                int screenX = (int) event.getX() - margins - halfThumb;
                int rangeDiff = maxValue - minValue;

                // Before layout the width is 0, and the thumb goes to minValue.
                if (getWidth() == 0) {
                    activeThumb.setValue(minValue);
                } else {
                    activeThumb.setValue(screenX * rangeDiff / (getWidth() - margins * 2 - halfThumb * 2) + minValue);
                }
                invalidate();
            }

            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            // Gesture end restores default thumb images and notifies every listener, whether or
            // not a value changed. Drag steps and setStart/setStop do not notify.
            startDrawable = pointDefaultDrawable;
            stopDrawable = pointDefaultDrawable;
            invalidate();

            activeThumb = null;

            for (ChangeListener listener : listeners) {
                listener.onChanged();
            }

            return true;
        }
        // Other actions, such as secondary pointers, fall through to default View handling.
        return super.onTouchEvent(event);
    }

    public int getStart() {
        return startThumb.value;
    }

    public int getStop() {
        return stopThumb.value;
    }

    /**
     * Переводит бегунок на значение.
     *
     * @param start новое значение бегунка
     */
    public void setAnimatedStart(int start) {
        // Without a Handler (view not attached), the value is applied at once.
        if (getHandler() == null) {
            setStart(start);
            return;
        }

        // Posts one updater per integer value, from the current start to the target inclusive,
        // 10 ms apart. For example, going from 20 to 25 posts six updaters at 10..60 ms. A target
        // below the current start is reached by counting down the same way.
        int initStart = getStart();
        int i = 0;
        int step = start < initStart ? -1 : 1;
        while (step > 0 ? initStart <= start : initStart >= start) {
            getHandler().postDelayed(new SeekBarStartUpdater(this, initStart), 10L * (++i));
            initStart += step;
        }
    }

    /**
     * Переводит бегунок на значение.
     *
     * @param stop новое значение бегунка
     */
    public void setAnimatedStop(int stop) {
        if (getHandler() == null) {
            setStop(stop);
            return;
        }

        // Mirror of setAnimatedStart. A target above the current stop is reached by counting up
        // the same way.
        int initStop = getStop();
        int i = 0;
        int step = stop > initStop ? 1 : -1;
        while (step < 0 ? initStop >= stop : initStop <= stop) {
            getHandler().postDelayed(new SeekBarStopUpdater(this, initStop), 10L * (++i));
            initStop += step;
        }
    }

    /**
     * Задает значения слайдеру и перерисовывает его.
     *
     * @param count максимальное значение
     */
    public void setMax(int count) {
        // Thumb values are not re-clamped here. getThumbX clamps only for drawing, so
        // getStart/getStop may return out-of-range values until the next setValue.
        maxValue = count;

        invalidate();
    }

    /**
     * Задает значения слайдеру и перерисовывает его.
     *
     * @param count минимальное значение
     */
    public void setMin(int count) {
        minValue = count;

        invalidate();
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        // Reports horizontal scrollability in both directions, so parents that ask this leave
        // horizontal drags to the bar.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Only the thumb images change here; the track picks its enabled or disabled drawable in
        // onDraw.
        if (enabled) {
            startDrawable = pointDefaultDrawable;
            stopDrawable = pointDefaultDrawable;
        } else {
            startDrawable = pointDisabledDrawable;
            stopDrawable = pointDisabledDrawable;
        }
    }

    /**
     * Обработчик событий при изменении значений слайдера.
     */
    public interface ChangeListener {
        void onChanged();
    }

    /**
     * @param listener обработчик событий
     */
    public void setOnChangeListener(ChangeListener listener) {
        // Adds to the set rather than replacing earlier listeners.
        listeners.add(listener);
    }

    public void setPluralFormatter(LabelFormatter formatter) {
        // onDraw calls the formatter on every draw, so a null formatter makes drawing throw a
        // NullPointerException.
        this.formatter = formatter;
    }

    /**
     * Задает значения слайдеру и перерисовывает его.
     *
     * @param start новое значение
     */
    public void setStart(int start) {
        // Clamps through the thumb's rules and redraws; listeners are not notified.
        startThumb.setValue(start);

        invalidate();
    }

    /**
     * Задает значения слайдеру и перерисовывает его.
     *
     * @param stop новое значение
     */
    public void setStop(int stop) {
        stopThumb.setValue(stop);

        invalidate();
    }

    /**
     * Last step of Thumb.setValue, applied after range clamping.
     */
    public interface ValueLimiter {
        int limit(int val);
    }

    /**
     * Следит за тем, чтобы левый конец был не больше правого.
     */
    public final class StopBoundLimiter implements ValueLimiter {
        /**
         * Ограничитель значений левого конца.
         *
         * @param val проверяемое значение
         * @return корректный результат
         */
        @Override
        public final int limit(int val) {
            // With stop at 40, a requested 55 becomes 40.
            return Math.min(stopThumb.value, val);
        }
    }

    /**
     * Следит за тем, чтобы правый конец был не меньше левого.
     */
    public final class StartBoundLimiter implements ValueLimiter {
        /**
         * Ограничитель значений правого конца.
         *
         * @param val проверяемое значение
         * @return корректный результат
         */
        @Override
        public final int limit(int val) {
            // With start at 25, a requested 10 becomes 25.
            return Math.max(startThumb.value, val);
        }
    }

    public final class Thumb {
        public int value;
        public final ValueLimiter limiter;

        public Thumb(ValueLimiter limiter) {
            this.limiter = limiter;
        }

        public final int getThumbX() {
            // This local holds half the thumb size and shadows the field of the same name.
            int thumbSize = (TaborDoubleSeekBar.this.thumbSize / 2);
            int value = clamp(this.value, minValue, maxValue);
            int ticks = maxValue - minValue;
            // When min equals max there is no range to map, and the X is 0.
            if (ticks == 0) {
                return 0;
            }
            // With width 1000, margins 20, half-thumb 14, range 0..100 and value 50: 932 × 50 /
            // 100 + 20 + 14 = 500, the view centre.
            int maxVal = (getWidth() - margins * 2 - thumbSize * 2);
            return maxVal * (value - minValue) / ticks + margins + thumbSize;
        }

        public final void setValue(int newValue) {
            // Range clamp comes first, then the other thumb's limit. This neither redraws nor
            // notifies.
            value = newValue;
            value = clamp(value, minValue, maxValue);
            value = limiter.limit(value);
        }
    }

    /**
     * Default formatter; labels show bare numbers followed by a space.
     */
    public final class EmptyLabelFormatter implements LabelFormatter {
        @Override
        public final String getRangeLabel() {
            return "";
        }

        @Override
        public final String getValueLabel(int val) {
            return "";
        }
    }

    /**
     * Формирует подписи к значениям слайдера.
     */
    public interface LabelFormatter {
        String getRangeLabel();

        String getValueLabel(int val);
    }
}
