/*
 * Makes a call switcher and a companion view appear once the observed profile allows outgoing
 * calls.
 */
package app.settings;

import android.view.View;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class CanCallVisibilityObserver implements Observer {
    public final View extraView;
    public final SwitcherWidget switcher;

    public CanCallVisibilityObserver(final SwitcherWidget switcher, final View extraView) {
        this.switcher = switcher;
        this.extraView = extraView;
    }

    @Override
    public final void onChanged(final Object value) {
        // This only ever sets VISIBLE. When canOutgoingCall is false, both views keep whatever
        // visibility they had, and the value must be non-null because profileInfo is read
        // directly.
        if (((ProfileData) value).profileInfo.canOutgoingCall) {
            this.switcher.setVisibility(View.VISIBLE);
            this.extraView.setVisibility(View.VISIBLE);
        }
    }
}
