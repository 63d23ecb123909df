/*
 * Makes a finite set of fragments appear to loop by putting a ViewPager inside a FrameLayout and
 * giving it a large virtual page count, with each virtual position mapped to a real one by taking
 * it modulo the fragment count. setAdapter wraps the caller's FragmentAdapter in a
 * FragmentPagerAdapter and then jumps to a virtual page near the middle. Page-change listeners are
 * wrapped so callers only ever see real positions, and these wrappers record the scroll state that
 * isScrollingState reads. The pager ignores swipes while the current fragment reports it is not
 * complete, and its internal scroller is swapped by reflection to fix the settle duration.
 */
package ru.dalmenix.search2.utils.loopviewpager;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.HashMap;

public class LoopFragmentViewPager extends FrameLayout {
    /**
     * Virtual page count used only when there are two or more fragments; with 3 fragments the
     * middle start is 10000 / 2 / 3 * 3 = 4998.
     */
    private static final int VIRTUAL_ITEMS_COUNT = 10000;
    private ExtendedViewPager viewPager;
    /**
     * Keyed by the caller's listener so removeOnPageChangeListener can find the wrapper that was
     * registered with the inner pager.
     */
    private final HashMap<OnPageChangeListener, WrappedOnPageChangeListener> wrappedOnPageChangeListenerHashMap = new HashMap<>();
    /**
     * Updated only by WrappedOnPageChangeListener, so it stays at idle unless at least one
     * listener has been added.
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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoopFragmentViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Maps a virtual position to a real one, for example 4999 with 3 fragments gives 4999 % 3 = 1;
     * returns 0 when there is no adapter or no fragments.
     */
    private int getRealPosition(int position) {
        FragmentAdapter fragmentAdapter = getAdapter();
        if (fragmentAdapter != null
                && fragmentAdapter.getFragmentsCount() > 0) {
            return position % fragmentAdapter.getFragmentsCount();
        } else {
            return 0;
        }
    }

    // Starts near the middle of the virtual range so the pager can scroll both ways
    private int getVirtualPosition(int realPosition) {
        int result = 0;
        WrappedFragmentPagerAdapter wrappedFragmentPagerAdapter = getWrappedFragmentPagerAdapter();
        if (wrappedFragmentPagerAdapter != null) {
            int fragmentsCount = wrappedFragmentPagerAdapter.fragmentAdapter.getFragmentsCount();
            if (fragmentsCount > 0) {
                // Integer division rounds the midpoint down to a multiple of the count, so the
                // result modulo the count is exactly realPosition: with 3 fragments and real 2,
                // 5000 / 3 * 3 = 4998, plus 2 is 5000, and 5000 % 3 = 2.
                result = VIRTUAL_ITEMS_COUNT / 2 / fragmentsCount * fragmentsCount + realPosition;
            }
        }
        return result;
    }

    private WrappedFragmentPagerAdapter getWrappedFragmentPagerAdapter() {
        // The inner pager only ever receives a WrappedFragmentPagerAdapter through setAdapter, so
        // the cast holds; the result is null before setAdapter is called.
        return (WrappedFragmentPagerAdapter) viewPager.getAdapter();
    }

