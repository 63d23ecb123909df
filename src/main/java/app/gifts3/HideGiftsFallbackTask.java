/*
 * Runnable that calls updateVisibility(false) on the fragment's view model; GiftsSettingsHandler
 * attaches it to the hide entry when visibility is mixed.
 */
package app.gifts3;

public final class HideGiftsFallbackTask implements Runnable {
    public final UserGiftsFragment fragment;

    public HideGiftsFallbackTask(UserGiftsFragment userGiftsFragment) {
        this.fragment = userGiftsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.getViewModel().updateVisibility(false);
    }
}
