/*
 * One-shot drawer listener that waits for the drawer to settle and then runs a stored action once.
 * Open, close and slide events are ignored, so the action fires on the first idle state after
 * registration, whether the drawer ended open or closed.
 */
package activities.main.webrtc;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.actions.KindSupplierC;


public final class DrawerCloseListener implements DrawerLayout.DrawerListener {
    public final BaseMainActivity owner;
    public final KindSupplierC onClosed;

    public DrawerCloseListener(BaseMainActivity owner, KindSupplierC onClosed) {
        this.owner = owner;
        this.onClosed = onClosed;
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerClosed(View view) {
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerStateChanged(int newState) {
        // Once the drawer is idle, unregister this one-shot listener and run the action.
        if (newState == DrawerLayout.STATE_IDLE) {
            DrawerLayout drawerLayout = this.owner.getDrawerLayout();
            // Removing itself before invoking keeps the action from running again on a later idle
            // state; it uses the owner's drawer because that is where it was added.
            drawerLayout.removeDrawerListener(this);
            this.onClosed.invoke();
        }
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerSlide(View view, float slideOffset) {
    }
}
