/*
 * Five-tab strip built from an inflated layout and kept in step with a ViewPager in both
 * directions. A tap on a tab group, or a page change reported by the pager, calls the matching
 * select method. Each select method first greys out all five tabs through setAllUnselected, then
 * gives one tab its orange icon and selected text color and moves the pager to that tab's page
 * without animation. setViewPager must be called before any tab is tapped, because the select
 * methods call into the pager. Two counter setters pass the mutual and liked counts to counter
 * views inside the layout.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.viewpager.widget.ViewPager;

import ru.dalmenix.search.R;

public class SympathyTabLayout extends FrameLayout {
    /**
     * Icon and label views for the five tabs. They are looked up once in init and recolored on
     * every selection.
     */
    private ImageView ivSearch;
    private ImageView ivYouliked;
    private ImageView ivYoulike;
    private ImageView ivMutual;
    private ImageView ivRating;
    private TextView tvSearch;
    private TextView tvYouliked;
    private TextView tvYoulike;
    private TextView tvMutual;
    private TextView tvRating;
    /**
     * Pager driven by the tabs. It is null until setViewPager runs, and each select method calls
     * setCurrentItem on it.
     */
    private ViewPager viewPager;



    public SympathyTabLayout(Context context) {
        super(context);
        init(context);
    }

    public SympathyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SympathyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Stores the pager and adds a page listener so that swiping also moves the highlight. Each
     * call adds another listener to the given pager.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 4 map to the same tabs whose select methods pass those numbers to
                // setCurrentItem. Any other position leaves the highlight unchanged.
                switch (position){
                    case 0: selectSearchTab(); break;
                    case 1: selectLikedTab(); break;
                    case 2: selectYoulikeTab(); break;
                    case 3: selectMutualTab(); break;
                    case 4: selectRatingTab(); break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Looks up the counter view by id on each call and passes the count on. Hiding at zero and the
     * 99+ cap are handled by TaborCounterView.
     */
    public void setMutualCount(int count) {
        ((TaborCounterView) findViewById(R.id.vMutualCount)).setCount(count);
    }

    public void setYouLikedCount(int count) {
        ((TaborCounterView) findViewById(R.id.vYoulikedCount)).setCount(count);
    }

    private void init(Context context) {
        // Inflates the tab layout into this view, so the ids below are found among this view's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.sympathy_tab_layout, this);
        setBackground(null);
        // No tab is highlighted here. The icons and colors keep the layout's values until the
        // first tap or page change.
        ivSearch = (ImageView)findViewById(R.id.ivSearch);
        ivYouliked = (ImageView)findViewById(R.id.ivYouliked);
        ivYoulike = (ImageView)findViewById(R.id.ivYoulike);
        ivMutual = (ImageView)findViewById(R.id.ivMutual);
        ivRating = (ImageView)findViewById(R.id.ivRating);
        tvSearch = (TextView)findViewById(R.id.tvSearch);
        tvYouliked = (TextView)findViewById(R.id.tvYouliked);
        tvYoulike = (TextView)findViewById(R.id.tvYoulike);
        tvMutual = (TextView)findViewById(R.id.tvMutual);
        tvRating = (TextView)findViewById(R.id.tvRating);

        // The click listener sits on each tab group, so a tap anywhere in the group selects the
        // tab, not only a tap on the icon or label.
        findViewById(R.id.vgSearch).setOnClickListener(view -> selectSearchTab());
        findViewById(R.id.vgYouliked).setOnClickListener(view -> selectLikedTab());
        findViewById(R.id.vgYoulike).setOnClickListener(view -> selectYoulikeTab());
        findViewById(R.id.vgMutual).setOnClickListener(view -> selectMutualTab());
        findViewById(R.id.vgRating).setOnClickListener(view -> selectRatingTab());
    }

    private void selectSearchTab() {
        setAllUnselected();
        // The selected tab gets the orange drawable with its tint cleared to null. This lets the
        // drawable's own colors show instead of the grey tint list that setAllUnselected applies.
        ivSearch.setImageDrawable(getDrawable(R.drawable.icn_sm_search_orange));
        ImageViewCompat.setImageTintList(ivSearch, null);
        tvSearch.setTextColor(getColor(R.color.tabor_fenbefen_tab_selected_text_color));
        // Passing false switches straight to the page without the scroll animation.
        viewPager.setCurrentItem(0, false);
    }

    private void selectLikedTab() {
        setAllUnselected();
        ivYouliked.setImageDrawable(getDrawable(R.drawable.icn_sm_heart2_orange));
        ImageViewCompat.setImageTintList(ivYouliked, null);
        tvYouliked.setTextColor(getColor(R.color.tabor_fenbefen_tab_selected_text_color));
        viewPager.setCurrentItem(1, false);
    }

    private void selectYoulikeTab() {
        setAllUnselected();
        ivYoulike.setImageDrawable(getDrawable(R.drawable.icn_sm_heart3_orange));
        ImageViewCompat.setImageTintList(ivYoulike, null);
        tvYoulike.setTextColor(getColor(R.color.tabor_fenbefen_tab_selected_text_color));
        viewPager.setCurrentItem(2, false);
    }

    private void selectMutualTab() {
        setAllUnselected();
        ivMutual.setImageDrawable(getDrawable(R.drawable.icn_sm_hearts_orange));
        ImageViewCompat.setImageTintList(ivMutual, null);
        tvMutual.setTextColor(getColor(R.color.tabor_fenbefen_tab_selected_text_color));
        viewPager.setCurrentItem(3, false);
    }

    private void selectRatingTab() {
        setAllUnselected();
        ivRating.setImageDrawable(getDrawable(R.drawable.icn_sm_rating_orange));
        ImageViewCompat.setImageTintList(ivRating, null);
        tvRating.setTextColor(getColor(R.color.tabor_fenbefen_tab_selected_text_color));
        viewPager.setCurrentItem(4, false);
    }

    private void setAllUnselected() {
        // A single tint list is fetched and shared by all five icons. Every tab gets its grey
        // drawable, this tint and the unselected text color, so after this call no tab is
        // highlighted and the caller can highlight exactly one.
        ColorStateList tictStates = ContextCompat.getColorStateList(getContext(), R.color.tabor_fenbefen_tab_noselected_tint);
        ivSearch.setImageDrawable(getDrawable(R.drawable.icn_sm_search_grey));
        ImageViewCompat.setImageTintList(ivSearch, tictStates);
        tvSearch.setTextColor(getColor(R.color.tabor_fenbefen_tab_noselected_text_color));
        ivYouliked.setImageDrawable(getDrawable(R.drawable.icn_sm_heart2_grey));
        ImageViewCompat.setImageTintList(ivYouliked , tictStates);
        tvYouliked.setTextColor(getColor(R.color.tabor_fenbefen_tab_noselected_text_color));
        ivYoulike.setImageDrawable(getDrawable(R.drawable.icn_sm_heart3_grey));
        ImageViewCompat.setImageTintList(ivYoulike, tictStates);
        tvYoulike.setTextColor(getColor(R.color.tabor_fenbefen_tab_noselected_text_color));
        ivMutual.setImageDrawable(getDrawable(R.drawable.icn_sm_hearts_grey));
        ImageViewCompat.setImageTintList(ivMutual, tictStates);
        tvMutual.setTextColor(getColor(R.color.tabor_fenbefen_tab_noselected_text_color));
        ivRating.setImageDrawable(getDrawable(R.drawable.icn_sm_rating_grey));
        ImageViewCompat.setImageTintList(ivRating, tictStates);
        tvRating.setTextColor(getColor(R.color.tabor_fenbefen_tab_noselected_text_color));
    }

    /**
     * These two helpers load drawables and colors through ContextCompat, using this view's
     * context.
     */
    private Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    private int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }
}
