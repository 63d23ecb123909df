/*
 * Loops a set of fragments by giving a ViewPager an adapter that reports a large virtual page
 * count and maps each virtual position to a real one by modulo. setCurrentItem turns a real
 * position into a virtual one near the middle of the range, while getCurrentItem and the listener
 * wrappers turn virtual positions back. The wrappers also record the pager's scroll state. The
 * inner ViewPager takes no touches until the adapter reports the current fragment complete, and
 * its scroller is swapped for one with a fixed duration.
 */
package org.quanotro.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;

public class LoopFragmentViewPager extends FrameLayout {

    /**
     * Virtual page count for two or more fragments; about half of it is the room for swiping each
     * way from the start page.
     */
    private static final int VIRTUAL_ITEMS_COUNT = 10000;
    /**
     * Keeps the wrapper registered for each caller's listener, so it can be found for removal, and
     * adding the same listener twice replaces the earlier wrapper instead of registering a second
     * one.
     */
    private final HashMap<OnPageChangeListener, WrappedOnPageChangeListener> wrappedOnPageChangeListenerHashMap = new HashMap<>();
    private ExtendedViewPager viewPager;
    /**
     * Set only by the wrapped listeners, so it follows the pager's state only while at least one
     * listener is registered.
     */
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public LoopFragmentViewPager(Context context) {
        super(context);
        init();
    }

    public LoopFragmentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoopFragmentViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoopFragmentViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        viewPager = new ExtendedViewPager(getContext());
        // FragmentStatePagerAdapter adds fragments into the container by its id, so the pager
        // needs one. It is made from this view's own id (set from its layout by now), so two
        // pagers on one screen keep their fragments and saved state apart, and each finds its own
        // again after the screen is recreated.
        viewPager.setId(16777216 | (getId() & 0xFFFF));
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    public boolean isScrollingState() {
        return scrollState != ViewPager.SCROLL_STATE_IDLE;
    }

    public void addOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        WrappedOnPageChangeListener wrappedOnPageChangeListener = new WrappedOnPageChangeListener(onPageChangeListener);
        WrappedOnPageChangeListener previousWrappedOnPageChangeListener = wrappedOnPageChangeListenerHashMap.put(onPageChangeListener, wrappedOnPageChangeListener);
        if (previousWrappedOnPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(previousWrappedOnPageChangeListener);
        }
        viewPager.addOnPageChangeListener(wrappedOnPageChangeListener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        WrappedOnPageChangeListener wrappedOnPageChangeListener = wrappedOnPageChangeListenerHashMap.remove(onPageChangeListener);
        viewPager.removeOnPageChangeListener(wrappedOnPageChangeListener);
    }


    /**
     * The adapter is installed before the position is set, because getVirtualPosition reads the
     * fragment count from it and returns 0 without one.
     */
    public void setAdapter(FragmentManager fragmentManager, FragmentAdapter fragmentAdapter, int initialPosition) {
        WrappedFragmentPagerAdapter wrappedFragmentPagerAdapter = new WrappedFragmentPagerAdapter(fragmentManager, fragmentAdapter);
        viewPager.setAdapter(wrappedFragmentPagerAdapter);
        setCurrentItem(initialPosition);
    }

    public FragmentAdapter getAdapter() {
        WrappedFragmentPagerAdapter wrappedFragmentPagerAdapter = getWrappedFragmentPagerAdapter();
        return wrappedFragmentPagerAdapter != null ? wrappedFragmentPagerAdapter.fragmentAdapter : null;
    }

    public void setCurrentItem(int item) {
        int virtualPosition = getVirtualPosition(item);
        viewPager.setCurrentItem(virtualPosition, false);
    }

    /**
     * With 3 fragments, virtual index 4999 comes back as 1.
     */
    public int getCurrentItem() {
        return getRealPosition(viewPager.getCurrentItem());
    }

    public void notifyDataSetChanged() {
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }


    private WrappedFragmentPagerAdapter getWrappedFragmentPagerAdapter() {
        return (WrappedFragmentPagerAdapter) viewPager.getAdapter();
    }

