/*
 * List adapter for paged photo votes, built on the pagination adapter with the votes activity as
 * its context. Its holder keeps the vote circle view and relative date view of one row.
 */
package app.photo.screens;

import photos.PaginationAdapter;

import ru.dalmenix.search2.activities.photos.PhotoVotesActivity;
import ru.dalmenix.search2.activities.photos.VoteCircleView;
import ru.dalmenix.search2.data.PhotoVoteData;
import ru.dalmenix.search2.widgets.TaborRelativeDateTimeView;

public final class PhotoVotesAdapter extends PaginationAdapter<PhotoVoteData> {
    public PhotoVotesAdapter(PhotoVotesActivity activity) {
        super(activity);
    }

    public final class ViewHolder {
        public VoteCircleView circleView;
        public TaborRelativeDateTimeView dateView;
    }
}
