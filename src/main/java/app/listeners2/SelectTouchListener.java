package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import ru.dalmenix.search2.widgets.SelectWidget;

/**
 * Touch listener that calls the SelectWidget's callback when a finger lifts and never consumes the
 * event.
 */
public final class SelectTouchListener implements View.OnTouchListener {
    public final SelectWidget selectWidget;

    public SelectTouchListener(SelectWidget selectWidget) {
        this.selectWidget = selectWidget;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The callback field is read on each ACTION_UP, and returning false lets the view still
        // process the touch itself.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectWidget.callback.invoke();
        }
        return false;
    }
}