    /**
     * Gives 0 with no adapter or no fragments, which also avoids a modulo by zero.
     */
    private int getRealPosition(int position) {
        FragmentAdapter fragmentAdapter = getAdapter();
        return fragmentAdapter == null || fragmentAdapter.getFragmentsCount() <= 0 ? 0 :
                position % fragmentAdapter.getFragmentsCount();
    }

    private int getVirtualPosition(int position) {
        WrappedFragmentPagerAdapter wrappedFragmentPagerAdapter = getWrappedFragmentPagerAdapter();
        if (wrappedFragmentPagerAdapter == null)
            return 0;

        // Start near the middle of the virtual range so paging works in both directions
        int fragmentsCount = wrappedFragmentPagerAdapter.fragmentAdapter.getFragmentsCount();
        // The start is a multiple of the count, so the real position survives the modulo. With 3
        // fragments and position 1: 10000 / 2 = 5000, / 3 = 1666, * 3 = 4998, plus 1 gives 4999,
        // and 4999 % 3 = 1.
        return fragmentsCount <= 0 ? 0 : VIRTUAL_ITEMS_COUNT / 2 / fragmentsCount * fragmentsCount + position;
    }


    @SuppressWarnings("unused")
    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    @SuppressWarnings("unused")
    public interface FragmentAdapter {

        int getFragmentsCount();

        Fragment createFragment(int position);

        boolean isComplete(int position);
    }

    /**
     * Adapter the ViewPager sees; each virtual page is filled by asking the caller's adapter for
     * the fragment at its real position.
     */
    private final class WrappedFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private final FragmentAdapter fragmentAdapter;

        public WrappedFragmentPagerAdapter(FragmentManager fm, FragmentAdapter fragmentAdapter) {
            super(fm);
            this.fragmentAdapter = fragmentAdapter;
        }

        @Override
        public Fragment getItem(int position) {
            int realPosition = getRealPosition(position);
            return fragmentAdapter.createFragment(realPosition);
        }

        @Override
        public int getCount() {
            // A single fragment gives one page, so it cannot be swiped onto itself; two or more
            // get the virtual count so the real pages repeat.
            return fragmentAdapter.getFragmentsCount() == 0 ? 0 :
                    fragmentAdapter.getFragmentsCount() == 1 ? 1 :
                            VIRTUAL_ITEMS_COUNT;
        }
    }

    private final class WrappedOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final OnPageChangeListener onPageChangeListener;

        private WrappedOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
        }

        /**
         * Positions are reduced to real ones; offsets and pixel values pass through unchanged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int realPosition = getRealPosition(position);
            onPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = getRealPosition(position);
            onPageChangeListener.onPageSelected(realPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The state is stored before the caller is told, so isScrollingState already gives the
            // new value inside the callback.
            scrollState = state;
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }


    private final class ExtendedViewPager extends ViewPager {

        public ExtendedViewPager(Context context) {
            super(context);

            // Replaces ViewPager's private scroller through reflection; if that fails, the stack
            // trace is printed and the default scroller stays.
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, new OwnScroller(getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * getCurrentItem here is the pager's own virtual index, reduced to a real one before
         * isComplete is asked; with no adapter, touches are refused.
         */
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Touches are ignored until the current fragment is complete
            return getWrappedFragmentPagerAdapter() != null &&
                    getWrappedFragmentPagerAdapter().fragmentAdapter.isComplete(getRealPosition(getCurrentItem())) ?
                    super.onTouchEvent(ev) : false;
        }

        /**
         * Intercepting while incomplete keeps the pages' own views from getting touches as well.
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Touches are swallowed until the current fragment is complete
            return getWrappedFragmentPagerAdapter() != null &&
                    getWrappedFragmentPagerAdapter().fragmentAdapter.isComplete(getRealPosition(getCurrentItem())) ?
                    super.onInterceptTouchEvent(ev) : true;
        }

        /**
         * Every scroll begun through startScroll gets a decelerating curve and a 500 ms duration,
         * whatever duration the pager asked for.
         */
        private class OwnScroller extends Scroller {
            public OwnScroller(Context context) {
                super(context, new DecelerateInterpolator());
            }

            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                super.startScroll(startX, startY, dx, dy, 500);
            }
        }
    }
}
