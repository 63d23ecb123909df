/*
 * Wraps an inflated ViewPager and a TaborLRCTabLayout, linking the two once in init. Tab captions
 * and counts are kept in two three-slot arrays. Every setter writes one slot and then calls
 * updateTabLayout, which pushes all captions and counts to the tab layout for the current
 * page-count mode. The adapter, the current position and page listeners are passed straight to the
 * pager.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.dalmenix.search.R;

public class TabLayoutViewPager extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int CENTER = 2;

    public enum CountType {
        ThreePages,
        TwoPages
    }

    private TaborLRCTabLayout tabLayout;
    private ViewPager viewPager;
    private CountType countType = CountType.ThreePages;
    /**
     * Slots 0 to 2 are indexed by the position given to the caption and counter setters. A
     * position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
     */
    private String[] captions = new String[] { "", "", "" };
    private Integer[] counts = new Integer[] { 0, 0, 0 };

    public TabLayoutViewPager(Context context) {
        super(context);
        init(context);
    }

    public TabLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tab_layout_view_pager, this);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        tabLayout.setupViewPager(viewPager);

        // Pushes the empty captions and zero counts so the tab layout starts from the array
        // defaults.
        updateTabLayout();
    }

    /**
     * In TwoPages mode, slot 2 is ignored. In ThreePages mode, the caption in slot 2 is passed as
     * the second name. The counts still go left from slot 0, right from slot 1 and center from
     * slot 2, which matches LEFT, RIGHT and CENTER.
     */
    private void updateTabLayout() {
        switch (countType) {
            case TwoPages:
                tabLayout.setTabNames(captions[0], captions[1]);
                tabLayout.setLeftTabCount(counts[0]);
                tabLayout.setRightTabCount(counts[1]);
                break;
            case ThreePages:
                tabLayout.setTabNames(captions[0], captions[2], captions[1]);
                tabLayout.setLeftTabCount(counts[0]);
                tabLayout.setRightTabCount(counts[1]);
                tabLayout.setCenterTabCount(counts[2]);
                break;
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public void setPageCaption(int position, int stringId) {
        captions[position] = getResources().getString(stringId);

        updateTabLayout();
    }

    public void setPageCaption(int position, String caption) {
        captions[position] = caption;

        updateTabLayout();
    }

    public void setPageCounter(int position, int count) {
        counts[position] = count;

        updateTabLayout();
    }

    public void setPagesCountType(CountType countType) {
        this.countType = countType;
        // Keeps as many pages alive off screen as the mode has: 3 for ThreePages and 2 for
        // TwoPages.
        viewPager.setOffscreenPageLimit(countType == CountType.ThreePages ? 3 : 2);

        updateTabLayout();
    }

    public void setCurrentPosition(int position) {
        viewPager.setCurrentItem(position);
    }

    public int currentPosition() {
        return viewPager.getCurrentItem();
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }
}
