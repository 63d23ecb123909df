package app.feed3;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Dismisses the popup window held as target; any other target throws on click.
 */
public final class DismissPopupClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DismissPopupClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ((PopupWindow) this.target).dismiss();
    }
}