    private void init() {
        viewPager = new ExtendedViewPager(getContext());
        // FragmentPagerAdapter adds fragments into this container and builds their tags from its
        // id, so the inner pager must have one. It is made from this view's own id (set from its
        // layout by now), so two pagers on one screen keep their fragments apart and each finds
        // its own again after the screen is recreated.
        viewPager.setId(0x01000000 | (getId() & 0xFFFF));
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void addOnPageChangeListener(@NonNull LoopFragmentViewPager.OnPageChangeListener onPageChangeListener) {
        WrappedOnPageChangeListener wrappedOnPageChangeListener = new WrappedOnPageChangeListener(onPageChangeListener);
        wrappedOnPageChangeListenerHashMap.put(onPageChangeListener, wrappedOnPageChangeListener);
        viewPager.addOnPageChangeListener(wrappedOnPageChangeListener);
    }

    @Nullable
    public FragmentAdapter getAdapter() {
        WrappedFragmentPagerAdapter wrappedFragmentPagerAdapter = getWrappedFragmentPagerAdapter();
        if (wrappedFragmentPagerAdapter != null) {
            return wrappedFragmentPagerAdapter.fragmentAdapter;
        } else {
            return null;
        }
    }

    public int getCurrentItem() {
        // Reads the inner pager's virtual item and returns it as a real position.
        return getRealPosition(viewPager.getCurrentItem());
    }

    public boolean isScrollingState() {
        return scrollState != ViewPager.SCROLL_STATE_IDLE;
    }

    public void notifyDataSetChanged() {
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void removeOnPageChangeListener(@NonNull LoopFragmentViewPager.OnPageChangeListener onPageChangeListener) {
        WrappedOnPageChangeListener wrappedOnPageChangeListener = wrappedOnPageChangeListenerHashMap.remove(onPageChangeListener);
        viewPager.removeOnPageChangeListener(wrappedOnPageChangeListener);
    }

    public void setAdapter(@NonNull FragmentManager fragmentManager, @NonNull FragmentAdapter fragmentAdapter, int startRealPosition) {
        // The adapter must be installed before setCurrentItem, because getVirtualPosition reads
        // the fragment count from it and would otherwise return 0.
        viewPager.setAdapter(new WrappedFragmentPagerAdapter(fragmentManager, fragmentAdapter));
        setCurrentItem(startRealPosition);
    }

    public void setCurrentItem(int realPosition) {
        int virtualPosition = getVirtualPosition(realPosition);
        // Jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(virtualPosition, false);
    }

    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);
    }

    /**
     * Supplied by the caller; isComplete is checked for the current real position before any swipe
     * is allowed.
     */
    public interface FragmentAdapter {
        Fragment createFragment(int realPosition);

        int getFragmentsCount();

        boolean isComplete(final int realPosition);
    }

    /**
     * FragmentPagerAdapter tags and reuses fragments by virtual position, so two virtual pages
     * that share a real position, such as 4998 and 5001 with 3 fragments, each get their own
     * fragment from createFragment.
     */
    public final class WrappedFragmentPagerAdapter extends FragmentPagerAdapter {
        private final FragmentAdapter fragmentAdapter;

        public WrappedFragmentPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull FragmentAdapter fragmentAdapter) {
            super(fragmentManager);
            this.fragmentAdapter = fragmentAdapter;
        }

        @Override
        public int getCount() {
            // No fragments gives an empty pager and one fragment gives a single page that cannot
            // loop; only two or more use the virtual range.
            if (fragmentAdapter.getFragmentsCount() == 0) {
                return 0;
            } else if (fragmentAdapter.getFragmentsCount() == 1) {
                return 1;
            } else {
                return VIRTUAL_ITEMS_COUNT;
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            int realPosition = getRealPosition(position);
            return fragmentAdapter.createFragment(realPosition);
        }
    }

    public final class WrappedOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final OnPageChangeListener onPageChangeListener;

        private WrappedOnPageChangeListener(@NonNull OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored before forwarding so isScrollingState is already current when the caller's
            // listener runs.
            scrollState = state;
            onPageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The position is the virtual page at the left edge of the scroll, so it is mapped
            // before reaching the caller.
            int realPosition = getRealPosition(position);
            onPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            int realPosition = getRealPosition(position);
            onPageChangeListener.onPageSelected(realPosition);
        }
    }

    public final class ExtendedViewPager extends ViewPager {
        public ExtendedViewPager(@NonNull Context context) {
            super(context);
            try {
                // Replaces ViewPager's private scroller field; if the lookup or assignment fails,
                // the exception is printed and the default scroller stays in use.
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(this, new OwnScroller(getContext()));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (getWrappedFragmentPagerAdapter() != null
                    && getWrappedFragmentPagerAdapter().fragmentAdapter.isComplete(getRealPosition(getCurrentItem()))) {
                return super.onInterceptTouchEvent(ev);
            } else {
                // Taking every event away from the child views while the page is incomplete or
                // there is no adapter, paired with onTouchEvent returning false, means no swipe
                // can start.
                return true;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (getWrappedFragmentPagerAdapter() != null
                    && getWrappedFragmentPagerAdapter().fragmentAdapter.isComplete(getRealPosition(getCurrentItem()))) {
                return super.onTouchEvent(ev);
            } else {
                return false;
            }
        }

        public class OwnScroller extends Scroller {
            public OwnScroller(Context context) {
                // The settle animation slows down as it nears the target page.
                super(context, new DecelerateInterpolator());
            }

            // Always scrolls with a fixed duration of 500 ms
            @Override
            public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                super.startScroll(startX, startY, dx, dy, 500);
            }
        }
    }
}
