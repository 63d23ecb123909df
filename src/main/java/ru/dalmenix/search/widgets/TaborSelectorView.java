/*
 * Draws a filled bar whose left edge and width are interpolated between two views.
 * TaborLRCTabLayout supplies the pair and a fraction between 0 and 1 through setPositionBetween,
 * and onDraw turns their window positions into this view's coordinates.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.dalmenix.search.R;

public class TaborSelectorView extends View {
    private View v1;
    private View v2;
    private float lerp;
    /**
     * Reused buffers for the two views' window positions.
     */
    private final int[] r1 = new int[2];
    private final int[] r2 = new int[2];
    private Paint paint;

    public TaborSelectorView(Context context) {
        super(context);
        init();
    }

    public TaborSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // init() has to run first, because init(attrs) uses the paint it creates.
        init(attrs);
    }

    public TaborSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TaborSelectorView);
        // Falls back to opaque black when the attribute is absent.
        paint.setColor(a.getColor(R.styleable.TaborSelectorView_taborSelectorViewColor, Color.BLACK));
        a.recycle();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
    }

    public void setPositionBetween(View v1, View v2, float lerp) {
        this.v1 = v1;
        this.v2 = v2;
        this.lerp = lerp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setPositionBetween has supplied two views.
        if (v1 == null || v2 == null) {
            return;
        }

        v1.getLocationInWindow(r1);
        v2.getLocationInWindow(r2);
        int[] r = new int[2];
        getLocationInWindow(r);
        // Example: v1 at window x 0, v2 at x 200, lerp 0.25 and this view at x 0 give left 50;
        // widths of 100 and 140 give a bar width of 110.
        int left = (int) (r1[0] + (r2[0] - r1[0]) * lerp) - r[0];
        canvas.drawRect(
                left,
                0,
                left + (int)(v1.getWidth() + (v2.getWidth() - v1.getWidth()) * lerp),
                canvas.getHeight(),
                paint);
    }
}
