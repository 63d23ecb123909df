/*
 * Spinner with the app's combo-box background that forwards its window attach and detach events to
 * a TaborBaseAdapter given through setTaborAdapter.
 */
package ru.dalmenix.search.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Spinner;

import ru.dalmenix.search.R;

public class TaborComboBox extends Spinner {
    public TaborComboBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(getResources().getDrawable(R.drawable.tabor_combo_box));
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private TaborBaseAdapter taborAdapter;

    /**
     * Only an adapter given here is notified. An adapter passed to setAdapter directly is shown
     * but gets no attach or detach calls.
     */
    public void setTaborAdapter(TaborBaseAdapter adapter) {
        super.setAdapter(adapter);
        taborAdapter = adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (taborAdapter != null) {
            taborAdapter.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // On detach the adapter is notified before super, the reverse of the attach order, where
        // it is notified after super.
        if (taborAdapter != null) {
            taborAdapter.onDetachedFromWindow();
        }
        super.onDetachedFromWindow();
    }
}
