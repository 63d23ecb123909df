/*
 * Runnable that calls updateVisibility(true) on the fragment's view model; GiftsSettingsHandler
 * attaches it to the show entry in both the all-hidden and mixed cases.
 */
package app.gifts3;

public final class ShowGiftsTask implements Runnable {
    public final UserGiftsFragment fragment;

    public ShowGiftsTask(UserGiftsFragment userGiftsFragment) {
        this.fragment = userGiftsFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.getViewModel().updateVisibility(true);
    }
}
