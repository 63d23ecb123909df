/*
 * Flow layout that places visible children left to right and starts a new line when the next child
 * would not fit between the paddings. onMeasure splits the children into Line records (tallest
 * child height with margins, and a count of visible children) kept in lines, and onLayout replays
 * that list, so it relies on the preceding measure pass with the same children. Each child is
 * centered vertically in its line. Margins count only when a child's params are
 * MarginLayoutParams, which generateLayoutParams supplies for children inflated from XML.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TaborMultiLayout extends ViewGroup {

    /**
     * Rebuilt on every measure pass and read by onLayout.
     */
    private final List<Line> lines = new ArrayList<>();

    public TaborMultiLayout(Context context) {
        super(context);
    }

    public TaborMultiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cleared so that lines from an earlier measure pass do not pile up.
        lines.clear();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        // Only an EXACTLY spec fixes a size. Otherwise width is the widest line and height is
        // summed from the line heights below.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        int myLineWidth = 0;
        int myLineHeight = 0;
        int myLineItems = 0;


        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }

            // measureChild takes this view's padding off the available size but not the child's
            // margins.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);

            // Children whose params are not MarginLayoutParams are treated as having zero margins.
            MarginLayoutParams margin = new MarginLayoutParams(0, 0);
            if (view.getLayoutParams() instanceof MarginLayoutParams) {
                margin = (MarginLayoutParams) view.getLayoutParams();
            }


            // Wraps when the child plus its horizontal margins would pass the space between the
            // paddings; an UNSPECIFIED width never wraps. Example: widthSize 300, paddings 10 and
            // 10, line at 250, child 40 with margins 5 and 5: 300 > 280, so a new line starts.
            if (widthMode != View.MeasureSpec.UNSPECIFIED && myLineWidth + view.getMeasuredWidth() + margin.leftMargin + margin.rightMargin > widthSize - getPaddingLeft() - getPaddingRight()) {
                // A child wider than the whole space also wraps when the current line is empty,
                // which first records a line with height 0 and count 0.
                lines.add(new Line(myLineHeight, myLineItems));
                if (heightMode != View.MeasureSpec.EXACTLY) {
                    height += myLineHeight;
                }

                myLineWidth = 0;
                myLineHeight = 0;
                myLineItems = 0;
            }

            myLineItems++;
            myLineWidth += view.getMeasuredWidth() + margin.leftMargin + margin.rightMargin;
            // Without an EXACTLY width, the measured width is the widest line so far.
            if (widthMode != View.MeasureSpec.EXACTLY) {
                width = Math.max(width, myLineWidth);
            }

            int heightWithMargin = view.getMeasuredHeight() + margin.topMargin + margin.bottomMargin;
            myLineHeight = Math.max(myLineHeight, heightWithMargin);
        }

        // Closes the last line. With no visible children this adds one line of height 0 and count
        // 0, so the measured height is just the vertical padding.
        lines.add(new Line(myLineHeight, myLineItems));
        if (heightMode != View.MeasureSpec.EXACTLY) {
            height += myLineHeight;
        }


        // Padding is added only to sizes that are not EXACTLY, since an exact size already
        // includes it.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            width += getPaddingLeft();
            width += getPaddingRight();
        }
        if (heightMode != View.MeasureSpec.EXACTLY) {
            height += getPaddingBottom();
            height += getPaddingTop();
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Gives children inflated from XML margin-aware params, so that their layout margins are
        // read in both passes.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int currentHeight = getPaddingTop();
        int currentItem = 0;
        for (Line line : lines) {
            int currentWidth = getPaddingLeft();
            for (int i = 0; i < line.count; i++) {
                // currentItem walks the children in the same order onMeasure used across lines,
                // stepping over GONE ones so the counts line up.
                View view = getChildAt(currentItem);
                if (view.getVisibility() == View.GONE) {
                    // gone children take no slot in the line
                    currentItem++;
                    i--;
                    continue;
                }

                MarginLayoutParams margin = new MarginLayoutParams(0, 0);
                if (view.getLayoutParams() instanceof MarginLayoutParams) {
                    margin = (MarginLayoutParams) view.getLayoutParams();
                }


                // Vertical offset that centers the child in its line. Example: line height 48 and
                // child height 30 give an offset of 9, so the child spans 9 to 39 in the line. The
                // child's top and bottom margins are not added to this offset.
                int lo = (int)((line.height - view.getMeasuredHeight()) * 0.5d);
                view.layout(
                        currentWidth + margin.leftMargin,
                        currentHeight + lo,
                        currentWidth + margin.leftMargin + view.getMeasuredWidth(),
                        currentHeight + lo + view.getMeasuredHeight()
                );

                // Advances by the same width the measure pass counted for this child.
                currentWidth += margin.leftMargin + margin.rightMargin + view.getMeasuredWidth();
                currentItem++;
            }
            // The next line starts right below this one, with no extra spacing.
            currentHeight += line.height;
        }
    }

    /**
     * One wrapped row: its height including margins and how many visible children it holds.
     */
    private static class Line {
        public final int height;
        public final int count;

        private Line(int height, int count) {
            this.height = height;
            this.count = count;
        }
    }
}
