/*
 * Unpins one dialog by passing its profile id to the pinned repository's unpinDialog and then
 * refreshes the view model's pinned state; unlike pinning, no limit or VIP check applies.
 */
package dialogs2;

import ru.dalmenix.search2.data.DialogData;

public final class UnpinDialogTask implements Runnable {
    public final DialogListFragment host;
    public final DialogData dialog;

    public UnpinDialogTask(DialogListFragment dialogListFragment, DialogData dialogData) {
        this.host = dialogListFragment;
        this.dialog = dialogData;
    }

    @Override
    public final void run() {
        DialogListViewModel viewModel = this.host.getDialogListViewModel();
        long j = this.dialog.profileData.id;
        viewModel.getPinnedRepo2().unpinDialog(j);
        viewModel.refreshPinned();
    }
}
