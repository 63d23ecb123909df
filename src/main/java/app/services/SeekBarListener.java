/*
 * Holds a reference to the fragment for seek bar position events; the class declares no methods of
 * its own.
 */
package app.services;

import ru.dalmenix.search2.widgets.TaborFixedSeekBar;

public final class SeekBarListener implements TaborFixedSeekBar.PositionListener {

    public final VipServiceFragment fragment;

    public SeekBarListener(VipServiceFragment vipServiceFragment) {
        this.fragment = vipServiceFragment;
    }
}
