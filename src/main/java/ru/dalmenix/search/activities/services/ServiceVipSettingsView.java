/*
 * Wraps a SwitcherWidget in a FrameLayout, fills its title, description, checked and enabled state
 * from XML attributes, and forwards its check changes to an optional listener of its own. init()
 * must run before init(attrs), because init(attrs) writes into the widget that init() looks up.
 */
package ru.dalmenix.search.activities.services;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public class ServiceVipSettingsView extends FrameLayout {

    /**
     * Read from the enabled attribute with default true; with the one-argument constructor
     * init(attrs) never runs, so it stays false.
     */
    private boolean enabled;

    private SwitcherWidget switcherWidget;

    private OnCheckListener onCheckListener;

    public ServiceVipSettingsView(Context context) {
        super(context);
        init();
    }

    public ServiceVipSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        init(attrs);
    }

    public ServiceVipSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        init(attrs);
    }

    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.service_vip_settings_view, this);
        switcherWidget = rootView.findViewById(R.id.switcherWidget);
        // The field is read at each change, so a listener set later still receives it; with none
        // set the change is dropped.
        switcherWidget.setOnCheckListener(checked -> {
            if (onCheckListener != null) {
                onCheckListener.onCheck(checked);
            }
            return null;
        });
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ServiceVipSettingsView);
        // Indices of the ServiceVipSettingsView styleable: 0 checked, 1 description, 2 enabled, 3 title
        switcherWidget.setTitleText(ta.getString(3));
        switcherWidget.setDescriptionText(ta.getString(1));
        switcherWidget.setChecked(ta.getBoolean(0, false));
        enabled = ta.getBoolean(2, true);
        switcherWidget.setEnabled(enabled);
        // Recycled only after every value has been read.
        ta.recycle();
    }

    public void setChecked(boolean check){
        // While enabled is false, calls here are ignored.
        if(enabled)
            switcherWidget.setChecked(check);
    }

    public boolean getChecked(){
        return switcherWidget.getChecked();
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public interface OnCheckListener {
        void onCheck(boolean checked);
    }
}
