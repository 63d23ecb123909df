/*
 * Click listener that hands any click on its view to the owning activity's onMainReady; the
 * clicked view itself is not examined.
 */
package activities.main.webrtc;

import android.view.View;


public final class FeedClickListener implements View.OnClickListener {
    public final BaseMainActivity owner;

    public FeedClickListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.onMainReady();
    }
}
