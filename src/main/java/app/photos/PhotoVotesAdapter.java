/*
 * Binds paginated photo votes into list rows that show the voter's profile (avatar, name, age,
 * online status, country flag, city, star and VIP badges) beside the vote rating and time.
 * onCreateViewHolder wraps a fresh VotesAdapter.ViewHolder in a VoteViewHolder. Its createView
 * inflates the row, caches the child views and stores the vote circle and date views on the
 * wrapped holder; onBindViewHolder then casts each item to PhotoVoteData and writes it into those
 * cached views. createView must run before onBindViewHolder on a holder, since binding reads only
 * the fields it sets.
 */
package app.photos;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.datepicker.g_2;

import account.TransitionManager;

import app.imagetargets.TaborImageViewTarget;
import app.links.OnlineStatusIcons;
import app.photo.screens.VotesAdapter;

import mint.dating.R;

import ru.dalmenix.search2.activities.photos.PhotoVotesActivity;
import ru.dalmenix.search2.activities.photos.VoteCircleView;
import ru.dalmenix.search2.data.PhotoVoteData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.search2.utils.pagination_framework.PaginationAdapter;
import org.quanotro.utils.ServiceLocator;
import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search2.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.widgets.TaborUserNameText;

public abstract class PhotoVotesAdapter<T> implements PaginationAdapter<T> {

    public final TransitionManager userService = ServiceLocator.getService(TransitionManager.class);
    public final PhotoVotesActivity activity;

    public PhotoVotesAdapter(PhotoVotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final PaginationViewHolder<T> onCreateViewHolder() {
        // Each holder gets its own VotesAdapter.ViewHolder, so the vote circle and date views set
        // in createView are never shared between rows.
        return new VoteViewHolder(new VotesAdapter.ViewHolder());
    }

    public final class VoteViewHolder implements PaginationAdapter.PaginationViewHolder<T> {

        /**
         * Holds the vote-specific views; createView fills them and onBindViewHolder reads them.
         */
        public final VotesAdapter.ViewHolder holder;
        public View rootView;
        public View contentView;
        public TaborImageView avatarView;
        public TaborImageViewTarget avatarController;
        public TaborUserNameText nameView;
        public TextView ageView;
        public ImageView onlineStatusView;
        public ImageView profileUpView;
        public ImageView starView;
        public ImageView vipView;
        public TaborFlagView flagView;
        public TextView cityView;

        public VoteViewHolder(VotesAdapter.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final View createView(ViewGroup parent) {
            rootView = g_2.a(parent, R.layout.tabor_profile_item_photo_vote, parent, false);
            contentView = rootView.findViewById(R.id.tabor_profile_item_content_layout);
            avatarView = (TaborImageView) rootView.findViewById(R.id.tabor_profile_item_avatar_image);
            // Avatar URLs are loaded through this target rather than on avatarView directly.
            avatarController = new TaborImageViewTarget(avatarView);
            nameView = (TaborUserNameText) rootView.findViewById(R.id.tabor_profile_item_user_name_text);
            ageView = (TextView) rootView.findViewById(R.id.tabor_profile_item_age_text);
            onlineStatusView = (ImageView) rootView.findViewById(R.id.tabor_profile_item_online_status_image);
            profileUpView = (ImageView) rootView.findViewById(R.id.tabor_profile_item_profile_up_image);
            starView = (ImageView) rootView.findViewById(R.id.tabor_profile_item_star_image);
            vipView = (ImageView) rootView.findViewById(R.id.tabor_profile_item_avatar_vip_image);
            flagView = (TaborFlagView) rootView.findViewById(R.id.tabor_profile_item_flag_view);
            cityView = (TextView) rootView.findViewById(R.id.tabor_profile_item_city_text);
            VoteCircleView circleView = (VoteCircleView) rootView.findViewById(R.id.vote_circle);
            // Stored on the wrapped holder instead of this class, because onBindViewHolder reads
            // the circle and date views from holder.
            holder.circleView = circleView;
            holder.dateView = (TaborRelativeDateTimeView) rootView.findViewById(R.id.vote_date_time);
            return rootView;
        }

        @Override
        public final void onBindViewHolder(T item, int position) {
            // Items must be PhotoVoteData; any other type fails with ClassCastException here.
            PhotoVoteData data = (PhotoVoteData) item;
            ProfileData profileData = data.profileData;
            // Each bind starts from a transparent background (color 0), so a row rebound to an
            // unmarked, non-VIP profile does not keep a color from an earlier bind.
            contentView.setBackgroundColor(0);
            TaborUserNameText nameView = this.nameView;
            ProfileData.ProfileInfo profileInfo = profileData.profileInfo;
            Gender gender = profileInfo.gender;
            nameView.setUserName(profileInfo.name, gender);
            avatarController.loadUrl(profileData.profileInfo.avatar.toSmall());
            ageView.setText(String.valueOf(profileData.profileInfo.age));
            OnlineStatusIcons.setStatus(onlineStatusView, profileData.profileInfo.onlineStatus);
            flagView.setCountry(profileData.profileInfo.country);
            TextView cityView = this.cityView;
            String city = profileData.profileInfo.city;
            // Long city names are cut to 13 characters.
            cityView.setText(city.length() > 13 ? city.substring(0, 13) : city);
            ProfileData.ProfileInfo info = profileData.profileInfo;
            // A marked profile gets a background chosen by gender (the male color for Gender.Male,
            // the female color otherwise) and a visible star; 0 and 8 are View.VISIBLE and
            // View.GONE.
            if (info.marked) {
                int colorRes = info.gender == Gender.Male
                        ? R.color.tabor_item_list_male_background
                        : R.color.tabor_item_list_female_background;
                contentView.setBackgroundColor(rootView.getResources().getColor(colorRes));
                starView.setVisibility(0);
            } else {
                starView.setVisibility(8);
            }
            // The profile-up badge is hidden on every bind.
            profileUpView.setVisibility(8);
            // Checked after the marked branch, so a marked VIP profile ends with the VIP
            // background while both the star and the VIP badge stay visible.
            if (profileData.profileInfo.vip) {
                contentView.setBackgroundColor(rootView.getResources().getColor(R.color.tabor_item_list_vip_background));
                vipView.setVisibility(0);
            } else {
                vipView.setVisibility(8);
            }
            // A new listener per bind carries this row's current profileData, replacing the one
            // from any earlier bind.
            rootView.setOnClickListener(new ProfileVoteClickListener(this, profileData));
            VotesAdapter.ViewHolder viewHolder = holder;
            // Vote rating and vote time come from voteInfo, and the rest of the row from
            // profileData.
            viewHolder.circleView.setVote(data.voteInfo.rating);
            viewHolder.dateView.setDateTime(data.voteInfo.putTime);
        }
    }
}
