/*
 * Builds the app's top bar from the main_toolbar layout: a title area, a row of action buttons, a
 * menu/back button pair and a popup button. Navigation clicks act on the host activity: they close
 * an open drawer first, then either go back through the fragment back stack or open the drawer.
 * The popup button shows the menu frame of its listener. Both listeners act only as gates, so
 * while one is null its clicks do nothing. Action buttons are added at run time and appear in the
 * order they are added.
 */
package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.content.ContextWrapper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import app.links.MenuToolbarListener;

import mint.dating.R;

public class MainToolbar extends FrameLayout {

    public final FrameLayout titleLayout;
    public final LinearLayout actionsLayout;
    public final TaborActionButton menuButton;
    public final TaborActionButton backButton;
    public final View buttonsSpacer;

    public final View popupButton;

    /**
     * Only whether this is null matters to navigation clicks.
     */
    public OnMenuButtonClickListener menuButtonListener;
    public OnPopupMenuActionListener popupMenuListener;

    public MainToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.main_toolbar, this);

        titleLayout = findViewById(R.id.title_layout);
        actionsLayout = findViewById(R.id.actions_layout);
        menuButton = findViewById(R.id.menu_action_button);
        backButton = findViewById(R.id.back_action_button);
        // Screens find the back icon by this id to put their own icon in it.
        backButton.imageView.setId(R.id.toolBarMenuOrBackView);
        this.buttonsSpacer = findViewById(R.id.buttons_spacer);
        this.popupButton = findViewById(R.id.popup_button);

        // Back and popup start hidden and the spacer shown; setMenuButtonAsBack switches between
        // menu and back.
        backButton.setVisibility(GONE);
        popupButton.setVisibility(GONE);
        buttonsSpacer.setVisibility(VISIBLE);

        // Both navigation buttons share one listener class, and the flag picks back or menu
        // behaviour.
        menuButton.setOnClickListener(new NavigationClickListener(false));
        backButton.setOnClickListener(new NavigationClickListener(true));
        popupButton.setOnClickListener(new PopupButtonClickListener());
    }

    public final TaborActionButton addActionButton(int imageId, int sizeId) {
        // sizeId names a dimension resource, read here in whole pixels.
        int size = getResources().getDimensionPixelSize(sizeId);

        final TaborActionButton actionButton = new TaborActionButton(getContext());
        // The one-argument constructor inflates nothing, so the layout and the three child views
        // are set up here, before setImageResource and setTintColorResource use them.
        LayoutInflater.from(getContext()).inflate(R.layout.tabor_action_button, actionButton);
        actionButton.imageView = (ImageView) actionButton.findViewById(R.id.actionButtonImage);
        actionButton.counterView = (TaborCounterView) actionButton.findViewById(R.id.actionButtonText);
        actionButton.wordView = (TextView) actionButton.findViewById(R.id.actionButtonWord);
        actionButton.setImageResource(imageId);
        actionButton.setTintColorResource(R.color.toolbar2_content);

        // At least a square whose side in pixels comes from sizeId; wider and taller for its word.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        actionButton.setMinimumWidth(size);
        actionButton.setMinimumHeight(size);
        params.gravity = Gravity.CENTER_VERTICAL;
        // Appended at the end of the row, so buttons keep the order of the calls.
        actionsLayout.addView(actionButton, params);

        return actionButton;
    }

    public void setMenuButtonAsBack(boolean asBack) {
        // Exactly one of the two buttons is visible after this call.
        menuButton.setVisibility(asBack ? View.GONE : View.VISIBLE);
        backButton.setVisibility(asBack ? View.VISIBLE : View.GONE);
    }

    public void setOnMenuButtonClickedListener(OnMenuButtonClickListener listener) {
        menuButtonListener = listener;
    }

    public void setOnPopupMenuActionListener(OnPopupMenuActionListener listener) {
        popupMenuListener = listener;
    }

    public void setTitle(int titleId) {
        setTitle(getResources().getString(titleId));
    }

    public void setTitleView(int layoutId) {
        // Inflated with no parent, so layout params from the XML root are not applied;
        // setTitleView supplies its own.
        View v = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setTitleView(v);
    }

    public void setTitle(String title) {
        TextView titleText = new TextView(getContext());
        titleText.setTextColor(getContext().getColor(R.color.toolbar2_text));
        // getDimension already returns pixels, so the PX unit stops the size being scaled a second
        // time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.taborBigTextSize));
        titleText.setText(title);
        Typeface font = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        titleText.setTypeface(font);

        setTitleView(titleText);
    }

    public void setTitleView(View view) {
        // Replaces any earlier title view, whether it was text or custom.
        titleLayout.removeAllViews();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        titleLayout.addView(view, params);
    }

    public interface OnMenuButtonClickListener {

    }

    public interface OnPopupMenuActionListener {

    }

    public final class PopupButtonClickListener implements OnClickListener {

        @Override
        public final void onClick(View v) {
            if (popupMenuListener != null) {
                ((MenuToolbarListener) popupMenuListener).menuFrame.setMenuVisible(true);
            }
        }
    }

    public final class NavigationClickListener implements OnClickListener {
        public final boolean isBackButton;

        public NavigationClickListener(boolean isBackButton) {
            this.isBackButton = isBackButton;
        }

        @Override
        public final void onClick(View v) {
            if (menuButtonListener != null) {
                // The toolbar sits in the main activity, whose drawer it opens and closes.
                FragmentActivity activity = findActivity(getContext());
                // The activity layout must contain drawer_layout for these calls to work.
                DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
                // Checked before the button kind: an open drawer is only closed.
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else if (isBackButton) {
                    // Back leaves the top fragment, or the activity when none is stacked.
                    if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        activity.getSupportFragmentManager().popBackStack();
                    } else {
                        activity.finish();
                    }
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            }
        }
    }

    /** The activity of a view context, looking through the wrappers around it. */
    private static FragmentActivity findActivity(Context context) {
        // Stops at the first FragmentActivity or at a context that is not a wrapper; the cast
        // below needs an activity to have been found.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }
}
