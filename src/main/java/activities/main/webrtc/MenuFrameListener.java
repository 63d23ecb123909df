/*
 * Keeps the toolbar in step with the menu frame: on every change, the popup button shows only
 * while the frame has items, and the spacer takes its place when it is empty.
 */
package activities.main.webrtc;

import android.view.View;


import ru.dalmenix.search2.widgets.MainToolbar;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;

public final class MenuFrameListener implements TaborMenuFrame.OnChangeListener {
    public final BaseMainActivity owner;

    public MenuFrameListener(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override // ru.dalmenix.search.widgets.menuframe.TaborMenuFrame.OnChangeListener
    public final void onChange(TaborMenuFrame taborMenuFrame) {
        // After each change exactly one of popupButton and buttonsSpacer is visible; GONE rather
        // than INVISIBLE also frees the hidden view's space.
        if (taborMenuFrame.isEmpty()) {
            MainToolbar toolbar = owner.toolbar;
            toolbar.popupButton.setVisibility(View.GONE);
            toolbar.buttonsSpacer.setVisibility(View.VISIBLE);
            return;
        }
        MainToolbar toolbar = owner.toolbar;
        toolbar.popupButton.setVisibility(View.VISIBLE);
        toolbar.buttonsSpacer.setVisibility(View.GONE);
    }
}
