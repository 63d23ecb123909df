package app.feed3;

import android.view.View;
import android.widget.PopupWindow;

import ru.dalmenix.search.activities.services.ServiceVipHelpActivity;

/**
 * The target must match the type: a PopupWindow for 0, a ServiceVipHelpActivity for anything else.
 * Otherwise the cast throws on click.
 */
public final class DismissOrFinishClickListener implements View.OnClickListener {
    // 0: target is a popup window, otherwise the VIP help activity
    public final int type;
    public final Object target;

    public DismissOrFinishClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((PopupWindow) this.target).dismiss();
                return;
            default:
                ServiceVipHelpActivity serviceVipHelpActivity = (ServiceVipHelpActivity) this.target;
                // The purchase is shown from this activity, and only then does the activity
                // finish.
                serviceVipHelpActivity.vipService.showPurchase(serviceVipHelpActivity, true);
                serviceVipHelpActivity.finish();
                return;
        }
    }
}
