/*
 * Tabbed screen on the main shell: a ViewPager paired with a tab layout of two or three tabs,
 * chosen by the subclass's layoutType. tabPosition maps pager indexes to Left, Center or Right,
 * and positionAtTab maps them back. The adapter asks the subclass for each tab's fragment, and
 * tabName supplies the labels. Tab badges read counters from the repository; registerTabCounter
 * sets one now and remembers it, so each fragment change re-reads all registered badges.
 */
package ru.dalmenix.search.activities.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.repositories.CountersRepository;
import ru.dalmenix.search.R;
import ru.dalmenix.search.TabFragmentViewAdapter;
import ru.dalmenix.search.activities.CoreFragment;
import ru.dalmenix.search.widgets.TaborLRCTabLayout;
import ru.dalmenix.search2.data.enums.CounterType;

public abstract class TabPagerActivity extends MainActivity {
    protected enum TabPosition {
        Left,
        Center,
        Right
    }

    private TaborLRCTabLayout tabLayout;
    private ViewPager viewPager;
    private final CountersRepository repository = ServiceLocator.getService(CountersRepository.class);

    protected enum LayoutType {
        LeftRight,
        LeftCenterRight
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_pager_activity);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        viewPager.addOnPageChangeListener(new PageListener());
        tabLayout.setupViewPager(viewPager);

        // The limit exceeds the three-tab maximum, so every page stays alive once it has been
        // created.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(new TabPagerFragmentViewAdapter(getSupportFragmentManager()));

        switch (layoutType()) {
            case LeftRight:
                tabLayout.setTabNames(tabName(TabPosition.Left), tabName(TabPosition.Right));
                break;
            case LeftCenterRight:
                tabLayout.setTabNames(tabName(TabPosition.Left), tabName(TabPosition.Center), tabName(TabPosition.Right));
                break;
        }
    }

    /**
     * Reports a change only when scrolling comes to rest on a different page than the one last
     * reported, so a drag that snaps back produces no callback. lastPosition starts at 0, so the
     * first page is never reported on its own.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        private int lastPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (lastPosition != viewPager.getCurrentItem()) {
                    lastPosition = viewPager.getCurrentItem();
                    onCurrentTabChanged(tabPosition(viewPager.getCurrentItem()));
                }
            }
        }
    }

    private class TabPagerFragmentViewAdapter extends TabFragmentViewAdapter {
        public TabPagerFragmentViewAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        protected CoreFragment onCreateFragment(int position) {
            return createFragment(tabPosition(position));
        }

        @Override
        public int getCount() {
            // Must agree with tabPosition, which maps only indexes up to this count.
            switch (layoutType()) {
                case LeftRight:
                    return 2;
                case LeftCenterRight:
                    return 3;
            }
            return 0;
        }
    }

    /**
     * Holds one counter per tab position; registering the same position again replaces the earlier
     * counter type.
     */
    private final Map<TabPosition, CounterType> registeredTabCountsMap = new HashMap<>();

    protected void registerTabCounter(TabPosition position, CounterType counterType) {
        setTabCount(position, counterType);
        registeredTabCountsMap.put(position, counterType);
    }

    @Override
    public void onFragmentChanged(CoreFragment fragment) {
        super.onFragmentChanged(fragment);
        reloadRegisteredTabCounters();
    }

    private void reloadRegisteredTabCounters() {
        for (Map.Entry<TabPosition, CounterType> entry : registeredTabCountsMap.entrySet()) {
            setTabCount(entry.getKey(), entry.getValue());
        }
    }

    protected void setTabCount(TabPosition position, CounterType counterType) {
        int count = repository.queryCounter(counterType);
        switch (position) {
            case Left:
                tabLayout.setLeftTabCount(count);
                break;
            case Center:
                tabLayout.setCenterTabCount(count);
                break;
            case Right:
                tabLayout.setRightTabCount(count);
                break;
        }
    }

    protected abstract LayoutType layoutType();

    private TabPosition tabPosition(int position) {
        // LeftRight maps 0 to Left and any other index to Right. LeftCenterRight maps 0, 1 and 2
        // to Left, Center and Right, and any other index to null.
        switch (layoutType()) {
            case LeftRight:
                return position == 0 ? TabPosition.Left : TabPosition.Right;
            case LeftCenterRight:
                switch (position) {
                    case 0:
                        return TabPosition.Left;
                    case 1:
                        return TabPosition.Center;
                    case 2:
                        return TabPosition.Right;
                }
                break;
        }
        return null;
    }

    /**
     * Inverse of tabPosition: Right gives 2 with three tabs and 1 with two; Left, and Center in
     * the two-tab layout, give 0.
     */
    private int positionAtTab(TabPosition position) {
        if (layoutType() == LayoutType.LeftCenterRight) {
            switch (position) {
                case Center:
                    return 1;
                case Right:
                    return 2;
            }
        } else {
            switch (position) {
                case Right:
                    return 1;
            }
        }
        return 0;
    }

    protected abstract String tabName(TabPosition position);

    protected abstract CoreFragment createFragment(TabPosition position);

    protected void onCurrentTabChanged(TabPosition position) {
    }

    protected CoreFragment fragmentAtPosition(TabPosition position) {
        // Yields null both when the adapter holds no fragment at that index and when the fragment
        // is no longer attached to an activity.
        CoreFragment fragment = ((TabFragmentViewAdapter) viewPager.getAdapter()).getFragment(positionAtTab(position));
        return fragment != null && fragment.getActivity() == null ? null : fragment;
    }

    protected CoreFragment currentFragment() {
        CoreFragment fragment = ((TabFragmentViewAdapter) viewPager.getAdapter()).getFragment(viewPager.getCurrentItem());
        return fragment != null && fragment.getActivity() == null ? null : fragment;
    }
}
