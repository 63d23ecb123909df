/*
 * A range slider with two thumbs, drawn entirely on a canvas. Each thumb is a Selector that keeps
 * an int value clamped to [min, max] and, through its Limiter, to its partner, so start never
 * exceeds stop. Touches pick the thumb on the near side of the midpoint between the thumbs and
 * turn the x coordinate into a value with setPosition. onDraw maps the values back to pixels with
 * getPosition and draws the track, the selected span, both thumbs and labels from the
 * PluralFormatter. The listener is told both values once, on ACTION_UP.
 */
package ru.dalmenix.search.widgets;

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
import android.view.ViewParent;

import ru.dalmenix.search.R;

public class TaborDoubleSeekBar extends View {

  private int max;
  private int min;
  /**
   * StartLimiter reads stop only when a value is set, so it does not matter that stop is declared
   * on the next line.
   */
  private Selector start = new Selector(new StartLimiter());
  private Selector stop = new Selector(new StopLimiter());
  /**
   * These four sizes are in pixels and are filled in by init.
   */
  private int selectorWidth;
  private int seekBarHeight;
  private int selectorHeight;
  private int seekBarMargins;

  public TaborDoubleSeekBar(Context context) {
    super(context);
    init(context);
  }

  public TaborDoubleSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TaborDoubleSeekBar);
    // Both bounds default to 0, and with min = max = 0 every value clamps to 0 until a range is
    // given.
    min = typedArray.getInt(R.styleable.TaborDoubleSeekBar_taborDoubleSeekBarMin, 0);
    max = typedArray.getInt(R.styleable.TaborDoubleSeekBar_taborDoubleSeekBarMax, 0);
    // stop is set first because start is capped at stop's value. With stop still at 0, a positive
    // start would be cut down to 0. setValues also sets start once more after stop.
    stop.setValue(typedArray.getInt(R.styleable.TaborDoubleSeekBar_taborDoubleSeekBarStop, 0));
    start.setValue(typedArray.getInt(R.styleable.TaborDoubleSeekBar_taborDoubleSeekBarStart, 0));
    typedArray.recycle();
  }

  private Paint textPaint;

  private void init(Context context) {
    drawableSelectorPressed = getResources().getDrawable(R.drawable.slider_point_click);
    drawableSelector = getResources().getDrawable(R.drawable.slider_point_default);
    drawableDefault = getResources().getDrawable(R.drawable.slider_base);
    drawableSelected = getResources().getDrawable(R.drawable.slider_handler);
    // Both thumbs start with the unpressed drawable; onTouchEvent swaps in the pressed one for the
    // active thumb.
    drawableSelectorToDrawStop = drawableSelectorToDrawStart = drawableSelector;
    seekBarMargins = getResources().getDimensionPixelSize(R.dimen.taborSeekBarMargins);

    // dp values become pixels here; at density 2 the 48 dp view is 96 px high.
    viewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    selectorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
    selectorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
    seekBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(getResources().getColor(R.color.tabor_slider_text_color));
    textPaint.setTextSize(getResources().getDimension(R.dimen.taborSmallTextSize));
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  /**
   * Stored values are not re-clamped. getPosition clamps only for drawing, so getStart and getStop
   * can report values outside a new range until they are set again.
   */
  public void setMin(int min) {
    this.min = min;
    invalidate();
  }

  public void setMax(int max) {
    this.max = max;
    invalidate();
  }

  public void setRange(int min, int max) {
    setMin(min);
    setMax(max);
  }

  /**
   * The value is capped at the current stop value.
   */
  public void setStart(int value) {
    start.setValue(value);
    invalidate();
  }

  /**
   * start is set twice so that it is limited by the new stop, not the old one. With start 0, stop
   * 10 and setValues(20, 30) on a 0..100 range: start becomes min(10, 20) = 10, stop becomes
   * max(10, 30) = 30, then start becomes min(30, 20) = 20.
   */
  public void setValues(int startValue, int stopValue) {
    start.setValue(startValue);
    stop.setValue(stopValue);
    start.setValue(startValue);
    invalidate();
  }

  /**
   * The value is floored at the current start value.
   */
  public void setStop(int value) {
    stop.setValue(value);
    invalidate();
  }

  public int getStart() {
    return start.getValue();
  }

  public int getStop() {
    return stop.getValue();
  }

  public void setPluralFormatter(PluralFormatter pluralFormatter) {
    this.pluralFormatter = pluralFormatter;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if ((event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN)) {
      ViewParent parent = getParent();
      if (parent != null) {
        // Keeps a scrolling parent from taking over the gesture while a thumb is dragged.
        parent.requestDisallowInterceptTouchEvent(true);
      }

      double y = event.getY();
      double height = selectorHeight;
      // Only touches near the thumbs count. With selectorHeight 45, y is accepted from -67.5 to
      // 112.5, that is within 90 of 22.5.
      if (Math.abs(y - height * 0.5) > height * 2) {
        return false;
      }

      int x = (int) event.getX();
      // Half the pixel distance between the thumbs. Touches left of the midpoint take start and
      // touches right of it take stop. When the thumbs coincide the gap is 0, and a touch exactly
      // on them keeps the current thumb.
      int gap = (stop.getPosition() - start.getPosition()) / 2;
      if (x < start.getPosition() + gap) {
        // If the drag switches from stop to start mid-gesture, stop is first set to start's value,
        // which is where the thumbs met, before start follows the finger.
        if (currentSelector == stop)
          stop.setValue(start.value);

        currentSelector = start;
        drawableSelectorToDrawStart = drawableSelectorPressed;
        drawableSelectorToDrawStop = drawableSelector;
      } else if (x > stop.getPosition() - gap) {
        if (currentSelector == start)
          start.setValue(stop.value);

        currentSelector = stop;
        drawableSelectorToDrawStop = drawableSelectorPressed;
        drawableSelectorToDrawStart = drawableSelector;
      }

      if (currentSelector != null) {
        // The raw touch x is turned into a value and clamped by the thumb's limiter, so a thumb
        // cannot be dragged past its partner.
        currentSelector.setPosition((int) event.getX());
        invalidate();
      }

      return true;
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      drawableSelectorToDrawStop = drawableSelectorToDrawStart = drawableSelector;
      invalidate();

      // Only the end of a gesture notifies the listener; moves do not.
      currentSelector = null;
      if (onChangeListener != null)
        onChangeListener.onChange(getStart(), getStop());

      return true;
    }

    return super.onTouchEvent(event);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The width comes from the measure spec, but the height is always the fixed 48 dp, whatever
    // the parent asks.
    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), viewHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // At density 1 with a 48 px view: trackBottom = 48 - 11 = 37 and trackTop = 37 - 8 = 29. The
    // thumbs then span 18 to 48, and the text baseline hintBaseline = 29 - 15 = 14.
    int trackTop = getHeight() - seekBarHeight - selectorHeight / 4;
    int trackBottom = getHeight() - selectorHeight / 4;
    int thumbTop = trackTop - selectorHeight / 4;
    int hintBaseline = trackTop - selectorHeight / 3;
    int thumbBottom = trackBottom + selectorHeight / 4;
    // The base track is inset by the margins plus another 4 dp at each end.
    drawableDefault.setBounds(seekBarMargins + drawableDefaultMargin, trackTop, getWidth() - seekBarMargins - drawableDefaultMargin, trackBottom);
    drawableDefault.draw(canvas);

    // The highlighted span runs between the two thumb centers from getPosition.
    drawableSelected.setBounds(start.getPosition(), trackTop, stop.getPosition(), trackBottom);
    drawableSelected.draw(canvas);

    int startThumbX = start.getPosition() - selectorWidth / 2;
    int stopThumbX = stop.getPosition() - selectorWidth / 2;
    // Left edges of the thumbs are clamped so a thumb never crosses the side margins.
    int startLeft = bounds(startThumbX, seekBarMargins, getWidth() - selectorWidth - seekBarMargins);
    int stopLeft = bounds(stopThumbX, seekBarMargins, getWidth() - selectorWidth - seekBarMargins);

    drawableSelectorToDrawStart.setBounds(startLeft, thumbTop, startLeft + selectorWidth, thumbBottom);
    drawableSelectorToDrawStart.draw(canvas);

    drawableSelectorToDrawStop.setBounds(stopLeft, thumbTop, stopLeft + selectorWidth, thumbBottom);
    drawableSelectorToDrawStop.draw(canvas);

    drawHints(canvas, startLeft, stopLeft, hintBaseline);
  }

  private void drawHints(Canvas canvas, int start, int stop, int y) {
    // With the default formatter the labels are just the number and a trailing space, such as "5
    // ".
    String startText = this.start.getValue() + " " + pluralFormatter.getPlural(this.start.value);
    String stopText = this.stop.getValue() + " " + pluralFormatter.getPlural(this.stop.value);
    String severalText = this.start.getValue() + " - " + this.stop.getValue() + " " + pluralFormatter.getPluralForSeveral();

    Rect startRect = new Rect();
    textPaint.getTextBounds(startText, 0, startText.length(), startRect);

    Rect stopRect = new Rect();
    textPaint.getTextBounds(stopText, 0, stopText.length(), stopRect);

    Rect severalRect = new Rect();
    textPaint.getTextBounds(severalText, 0, severalText.length(), severalRect);

    // start and stop here are the clamped thumb left edges, so adding half a thumb width gives
    // each thumb's center.
    int startX = start + selectorWidth / 2;
    int stopX = stop + selectorWidth / 2;
    int severalX = start + (stop - start) / 2 + selectorWidth / 2;

    // Each label center is clamped so the whole text, half its width on either side, stays inside
    // the view.
    int startBoundedX = bounds(startX, startRect.width() / 2, getWidth() - startRect.width() / 2);
    int stopBoundedX = bounds(stopX, stopRect.width() / 2, getWidth() - stopRect.width() / 2);
    int severalBoundedX = bounds(severalX, severalRect.width() / 2, getWidth() - severalRect.width() / 2);

    // Equal values show one label, centered between the two clamped positions.
    if (this.start.getValue() == this.stop.getValue()) {
      canvas.drawText(startText, startBoundedX + (stopBoundedX - startBoundedX) / 2, y, textPaint);
    } else {
      // Falls back to one "a - b" label when the start label's right edge is closer than 10 px to
      // the stop label's left edge. For example, centers 100 and 140 with widths of 40: 120 > 140
      // - 20 - 10 = 110, so the labels merge.
      if ((int) (startBoundedX + startRect.width() / 2) > stopBoundedX - stopRect.width() / 2 - 10) {
        canvas.drawText(severalText, severalBoundedX, y, textPaint);
      } else {
        canvas.drawText(startText, startBoundedX, y, textPaint);
        canvas.drawText(stopText, stopBoundedX, y, textPaint);
      }
    }
  }

  /**
   * Clamps x to [left, right]; when left > right the result is right.
   */
  private int bounds(int x, int left, int right) {
    return Math.min(Math.max(x, left), right);
  }

  /**
   * Measures from the selector position plus x, at the view's vertical center, to (x1, y1).
   */
  private int distance(Selector selector, int x, int x1, int y1) {
    int cx = selector.getPosition() + x;
    int cy = getHeight() / 2;
    return distance(cx, cy, x1, y1);
  }

  private int distance(int x, int y, int x1, int y1) {
    // Euclidean distance, truncated to an int.
    return (int) Math.sqrt(Math.pow(x1 - x, 2) + Math.pow(y1 - y, 2));
  }

  private OnChangeListener onChangeListener;

  public void setOnChangeListener(OnChangeListener onChangeListener) {
    this.onChangeListener = onChangeListener;
  }

  private Drawable drawableSelectorToDrawStop;
  private Drawable drawableSelectorToDrawStart;
  private Drawable drawableDefault;
  private Drawable drawableSelector;
  private Drawable drawableSelected;
  private Drawable drawableSelectorPressed;
  private int viewHeight;
  /**
   * 4 dp in pixels, using the system display metrics.
   */
  private int drawableDefaultMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics());
  private Selector currentSelector;
  private PluralFormatter pluralFormatter = new EmptyPluralFormatter();

  @Override
  public boolean canScrollHorizontally(int direction) {
    // Reports horizontal scrollability in both directions, so a parent that checks before taking a
    // horizontal drag leaves it to this view.
    return true;
  }

  private class EmptyPluralFormatter implements PluralFormatter {
    @Override
    public String getPlural(int count) {
      return "";
    }

    @Override
    public String getPluralForSeveral() {
      return "";
    }
  }

  private class StartLimiter implements Limiter {
    @Override
    public int fixValue(int x) {
      // Caps start at stop's current value.
      return Math.min(stop.getValue(), x);
    }
  }

  private class StopLimiter implements Limiter {
    @Override
    public int fixValue(int x) {
      // Floors stop at start's current value.
      return Math.max(start.getValue(), x);
    }
  }

  private interface Limiter {
    int fixValue(int x);
  }

  private static final float MaxYThreshold = 100;

  private class Selector {
    private int value;
    private final Limiter limiter;

    private Selector(Limiter limiter) {
      this.limiter = limiter;
    }

    public void setValue(int value) {
      this.value = value;
      // Range clamping comes first and the partner limit last, so the partner limit wins if the
      // two disagree.
      this.value = bounds(this.value, min, max);
      this.value = limiter.fixValue(this.value);
    }

    public int getValue() {
      return value;
    }

    /**
     * The inverse of getPosition. With width 300, margins 10, half thumb 14 and range 0..100, the
     * track is 300 - 20 - 28 = 252 px, and x = 150 gives (150 - 24) * 100 / 252 = 50.
     */
    public void setPosition(int x) {
      int halfSelectorWidth = selectorWidth / 2;
      int shiftedX = x - seekBarMargins - halfSelectorWidth;
      int dif = max - min;
      // Before layout the width is 0, and the value falls back to min.
      if (getWidth() == 0) {
        setValue(min);
        return;
      }

      // Integer division truncates, so a position maps to the value at or before it.
      int v = shiftedX * dif / (getWidth() - seekBarMargins * 2 - halfSelectorWidth * 2);
      int valueRealPosition = v + min;
      setValue(valueRealPosition);
    }

    public void addPosition(int shift) {
      // The shift is in pixels, relative to where the current value is drawn.
      int start = getPosition();
      setPosition(start + shift);
    }

    public int getPosition() {
      int halfSelectorWidth = selectorWidth / 2;
      int v = bounds(value, min, max);
      int dif = max - min;
      // With an empty range every value is drawn at x = 0.
      if (dif == 0) {
        return 0;
      }

      // With the same numbers as above, value 50 maps to 10 + 50 * 252 / 100 + 14 = 150, the
      // center of the thumb.
      return seekBarMargins + (v - min) * (getWidth() - seekBarMargins * 2 - halfSelectorWidth * 2) / dif + halfSelectorWidth;
    }
  }

  public interface OnChangeListener {
    /**
     * Called on ACTION_UP with the values after clamping.
     */
    void onChange(int start, int stop);
  }

  public interface PluralFormatter {
    /**
     * getPlural is used for a single value's label and getPluralForSeveral for the merged "a - b"
     * label.
     */
    String getPlural(int count);

    String getPluralForSeveral();
  }
}
