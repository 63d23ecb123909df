package ru.dalmenix.search2.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of two or three tabs inside a rounded outline; the selected tab is filled with the
 * widget's colour. A tap on another tab selects it and tells the listener.
 */
public class SegmentedWidget extends LinearLayout {

    public enum Tab {
        First, Second, Third
    }

    public enum Type {
        Two, Three
    }

    public interface OnTabChangeListener {
        void onTabChanged(SegmentedWidget sender, Tab tab);
    }

    private final TextView[] tabViews = new TextView[Tab.values().length];
    private Type type = Type.Two;
    private Tab selectedTab = Tab.First;
    private int color = Color.BLACK;
    private int textColor = Color.BLACK;
    private float round;
    private float stroke;
    private OnTabChangeListener onTabChangeListener;

    public SegmentedWidget(Context context) {
        this(context, null);
    }

    public SegmentedWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        round = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        for (Tab tab : Tab.values()) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(v -> selectByUser(tab));
            tabViews[tab.ordinal()] = view;
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        update();
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void setType(Type type) {
        this.type = type;
        // A third tab selected before switching to two tabs falls back to the first.
        if (type == Type.Two && selectedTab == Tab.Third) {
            selectedTab = Tab.First;
        }
        update();
    }

    public Type getType() {
        return type;
    }

    public void setTabNames(String[] names) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setText(i < names.length ? names[i] : "");
        }
    }

    /** Selects the tab without telling the listener. */
    public void setSelectedTab(Tab tab) {
        selectedTab = tab;
        update();
    }

    public Tab getSelectedTab() {
        return selectedTab;
    }

    /** The outline and the selected tab's fill. */
    public void setColor(int color) {
        this.color = color;
        update();
    }

    /** The corner radius in pixels. */
    public void setRound(float round) {
        this.round = round;
        update();
    }

    /** The outline width in pixels. */
    public void setStroke(float stroke) {
        this.stroke = stroke;
        update();
    }

    /** The text colour of the tabs that are not selected; the selected one is white. */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        update();
    }

    /** The text size in pixels. */
    public void setTextSize(float size) {
        for (TextView view : tabViews) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private void selectByUser(Tab tab) {
        if (tab == selectedTab) {
            return;
        }
        selectedTab = tab;
        update();
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(this, tab);
        }
    }

    private void update() {
        int count = type == Type.Two ? 2 : 3;
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(round);
        outline.setStroke(Math.round(stroke), color);
        setBackground(outline);
        for (int i = 0; i < tabViews.length; i++) {
            TextView view = tabViews[i];
            view.setVisibility(i < count ? View.VISIBLE : View.GONE);
            boolean selected = i == selectedTab.ordinal();
            view.setSelected(selected);
            view.setTextColor(selected ? Color.WHITE : textColor);
            if (selected) {
                // Only the outer corners of the first and last tab are rounded.
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(color);
                float left = i == 0 ? round : 0f;
                float right = i == count - 1 ? round : 0f;
                fill.setCornerRadii(new float[]{left, left, right, right, right, right, left, left});
                view.setBackground(fill);
            } else {
                view.setBackground(null);
            }
        }
    }
}
