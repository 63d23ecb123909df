/*
 * Makes a ViewPager take the height of its current page instead of a fixed height. setAdapter
 * admits only the nested Adapter, whose getItem hands back the page view for a position. onMeasure
 * measures that view with no height limit and passes its height plus vertical padding to the
 * parent measurement as an exact size. A page-change listener, registered by both constructors,
 * requests a new layout on each page selection, so the height is recomputed whenever the current
 * page changes.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Расширение для ViewPager, позволяющее менять его высоту по высоте текущей страницы
 */
public class WrapContentViewPager extends ViewPager {
    /**
     * Класс для заполнения страниц вьюпэйджера
     */
    public static abstract class Adapter extends PagerAdapter {
        /**
         * Возвращает представление по идентификатору
         * @param position идентификатор
         * @return представление
         */
        public abstract View getItem(final int position);
    }

    /**
     * Конструктор
     * @param context контекст
     */
    public WrapContentViewPager(final Context context) {
        super(context);
        init();
    }

    /**
     * Конструктор
     * @param context контекст
     * @param attrs аттрибуты
     */
    public WrapContentViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        // A null adapter also fails this test, since instanceof is false for null, so clearing the
        // adapter throws too.
        if (!(adapter instanceof Adapter)) {
            throw new RuntimeException("Adapter must be WrapContentViewPager.Adapter type");
        }
        super.setAdapter(adapter);
    }

    /**
     * Инициализация выполняемая при создании класса
     */
    private void init() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                // Triggers onMeasure again so the pager resizes to the newly selected page.
                requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int currentHeightMeasureSpec = heightMeasureSpec;
        if (getAdapter() == null) {
            super.onMeasure(widthMeasureSpec, currentHeightMeasureSpec);
            return;
        }

        // The cast relies on setAdapter letting only Adapter instances through.
        final View item = ((Adapter) getAdapter()).getItem(getCurrentItem());
        if (item != null) {
            // An UNSPECIFIED height spec lets the page report its natural height, while it keeps
            // the pager's own width spec.
            item.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // For example, a 300px page with 8px top and bottom padding gives an EXACTLY 316px
            // spec; a null item keeps the incoming spec.
            currentHeightMeasureSpec = MeasureSpec.makeMeasureSpec(item.getMeasuredHeight() + getPaddingBottom() + getPaddingTop(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, currentHeightMeasureSpec);
    }
}
