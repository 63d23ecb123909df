/*
 * Shows two or three tabs (left, an optional center, right), each with a counter, above a
 * ViewPager, and draws a selector bar that slides between tabs as the pager scrolls. A tab click
 * sets the pager item through setupPagerPositionOnTabClick, and the pager's scroll callbacks move
 * the selector and dim every tab except the current one. positionMap holds the visible tab layouts
 * in pager order and is filled only by setTabNames, so until one of those runs the selector and
 * alpha updates do nothing. setupViewPager must run before any tab click, because the click path
 * calls the pager directly.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ru.dalmenix.search.R;

public class TaborLRCTabLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
    private View leftLayout;
    private TextView leftTab;
    private TaborCounterView leftCountTab;
    private View centerLayout;
    private TextView centerTab;
    private TaborCounterView centerCountTab;
    private View rightLayout;
    private TextView rightTab;
    private TaborCounterView rightCountTab;
    /**
     * Empty until setTabNames is called; entry i is the tab layout for pager page i.
     */
    private View[] positionMap = new View[0];
    private TaborSelectorView selectorView;
    private ViewPager viewPager;

    public TaborLRCTabLayout(Context context) {
        super(context);
        init();
    }

    public TaborLRCTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TaborLRCTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setupViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(this);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tabor_lrc_tab_layout, this);
        leftLayout = findViewById(R.id.left_layout);
        leftTab = findViewById(R.id.left_tab);
        leftCountTab = findViewById(R.id.left_count_tab);
        centerLayout = findViewById(R.id.center_layout);
        centerTab = findViewById(R.id.center_tab);
        centerCountTab = findViewById(R.id.center_count_tab);
        rightLayout = findViewById(R.id.right_layout);
        rightTab = findViewById(R.id.right_tab);
        rightCountTab = findViewById(R.id.right_count_tab);

        selectorView = findViewById(R.id.selector_view);

        // Each slot sends a fixed index (left 0, center 1, right 2), set here once and not taken
        // from positionMap.
        leftLayout.setOnClickListener(new SwitchTab(0));
        centerLayout.setOnClickListener(new SwitchTab(1));
        rightLayout.setOnClickListener(new SwitchTab(2));

        // Every counter starts at zero.
        setTabCounts(0,0,0);
    }

    public void setTabNames(String leftText, String centerText, String rightText) {
        leftTab.setText(leftText);
        centerTab.setText(centerText);
        rightTab.setText(rightText);
        positionMap = new View[] { leftLayout, centerLayout, rightLayout };
        centerLayout.setVisibility(View.VISIBLE);
    }

    public void setTabNames(String leftText, String rightText) {
        leftTab.setText(leftText);
        rightTab.setText(rightText);
        // The two-tab form hides the center slot and leaves it out of positionMap, so page 1 maps
        // to the right tab; the center text is not changed.
        positionMap = new View[] { leftLayout, rightLayout };
        centerLayout.setVisibility(View.GONE);
    }

    public void setTabCounts(int leftCount, int centerCount, int rightCount) {
        setLeftTabCount(leftCount);
        setCenterTabCount(centerCount);
        setRightTabCount(rightCount);
    }

    /**
     * The center counter keeps its previous value.
     */
    public void setTabCounts(int leftCount, int rightCount) {
        setLeftTabCount(leftCount);
        setRightTabCount(rightCount);
    }

    public void setLeftTabCount(int count) {
        leftCountTab.setCount(count);
    }

    public void setCenterTabCount(int count) {
        centerCountTab.setCount(count);
    }

    public void setRightTabCount(int count) {
        rightCountTab.setCount(count);
    }

    protected void setSelectorVisibility(boolean visibility) {
        selectorView.setVisibility(visibility? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Places the selector between tabs pos and pos + 1 at fraction positionOffset. The last page
     * has no next tab, so pos is clamped to the last pair with offset 1, which puts the bar fully
     * on the last tab: with three tabs and pos 2, 3 >= 3 gives pos 1 and offset 1, so the bar sits
     * on positionMap[2]. With fewer than two tabs, or with a negative pos from a subclass, pos
     * ends below zero and nothing is drawn.
     */
    protected void setupSelectorPositionOnPagerChanged(int pos, float positionOffset) {
        if (pos + 1 >= positionMap.length) {
            pos = positionMap.length - 2;
            positionOffset = 1;
        }
        if (pos < 0) {
            return;
        }
        selectorView.setPositionBetween(positionMap[pos], positionMap[pos + 1], positionOffset);
    }

    /**
     * Sets every tab to half opacity, then sets the current page's tab back to full. It is skipped
     * when there is no pager or when the current item has no tab in positionMap.
     */
    private void updateTabsAlpha() {
        if (viewPager == null) {
            return;
        }
        int pos = viewPager.getCurrentItem();
        if (pos < 0 || pos >= positionMap.length) {
            return;
        }
        for (View view : positionMap) {
            view.setAlpha(0.5f);
        }
        positionMap[pos].setAlpha(1);
    }

    protected void setupPagerPositionOnTabClick(int pos) {
        viewPager.setCurrentItem(pos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        setupSelectorPositionOnPagerChanged(position, positionOffset);
        updateTabsAlpha();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Also refreshes alpha when a page is selected, not only while it scrolls.
        updateTabsAlpha();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Places the selector on the current page with offset 0 once attached, so the bar shows
        // before any scroll callback. This happens only if setupViewPager was called before
        // attach.
        if (viewPager != null) {
            setupSelectorPositionOnPagerChanged(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Click listener bound to one fixed index. It goes through setupPagerPositionOnTabClick so
     * that a subclass can remap the index.
     */
    private class SwitchTab implements OnClickListener {
        private int position;

        public SwitchTab(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            setupPagerPositionOnTabClick(position);
        }
    }
}
