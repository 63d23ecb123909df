/*
 * Rebuilds the gifts settings menu from a visibility state. On each call with a non-null state it
 * clears the fragment's menu frame, then appends text entries through a TaborMenuBuilder: only a
 * hide entry when all gifts are visible, only a show entry when all are hidden, and both
 * otherwise. The entries carry HideGiftsTask, ShowGiftsTask or HideGiftsFallbackTask as their
 * actions.
 */
package app.gifts3;

import androidx.fragment.app.Fragment;

import ru.dalmenix.search.widgets.menuframe.TaborMenuBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 requires the owner to be a UserGiftsFragment.
 */
public final class GiftsSettingsHandler implements Function1 {
    public final int kind;
    public final Fragment owner;

    /**
     * Parameter order is owner before kind, unlike the other kind-switched handlers in this
     * package.
     */
    public GiftsSettingsHandler(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                UserGiftsFragment userGiftsFragment = (UserGiftsFragment) owner;
                GiftsViewModel.VisibilityState visibilityState = (GiftsViewModel.VisibilityState) value;
                // A null state leaves the existing menu entries untouched and still returns Unit.
                if (visibilityState != null) {
                    // Clearing first keeps repeated calls from stacking duplicate entries on the
                    // same frame.
                    userGiftsFragment.getBinding().getValue().menuFrame.clearEntries();
                    TaborMenuBuilder settingsSheetBuilder = new TaborMenuBuilder(userGiftsFragment.getBinding().getValue().menuFrame);
                    // getAllVisible is checked before getAllHidden, so if both were true only the
                    // hide entry is added.
                    if (visibilityState.getAllVisible()) {
                        settingsSheetBuilder.appendTextMenu(mint.dating.R.string.gifts_activity_hide_gifts, new HideGiftsTask(userGiftsFragment));
                    } else if (visibilityState.getAllHidden()) {
                        settingsSheetBuilder.appendTextMenu(mint.dating.R.string.gifts_activity_show_gifts, new ShowGiftsTask(userGiftsFragment));
                    } else {
                        // Mixed case: show is appended first, then hide, which uses
                        // HideGiftsFallbackTask; both tasks call updateVisibility on the same view
                        // model.
                        settingsSheetBuilder.appendTextMenu(mint.dating.R.string.gifts_activity_show_gifts, new ShowGiftsTask(userGiftsFragment));
                        settingsSheetBuilder.appendTextMenu(mint.dating.R.string.gifts_activity_hide_gifts, new HideGiftsFallbackTask(userGiftsFragment));
                    }
                }
                return Unit.INSTANCE;
            // Any kind other than 0 ends here, before the value is inspected.
            default:
                // The program makes no other kind.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
