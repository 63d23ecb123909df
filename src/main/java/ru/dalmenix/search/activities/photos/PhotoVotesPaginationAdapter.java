/*
 * Renders each vote as a profile row. The base adapter fills the profile part through
 * getProfileData and the row layout, while Holder adds the rating circle and the time the vote was
 * cast.
 */
package ru.dalmenix.search.activities.photos;

import android.view.View;

import ru.dalmenix.search.R;
import ru.dalmenix.search.activities.common.TaborProfilePaginationAdapter;
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.data.PhotoVoteData;
import ru.dalmenix.search2.data.ProfileData;

public class PhotoVotesPaginationAdapter extends TaborProfilePaginationAdapter<PhotoVoteData> {
    public PhotoVotesPaginationAdapter(PhotoVotesActivity context) {
        super(context);
    }

    @Override
    protected ViewHolder<PhotoVoteData> createViewHolder() {
        return new Holder();
    }

    @Override
    protected ProfileData getProfileData(PhotoVoteData photoVoteData) {
        return photoVoteData.profileData;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.tabor_profile_item_photo_vote;
    }

    private class Holder implements ViewHolder<PhotoVoteData> {
        private VoteCircleView voteCircle;
        private TaborRelativeDateTimeView voteDateTime;

        /**
         * Looks up the two views once per row view, so binding only has to set values.
         */
        @Override
        public void onCreateView(View view) {
            voteCircle = view.findViewById(R.id.vote_circle);
            voteDateTime = view.findViewById(R.id.vote_date_time);
        }

        @Override
        public void onBindViewHolder(View viewHolder, PhotoVoteData data, int position) {
            // The rating goes to the circle, and putTime is shown as a relative date-time.
            voteCircle.setVote(data.voteInfo.rating);
            voteDateTime.setDateTime(data.voteInfo.putTime);
        }
    }
}
