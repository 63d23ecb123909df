/*
 * Shows a bitmap scaled down to fit the space the view is offered, darkens everything outside a
 * selection rectangle, and lets the user drag that rectangle or resize it by its corners.
 * setBitmap clears the cached scaled copy and the rectangle and asks for a new layout. onMeasure
 * picks the view size and sets minSize. onDraw then builds the scaled RGB_565 copy once and, on
 * its first pass, a centred square DrawableRect. onTouchEvent hit-tests the rectangle on
 * ACTION_DOWN and feeds each finger delta into DrawableRect.move. getCropRect only works after a
 * draw has followed the last setBitmap.
 */
package ru.dalmenix.search.activities.uplaod_photos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RectSelectionImageView extends View {
    /**
     * Chosen once per gesture on ACTION_DOWN and reused for every ACTION_MOVE until the next
     * ACTION_DOWN.
     */
    private Selection selection = Selection.NO; // Начальная зона захвата
    private boolean isDragging;                 // Переменная для определения, двигается ли данный момент
    private Bitmap bitmap;                      // Картинка
    private Bitmap optimizedBitmap;             // Оптимизированная картинка, без лишней прозначности и подходяшая под размеры контрола
    private DrawableRect drawableRect;          // Объект хранящий в себе параметры выделения

    /**
     * Passed to DrawableRect; when true, corner drags move the vertical edge by the horizontal
     * delta, so width and height change together.
     */
    private boolean quad = true;                // Флаг, указывающий должна ли зона выделения оставаться квадратной
    private float lastX;                        // Текущие координаты x для анализа перемещения выделения
    private float lastY;                        // Текущие координаты y для анализа перемещения выделения
    /**
     * Recomputed in onMeasure as a third of the larger view side; it sets the smallest rectangle
     * side and the length of the corner markers.
     */
    private float minSize = 100f;               // Минимальный размер выделения

    public RectSelectionImageView(Context context) {
        super(context);
    }

    public RectSelectionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectSelectionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a bitmap there is nothing to fit, so the default measuring applies.
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Вычисляем нужный размер так, чтоб картинка полностью поместилась на экран
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();

        // Only shrinks, never enlarges; a bitmap smaller than the offered space keeps its own
        // size. Example: a 2000x1000 bitmap offered 1080x1920 gives percent 0.54, so the size
        // becomes 1080x540.
        if (actualWidth > measuredWidth) {
            float percent = measuredWidth / (float) actualWidth;
            actualWidth = measuredWidth;
            actualHeight = (int) (actualHeight * percent);
        }

        // Runs after the width pass, so both sides end up fitting. Example: a 1000x3000 bitmap
        // offered 1080x1920 passes the width check, then percent 0.64 gives 640x1920.
        if (actualHeight > measuredHeight) {
            float percent = measuredHeight / (float) actualHeight;
            actualHeight = measuredHeight;
            actualWidth = (int) (actualWidth * percent);
        }

        // For 1080x540 this gives 356.4. The rectangle copies this value when drawRect first
        // creates it, so a later measure does not change it for that rectangle.
        minSize = Math.max(actualWidth, actualHeight) * 0.33f;

        setMeasuredDimension(actualWidth, actualHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first draw there is no rectangle, so touches are declined and left to the
        // parent.
        if (drawableRect == null) return false;

        float x = event.getX(); // текущая позиция пальца
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                selection = drawableRect.getSelection(x, y);

                // Returning false on ACTION_DOWN means this view receives no further events of
                // that gesture.
                if (selection == Selection.NO) return false;

                lastX = x;
                lastY = y;
                isDragging = true;
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!isDragging) return false;

                // Deltas are taken from the previous event, not from ACTION_DOWN. lastX and lastY
                // advance even when move rejects the step, so rejected motion is dropped rather
                // than saved up.
                float dx = x - lastX;
                float dy = y - lastY;

                drawableRect.move(dx, dy, selection);
                lastX = x;
                lastY = y;

                invalidate(); // нужно будет перерисоваться
                return true;
            }
            // Ending the drag through isDragging is enough; the stale selection is ignored because
            // ACTION_MOVE checks isDragging first.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                return true;
        }
        return false;
    }

    /**
     * Задаем картинку
     *
     * @param bitmap - картика в виде Bitmap
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        // Clearing both caches makes the next onDraw rebuild the scaled copy at the new measured
        // size and a fresh centred square.
        optimizedBitmap = null;
        drawableRect = null;

        requestLayout(); // запускаем рассчет View
        invalidate(); // перерисываемся
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;

        // Built once per bitmap from the measured size. Bitmap.createBitmap throws if that width
        // or height is 0.
        if (optimizedBitmap == null) {
            optimizedBitmap = prepareOptimizedBitmap(bitmap, getMeasuredWidth(), getMeasuredHeight());
        }

        drawImage(canvas);
        drawRect(canvas);
    }

    /**
     * Создаем оптимизированную Картинку.
     * Убираем прозначность и подгоняем под конкретные размеры контрола
     *
     * @param bitmap - исходная картинка
     * @param width  - требуемая ширина
     * @param height - требуемая высота
     * @return оптимизированная картинка
     */
    private static Bitmap prepareOptimizedBitmap(Bitmap bitmap, int width, int height) {
        // RGB_565 has no alpha channel and uses two bytes per pixel. Scaling once here lets each
        // onDraw copy pixels one to one.
        Bitmap optimized = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(optimized);

        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dest = new Rect(0, 0, optimized.getWidth(), optimized.getHeight());

        canvas.drawBitmap(bitmap, src, dest, null);
        return optimized;
    }

    private void drawImage(Canvas canvas) {
        Rect src = new Rect(0, 0, optimizedBitmap.getWidth(), optimizedBitmap.getHeight());
        // Same size as the scaled copy, since both come from the measured dimensions.
        Rect dest = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawBitmap(optimizedBitmap, src, dest, null);
    }

    private void drawRect(Canvas canvas) {
        if (drawableRect == null) {
            // Creates the largest centred square. Example: for a 1080x540 view, min is 540, shiftX
            // is 270 and shiftY is 0, giving (270,0)-(810,540).
            float min = getMeasuredWidth() < getMeasuredHeight() ? getMeasuredWidth() : getMeasuredHeight();

            float shiftX = (getMeasuredWidth() - min) * 0.5f;
            float shiftY = (getMeasuredHeight() - min) * 0.5f;

            drawableRect = new DrawableRect(shiftX, shiftY, shiftX + min, shiftY + min, getMeasuredWidth(), getMeasuredHeight(), quad, minSize);
        }

        // Four black bands at alpha 150 of 255 cover the view outside the selection. The left and
        // right bands span only y1..y2, so they do not overlap the top and bottom bands.
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(150);

        canvas.drawRect(0, 0, getMeasuredWidth(), drawableRect.getY1(), paint); // top
        canvas.drawRect(0, drawableRect.getY2(), getMeasuredWidth(), getMeasuredHeight(), paint); // bottom
        canvas.drawRect(0, drawableRect.getY1(), drawableRect.getX1(), drawableRect.getY2(), paint); // left
        canvas.drawRect(drawableRect.getX2(), drawableRect.getY1(), getMeasuredWidth(), drawableRect.getY2(), paint); // right

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);

        // createRect truncates the float edges to int.
        canvas.drawRect(drawableRect.createRect(), paint);

        // Corner markers are minSize*0.25 long, for example 89.1 px when minSize is 356.4. The 4.5
        // px offsets are half of the 9 px stroke, so each horizontal leg reaches past the vertical
        // one and fills the outer corner.
        float k = 0.25f;
        float delta = minSize;
        paint.setStrokeWidth(9f);

        canvas.drawLine(drawableRect.getX1() - 4.5f, drawableRect.getY1(), drawableRect.getX1() + delta * k, drawableRect.getY1(), paint);
        canvas.drawLine(drawableRect.getX1(), drawableRect.getY1(), drawableRect.getX1(), drawableRect.getY1() + delta * k, paint);

        canvas.drawLine(drawableRect.getX1() - 4.5f, drawableRect.getY2(), drawableRect.getX1() + delta * k, drawableRect.getY2(), paint);
        canvas.drawLine(drawableRect.getX1(), drawableRect.getY2(), drawableRect.getX1(), drawableRect.getY2() - delta * k, paint);

        canvas.drawLine(drawableRect.getX2() + 4.5f, drawableRect.getY1(), drawableRect.getX2() - delta * k, drawableRect.getY1(), paint);
        canvas.drawLine(drawableRect.getX2(), drawableRect.getY1(), drawableRect.getX2(), drawableRect.getY1() + delta * k, paint);

        canvas.drawLine(drawableRect.getX2() + 4.5f, drawableRect.getY2(), drawableRect.getX2() - delta * k, drawableRect.getY2(), paint);
        canvas.drawLine(drawableRect.getX2(), drawableRect.getY2(), drawableRect.getX2(), drawableRect.getY2() - delta * k, paint);
    }

    /**
     * Holds the selection in view coordinates with x1 < x2 and y1 < y2. boundWidth and boundHeight
     * are the view size, and they limit where the edges may move.
     */
    private static final class DrawableRect {
        private float x1;
        private float y1;
        private float x2;
        private float y2;
        private float boundWidth;
        private float boundHeight;
        private boolean quad;
        /**
         * The 128 default is always replaced by the constructor argument.
         */
        private float minSize = 128f;

        public DrawableRect(float x1, float y1, float x2, float y2, float boundWidth, float boundHeight, boolean quad, float minSize) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.boundWidth = boundWidth;
            this.boundHeight = boundHeight;
            this.quad = quad;
            this.minSize = minSize;
        }

        public float getX1() {
            return x1;
        }

        public float getY1() {
            return y1;
        }

        public float getX2() {
            return x2;
        }

        public float getY2() {
            return y2;
        }

        /**
         * Saves the old edges, shifts the edges belonging to the grabbed handle, then restores any
         * coordinate that leaves the bounds or makes a side shorter than minSize.
         */
        public void move(float dX, float dY, Selection selection) {
            float lastX1 = x1;
            float lastX2 = x2;
            float lastY1 = y1;
            float lastY2 = y2;

            switch (selection) {
                case CENTER: {
                    x1 += dX;
                    x2 += dX;
                    y1 += dY;
                    y2 += dY;

                    // Each axis is restored on its own, so a rectangle blocked at the left edge
                    // can still slide vertically. Example: x1=5 with dX=-10 keeps the old x but
                    // applies dY.
                    if (x1 < 0 || x1 > boundWidth || x2 < 0 || x2 > boundWidth) {
                        x1 = lastX1;
                        x2 = lastX2;
                    }

                    if (y1 < 0 || y1 > boundHeight || y2 < 0 || y2 > boundHeight) {
                        y1 = lastY1;
                        y2 = lastY2;
                    }
                }
                break;
                case LEFT_TOP_CORNER: {
                    x1 += dX;
                    // With quad set, y1 moves by dX, so dX=10 moves the top-left corner 10 px
                    // right and 10 px down along the diagonal.
                    y1 += (quad) ? dX : dY;

                    // When quad is set, a rejected x also restores y (and the reverse below), so
                    // the two edges stay in step.
                    if (x1 < 0) {
                        x1 = lastX1;
                        y1 = (quad) ? lastY1 : y1;
                    }

                    if (y1 < 0) {
                        y1 = lastY1;
                        x1 = (quad) ? lastX1 : x1;
                    }

                    if (x1 > x2 - minSize) {
                        x1 = lastX1;
                    }

                    if (y1 > y2 - minSize) {
                        y1 = lastY1;
                    }
                }
                break;
                case LEFT_BOTTOM_CORNER: {
                    x1 += dX;
                    // The bottom-left corner uses -dX, so dragging 10 px left also moves the
                    // bottom edge 10 px down and grows the square.
                    y2 += (quad) ? -dX : dY;

                    if (x1 < 0) {
                        x1 = lastX1;
                        y2 = (quad) ? lastY2 : y2;
                    }

                    if (y2 > boundHeight) {
                        y2 = lastY2;
                        x1 = (quad) ? lastX1 : x1;
                    }

                    if (x1 > x2 - minSize) {
                        x1 = lastX1;
                    }

                    // The bottom edge must stay at least minSize below the top edge.
                    if (y2 < y1 + minSize) {
                        y2 = lastY2;
                    }
                }
                break;
                case RIGHT_TOP_CORNER: {
                    x2 += dX;
                    // The top-right corner uses -dX, so dragging right raises the top edge by the
                    // same amount.
                    y1 += (quad) ? -dX : dY;

                    if (x2 > boundWidth) {
                        x2 = lastX2;
                        y1 = (quad) ? lastY1 : y1;
                    }

                    if (y1 < 0) {
                        y1 = lastY1;
                        x2 = (quad) ? lastX2 : x2;
                    }

                    if (x2 < x1 + minSize) {
                        x2 = lastX2;
                    }

                    if (y1 > y2 - minSize) {
                        y1 = lastY1;
                    }
                }
                break;
                case RIGHT_BOTTOM_CORNER: {
                    x2 += dX;
                    // The bottom-right corner grows right and down together, so dX is used for
                    // both edges.
                    y2 += (quad) ? dX : dY;

                    if (x2 > boundWidth) {
                        x2 = lastX2;
                        y2 = (quad) ? lastY2 : y2;
                    }

                    if (y2 > boundHeight) {
                        y2 = lastY2;
                        x2 = (quad) ? lastX2 : x2;
                    }

                    if (x2 < x1 + minSize) {
                        x2 = lastX2;
                    }

                    if (y2 < y1 + minSize) {
                        y2 = lastY2;
                    }
                }
                break;
            }
        }

        /**
         * Corners are tested before the interior in a fixed order. A touch within 64 px of two
         * corners, as on a small rectangle, picks the first match. Points exactly on an edge and
         * away from the corners return NO.
         */
        public Selection getSelection(float x, float y) {
            if (cross(x, y, x1, y1)) {
                return Selection.LEFT_TOP_CORNER;
            }

            if (cross(x, y, x1, y2)) {
                return Selection.LEFT_BOTTOM_CORNER;
            }

            if (cross(x, y, x2, y1)) {
                return Selection.RIGHT_TOP_CORNER;
            }

            if (cross(x, y, x2, y2)) {
                return Selection.RIGHT_BOTTOM_CORNER;
            }

            // Strict comparisons keep points on the border outside CENTER.
            if (x > x1 && x < x2 && y > y1 && y < y2) {
                return Selection.CENTER;
            }

            return Selection.NO;
        }

        public Rect createRect() {
            return new Rect((int) x1, (int) y1, (int) x2, (int) y2);
        }

        /**
         * Hits when the Euclidean distance is under 64 px. Example: a finger 40 px right of and 40
         * px below a corner is about 56.6 px away, so it hits.
         */
        public boolean cross(float cursorX, float cursorY, float targetX, float targetY) {
            float dX = targetX - cursorX;
            float dY = targetY - cursorY;

            float r = (float) Math.sqrt(dX * dX + dY * dY);
            return Math.abs(r) < 64;
        }
    }

    private enum Selection {
        NO,
        CENTER,
        LEFT_TOP_CORNER,
        LEFT_BOTTOM_CORNER,
        RIGHT_TOP_CORNER,
        RIGHT_BOTTOM_CORNER,
    }

    /**
     * Returns the selection in view coordinates of the scaled image, not in source-bitmap pixels.
     * drawableRect exists only after drawRect has run since the last setBitmap.
     */
    public Rect getCropRect() {
        return drawableRect.createRect();
    }
}
