/*
 * Touch listener that opens or closes a country picker under a phone input widget. On a down event
 * it either dismisses the existing popup, or it builds a vertical RecyclerView of countries in a
 * new PopupWindow, stores that popup on the widget, hooks up PhoneInputDismissListener and shows
 * it below the text layout. The widget's popup field is the shared state: this class sets it, and
 * PopupClearRunnable clears it after a dismissal.
 */
package app.listeners2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mint.dating.R;

import ru.dalmenix.search2.widgets.CountryData;
import ru.dalmenix.search2.widgets.PhoneInputView;

public final class PhoneInputTouchListener implements View.OnTouchListener {
    public final PhoneInputView widget;
    public final Context context;

    public PhoneInputTouchListener(PhoneInputView widget, Context context) {
        this.widget = widget;
        this.context = context;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN acts, and every path returns false, so the event still reaches the
        // view's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (widget.getCountryPopup() != null) {
                widget.getCountryPopup().dismiss();
                // Dismissing here starts PhoneInputDismissListener, which clears the popup field
                // later, so the next down event builds a new popup.
                return false;
            }
            RecyclerView recycler = new RecyclerView(context);
            recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recycler.setBackgroundResource(R.color.tabor_base_popup_background);
            PopupWindow popup = new PopupWindow(context);
            // The width is 85% of the widget's measured width, truncated to an int; for example,
            // 400 px gives 340.
            popup.setWidth((int) (widget.getMeasuredWidth() * 0.85));
            popup.setContentView(recycler);
            popup.setOutsideTouchable(true);
            // The popup is stored before it is shown, so a following down event finds it and
            // dismisses it instead of stacking a second popup.
            widget.setCountryPopup(popup);

            popup.setOnDismissListener(new PhoneInputDismissListener(widget));

            // DelegatingFunction1 receives kind 0, the widget and the popup, and serves as the
            // adapter's selection callback.
            DelegatingFunction1 onSelect = new DelegatingFunction1(0, widget, popup);
            // The adapter is an inner class bound to this widget instance and is built from the
            // full country list.
            PhoneInputView.CountryAdapter adapter = widget.new CountryAdapter(CountryData.INSTANCE.getCountries(), onSelect);
            recycler.setAdapter(adapter);
            popup.showAsDropDown(widget.getBinding().textLayout);
        }
        return false;
    }
}
