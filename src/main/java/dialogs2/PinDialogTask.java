/*
 * Pins one dialog for the current user. If the user already has three or more pins and their
 * profile is not VIP, it shows a NEED_VIP_FOR_PIN limit dialog and changes nothing. Otherwise it
 * moves the dialog's profile id to the front of the user's pinned list, replaces, saves and emits
 * the repository's PinnedDialogs, and refreshes the view model's pinned state.
 */
package dialogs2;

import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.Map;

import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.data.DialogData;
import ru.dalmenix.search2.repositories.PinnedDialogsRepository;

public final class PinDialogTask implements Runnable {
    public final DialogListFragment host;
    public final DialogData dialog;

    public PinDialogTask(DialogListFragment dialogListFragment, DialogData dialogData) {
        this.host = dialogListFragment;
        this.dialog = dialogData;
    }

    @Override
    public final void run() {
        DialogListFragment host = this.host;
        DialogListViewModel viewModel = host.getDialogListViewModel();
        // Without VIP no more than three dialogs can be pinned.
        if (viewModel.getPinnedRepo2().getPinnedDialogIds().size() >= 3
                && !((ProfileDao) viewModel.profileDaoDelegate.getValue(DialogListViewModel.properties[4])).getProfile(viewModel.getAuthRepo6().getUserId()).profileInfo.vip) {
            // The && short-circuits, so the profile lookup runs only when three or more dialogs
            // are pinned. The count is checked before looking at whether this dialog is already
            // pinned, so a non-VIP user with three pins cannot move one to the top either.
            ConfirmDialog.LimitDialogFactory.create(ConfirmDialog.HelpTopic.NEED_VIP_FOR_PIN, "").show(host.getParentFragmentManager(), null);
            return;
        }
        DialogListViewModel viewModel2 = host.getDialogListViewModel();
        long j = this.dialog.profileData.id;
        PinnedDialogsRepository pinnedRepo2 = viewModel2.getPinnedRepo2();
        Map mutableMapOf = sm.f0_2.o(pinnedRepo2.pinnedDialogs.getProfileDialogList());
        Long userId = pinnedRepo2.userSession.getUserId();
        // Move the dialog to the top of the current user's pinned list.
        ArrayList arrayListCopyOf = sm.t_2.q0(pinnedRepo2.getPinnedDialogIds());
        // Boxing to Long selects List.remove(Object), so the id value is removed rather than the
        // element at index j. Removing and then inserting at 0 keeps the id only once: for a VIP
        // user, [5, 7, 9] becomes [7, 5, 9] when pinning 7 and [4, 5, 7, 9] when pinning 4.
        arrayListCopyOf.remove(Long.valueOf(j));
        arrayListCopyOf.add(0, Long.valueOf(j));
        mutableMapOf.put(userId, arrayListCopyOf);
        // The new copy is stored on the repository before saveData and emitDialogs run, and that
        // same instance is the one saved.
        PinnedDialogsRepository.PinnedDialogs pinnedDialogsCopy = pinnedRepo2.pinnedDialogs = pinnedRepo2.pinnedDialogs.copy(mutableMapOf);
        pinnedRepo2.dataService.saveData(PinnedDialogsRepository.PinnedDialogs.class, pinnedDialogsCopy);
        pinnedRepo2.emitDialogs();
        viewModel2.refreshPinned();
    }
}
