/*
 * Moves the single friend selection to the tapped row. It finds the row holding the currently
 * selected id and refreshes it, then stores the tapped friend's id in the adapter's LiveData and
 * refreshes the tapped row.
 */
package app.feed2;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.Iterator;
import java.util.List;

import ru.dalmenix.search2.data.FriendData;

public final class FriendClickListener implements View.OnClickListener {

    public final FriendsSelectionAdapter adapter;
    public final FriendData friend;
    public final FriendsSelectionAdapter.FriendViewHolder viewHolder;

    public FriendClickListener(FriendsSelectionAdapter adapter, FriendData friend, FriendsSelectionAdapter.FriendViewHolder viewHolder) {
        super();
        this.adapter = adapter;
        this.friend = friend;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        List<? extends FriendData> list = this.adapter.getFriends();
        MutableLiveData<Long> selectedId = this.adapter.getSelectedUserId();
        Iterator<? extends FriendData> iterator = list.iterator();
        // Position of the previously selected friend, or -1
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            long friendId = iterator.next().profileData.id;
            // The selection is read again on each pass; while it is null no friend matches, so the
            // loop ends with -1.
            Long selected = selectedId.getValue();
            if (selected == null || friendId != selected.longValue()) {
                index++;
            } else {
                break;
            }
        }

        // With ids 5, 8 and 9 and 8 selected, the index is 1, so row 1 is refreshed. Tapping the
        // friend who is already selected refreshes the same row twice.
        if (index != -1) {
            // The payload 1 is passed to the adapter's bind call for this row.
            this.adapter.notifyItemChanged(index, 1);
        }
        selectedId.setValue(this.friend.profileData.id);
        // The tapped row is found by the holder's current adapter position, not by searching the
        // list.
        this.adapter.notifyItemChanged(this.viewHolder.getAdapterPosition(), 1);
    }
}
