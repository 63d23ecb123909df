package activities.main.webrtc;

import android.view.View;

/**
 * Opens the call service, passing the owning activity as the argument.
 */
public final class ClickListener implements View.OnClickListener {
    public final BaseMainActivity owner;

    public /* synthetic */ ClickListener(BaseMainActivity baseMainActivity) {
        this.owner = baseMainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseMainActivity this$0 = this.owner;
        this$0.callService.open(this$0);
    }
}
