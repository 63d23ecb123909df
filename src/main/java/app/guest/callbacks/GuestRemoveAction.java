/*
 * Opens a one-item dialog that offers to remove a guest, and runs as a no-argument action.
 */
package app.guest.callbacks;

import app.listeners2.ListDialogBuilder;

import app.ui.util.GuestDeleteTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.data.GuestData;
import ru.dalmenix.search2.data.enums.GuestListType;

public final class GuestRemoveAction implements Function0 {
    public final boolean readOnly;
    public final GuestListFragment fragment;
    public final GuestData guest;

    public GuestRemoveAction(boolean readOnly, GuestListFragment fragment, GuestData guest) {
        this.readOnly = readOnly;
        this.fragment = fragment;
        this.guest = guest;
    }

    @Override
    public final Object invoke() {

        ln.k_2<Object>[] kPropertyArr = GuestListFragment.delegatedProperties7;
        // Nothing happens when readOnly is set, when the list type is not In, or when the guest is
        // invisible; in each of these cases the action just returns Unit.
        if (!readOnly) {
            GuestListFragment owner = this.fragment;
            if (owner.getGuestListType() == GuestListType.In && !guest.invisible) {
                ListDialogBuilder builder = new ListDialogBuilder(owner.requireActivity());

                // A GuestDeleteTask with kind 1 holds the fragment and the guest and is attached
                // to the guests_remove_item entry.
                builder.addItem(new GuestDeleteTask(1, owner, guest), mint.dating.R.string.guests_remove_item);

                builder.createDialog().show();
            }
        }
        return Unit.INSTANCE;
    }
}
