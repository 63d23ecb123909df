/*
 * Runnable that calls updateVisibility(false) on the fragment's view model; GiftsSettingsHandler
 * attaches it to the hide entry when all gifts are visible.
 */
package app.gifts3;

public final class HideGiftsTask implements Runnable {
    public final UserGiftsFragment fragment;

    public HideGiftsTask(UserGiftsFragment userGiftsFragment) {
        this.fragment = userGiftsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.getViewModel().updateVisibility(false);
    }
}
