/*
 * Runs one of two jobs chosen by type. Type 0 passes the target and argument to s_2.t; any other
 * type deletes a guest from the guest list screen by sending a DeleteGuestCommand through the
 * guests repository's client, with a GuestListSuccessCallback that gets the same repository and
 * guest id.
 */
package app.ui.util;

import app.guest.callbacks.GuestListFragment;
import app.guest.callbacks.GuestListViewModel;

import app.ui.util.r0_2;
import app.ui.util.s_2;

import ln.KProperty;

import ru.dalmenix.search2.commands.DeleteGuestCommand;
import ru.dalmenix.search2.data.GuestData;
import ru.dalmenix.search2.repositories.GuestListSuccessCallback;
import ru.dalmenix.search2.repositories.GuestsRepository;

public final class GuestDeleteTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public GuestDeleteTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run(){
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                s_2.t((s_2) target, (r0_2) argument);
                return;
            default: {
                GuestListFragment fragment = (GuestListFragment) target;
                GuestData data = (GuestData) argument;
                KProperty<Object>[] kPropertyArr = GuestListFragment.delegatedProperties;
                GuestListViewModel viewModel = fragment.getViewModel();
                // The id comes from the guest's profile data and feeds both the command and the
                // callback, so they refer to the same guest.
                final long guestProfileId = data.profileData.id;
                GuestsRepository guestsRepo2 = viewModel.getGuestsRepo2();
                DeleteGuestCommand command = new DeleteGuestCommand(guestProfileId);
                // The repository owns the client and is also passed as the first argument.
                guestsRepo2.client.request(guestsRepo2, command, new GuestListSuccessCallback(guestsRepo2, guestProfileId));
                return;
            }
        }
    }
}
