/*
 * Draws thin horizontal lines over RecyclerView rows, after the items themselves are drawn, at
 * each row's top edge, bottom edge or both, as drawFlags selects. Rows can be exempted by adapter
 * position or by being the adapter's last item, and rows that are GONE are skipped.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint;

    private final int size;

    public static final int DELIMITER_TOP_DRAW_FLAG = 1;
    public static final int DELIMITER_BOTTOM_DRAW_FLAG = 1 << 1;
    /**
     * Adapter positions that never get a divider; entries are only ever added.
     */
    private final HashSet<Integer> disabledPositions = new HashSet<>();
    private boolean disabledLastPosition;

    private int drawFlags = DELIMITER_BOTTOM_DRAW_FLAG;

    public DividerItemDecoration(Context context, @ColorRes int dividerColorRes) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 0.75 dp line thickness is cut to whole pixels, so density 3 gives 2.25, which
        // becomes 2 px.
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.75f, displayMetrics);
        paint.setColor(context.getResources().getColor(dividerColorRes));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int position = parent.getChildAdapterPosition(child);

            // The last-item rule needs an adapter to know the item count; without an adapter the
            // rule is not applied.
            if (parent.getAdapter() != null && position == (parent.getAdapter().getItemCount() - 1) && disabledLastPosition) {
                continue;
            }

            if (disabledPositions.contains(position)) {
                continue;
            }

            int topY = child.getTop();
            int bottomY = child.getBottom();

            // With both flags set, only the first row gets a top line and every row gets a bottom
            // line, so two neighbouring rows never both draw a line at their shared edge.
            if ((drawFlags & DELIMITER_TOP_DRAW_FLAG) > 0 && (drawFlags & DELIMITER_BOTTOM_DRAW_FLAG) > 0) {
                if (position == 0) {
                    c.drawRect(0, topY, parent.getMeasuredWidth(), topY + size, paint);
                }
                c.drawRect(0, bottomY, parent.getMeasuredWidth(), bottomY + size, paint);
            } else {
                if ((drawFlags & DELIMITER_TOP_DRAW_FLAG) > 0) {
                    c.drawRect(0, topY, parent.getMeasuredWidth(), topY + size, paint);
                }
                if ((drawFlags & DELIMITER_BOTTOM_DRAW_FLAG) > 0) {
                    c.drawRect(0, bottomY, parent.getMeasuredWidth(), bottomY + size, paint);
                }
            }
        }
    }

    /**
     * flags is a bit mask of DELIMITER_TOP_DRAW_FLAG and DELIMITER_BOTTOM_DRAW_FLAG; 0 draws
     * nothing, and the default draws only bottom lines.
     */
    public void setDrawFlags(int flags) {
        drawFlags = flags;
    }

    public void disableDividerForPosition(int position) {
        disabledPositions.add(position);
    }

    public void disableDividerForLastPosition() {
        disabledLastPosition = true;
    }

    public void enableDividerForLastPosition() {
        disabledLastPosition = false;
    }
}
