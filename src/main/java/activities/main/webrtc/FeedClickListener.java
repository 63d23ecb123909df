package activities.main.webrtc;

import android.view.View;

import java.util.ArrayList;

/**
 * Calls onMainReady on the owning activity. The clicked view is not inspected.
 */
public final class FeedClickListener implements View.OnClickListener {
    public final BaseMainActivity owner;

    public /* synthetic */ FeedClickListener(BaseMainActivity baseMainActivity) {
        this.owner = baseMainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseMainActivity this$0 = this.owner;
        ArrayList arrayList = BaseMainActivity.noShadowViewClasses;
        this$0.onMainReady();
    }
}
