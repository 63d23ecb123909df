/*
 * Toolbar built from an inflated layout that holds a title area, a row of action buttons added at
 * run time, a left button that shows either as menu or as back, and an optional popup button. init
 * must find all these children before any setter runs; the setters then only swap visibility or
 * replace the title content. Clicks on the left and popup buttons go to listeners that callers set
 * later, each call carrying this toolbar, and the left button also tells whether it was in back
 * mode.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import ru.dalmenix.search.R;

public class MainToolbar extends FrameLayout {
    private FrameLayout titleLayout;
    private LinearLayout actionsLayout;
    private TaborActionButton menuActionButton;
    private TaborActionButton backActionButton;
    private View buttonsSpacer;
    private View popupActionButton;

    public MainToolbar(Context context) {
        super(context);
        init(context);
    }

    public MainToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.older_main_toolbar, this);

        titleLayout = findViewById(R.id.title_layout);
        actionsLayout = findViewById(R.id.actions_layout);
        menuActionButton = findViewById(R.id.menu_action_button);
        backActionButton = findViewById(R.id.back_action_button);
        buttonsSpacer = findViewById(R.id.buttons_spacer);
        popupActionButton = findViewById(R.id.popup_button);

        // Starting state: menu shown, back and popup hidden, spacer shown in the popup's place;
        // the popup show and hide methods keep popup and spacer opposite to each other.
        backActionButton.setVisibility(GONE);
        popupActionButton.setVisibility(GONE);
        buttonsSpacer.setVisibility(VISIBLE);

        // Both left buttons share one click class, and the flag lets the listener tell menu from
        // back without checking visibility.
        menuActionButton.setOnClickListener(new MenuClicked(false));
        backActionButton.setOnClickListener(new MenuClicked(true));
        popupActionButton.setOnClickListener(new PopupClicked());
    }

    public void setTitle(int titleStringId) {
        setTitle(getResources().getString(titleStringId));
    }

    public void setTitle(String title) {
        // A new white medium sans-serif TextView is built on every call and replaces whatever
        // title view was there.
        TextView titleTextView = new TextView(getContext());
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.taborBigTextSize));
        titleTextView.setText(title);
        Typeface sans = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        titleTextView.setTypeface(sans);
        setTitleView(titleTextView);
    }

    public void setTitleView(int titleViewResourceId) {
        // Inflated with no parent, so the layout root's own params are dropped and the title gets
        // wrap-content params from the private setTitleView instead.
        View titleView = LayoutInflater.from(getContext()).inflate(titleViewResourceId, null);
        setTitleView(titleView);
    }

    public void setTitleView(View titleView) {
        setTitleView(titleView, Gravity.CENTER_HORIZONTAL, 0);
    }

    public void setTitleViewAtLeft(View titleView, int leftMargin) {
        setTitleView(titleView, Gravity.LEFT, leftMargin);
    }

    private void setTitleView(View titleView, int gravity, int leftMargin) {
        // Clearing first keeps at most one title child; gravity centres it, or pins it to the left
        // with leftMargin pixels.
        titleLayout.removeAllViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.leftMargin = leftMargin;
        titleLayout.addView(titleView, params);
    }

    public TaborActionButton addActionButton(@DrawableRes int imageResourceId) {
        return addActionButton(imageResourceId, R.dimen.main_toolbar_button_size);
    }

    /**
     * Each call appends another button, at least square, to the actions row. Buttons are never removed here.
     * The dimen id is resolved to a pixel size.
     */
    public TaborActionButton addActionButton(@DrawableRes int imageResourceId, int buttonSizeDimenId) {
        int buttonSize = getResources().getDimensionPixelSize(buttonSizeDimenId);
        TaborActionButton button = new TaborActionButton(getContext());
        button.setImageResource(imageResourceId);
        // At least a square whose side in pixels comes from the dimen; wider and taller for its word.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        button.setMinimumWidth(buttonSize);
        button.setMinimumHeight(buttonSize);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Added after any earlier buttons, so buttons appear in call order; the returned button
        // lets the caller attach its own click handling.
        actionsLayout.addView(button, params);

        return button;
    }

    public void setMenuButtonAsBack(boolean asBack) {
        // Exactly one of menu and back is visible after this, while hideMenuButton hides both.
        menuActionButton.setVisibility(asBack ? GONE : VISIBLE);
        backActionButton.setVisibility(asBack ? VISIBLE : GONE);
    }

    public void hideMenuButton() {
        menuActionButton.setVisibility(GONE);
        backActionButton.setVisibility(GONE);
    }

    public void showPopupMenuToolbarAction() {
        popupActionButton.setVisibility(VISIBLE);
        buttonsSpacer.setVisibility(GONE);
    }

    public void hidePopupMenuToolbarAction() {
        popupActionButton.setVisibility(GONE);
        buttonsSpacer.setVisibility(VISIBLE);
    }

    private OnMenuButtonClickedListener onMenuButtonClickedListener;

    public void setOnMenuButtonClickedListener(OnMenuButtonClickedListener onMenuButtonClickedListener) {
        this.onMenuButtonClickedListener = onMenuButtonClickedListener;
    }

    private OnPopupMenuActionListener onPopupMenuActionListener;

    public void setOnPopupMenuActionListener(OnPopupMenuActionListener onPopupMenuActionListener) {
        this.onPopupMenuActionListener = onPopupMenuActionListener;
    }

    private class MenuClicked implements OnClickListener {
        private final boolean asBack;

        public MenuClicked(boolean asBack) {
            this.asBack = asBack;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after init still takes effect; with
            // none set, the click does nothing.
            if (onMenuButtonClickedListener != null) {
                onMenuButtonClickedListener.onMenuButtonClicked(MainToolbar.this, asBack);
            }
        }
    }

    private class PopupClicked implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (onPopupMenuActionListener != null) {
                onPopupMenuActionListener.onPopupMenuAction(MainToolbar.this);
            }
        }
    }

    /**
     * asBack is true when the back button was tapped and false for the menu button.
     */
    public interface OnMenuButtonClickedListener {
        void onMenuButtonClicked(MainToolbar toolbar, boolean asBack);
    }

    public interface OnPopupMenuActionListener {
        void onPopupMenuAction(MainToolbar toolbar);
    }
}
